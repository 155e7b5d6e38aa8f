/*
 * Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker, not served): previews the picked
 * pictures from the given position; "删除" removes the shown one, and leaving returns what is left.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    public ArrayList<ImageItem> images;
    public int current;
    public TextView title;
    public ImageView imageView;
    public Button delete;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        root.addView(title);
        delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the picture at once; ImagePicker's activity first asks in a dialog
                // whether to delete it.
                images.remove(current);
                if (images.isEmpty()) {
                    onBackPressed();
                } else {
                    current = Math.min(current, images.size() - 1);
                    show();
                }
            }
        });
        root.addView(delete);
        // Shows one picture with no swiping, where ImagePicker pages through all of them in a
        // ViewPager.
        imageView = new ImageView(this);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        show();
    }

    private void show() {
        title.setText((current + 1) + "/" + images.size());
        ImagePicker.getInstance().getImageLoader().displayImagePreview(this, images.get(current).path, imageView, 0, 0);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        finish();
    }
}

/*
 * Stand-in for NineGridView 0.2.x (com.lzy.widget:ninegridview, not served): shows the big image
 * of the tapped picture; a tap closes it.
 */
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        setContentView(imageView);
        List<ImageInfo> images = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        // Only the tapped picture shows; NineGridView's preview pages through all of them,
        // zoomable, opening with an animation from the thumbnail.
        ImageInfo image = images.get(getIntent().getIntExtra(CURRENT_ITEM, 0));
        if (NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(this, imageView, image.getBigImageUrl());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

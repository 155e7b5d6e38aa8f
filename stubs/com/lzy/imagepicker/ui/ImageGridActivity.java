/*
 * Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker, not served): a grid of the pictures
 * in the device's Pictures and DCIM folders; taps select up to the limit, "完成" returns them.
 * With the extra "TAKE" it takes a photo with the camera and returns it instead.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private File photo;
    public GridView gridView;
    public Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
            return;
        }
        // Only files directly in these two folders are listed, not subfolders such as DCIM/Camera,
        // whereas ImagePicker queries the MediaStore for the images on the whole device.
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                // Pictures are chosen by file extension here, not by the MIME type that the
                // library reads from the MediaStore.
                if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
                    ImageItem item = new ImageItem();
                    item.name = file.getName();
                    item.path = file.getAbsolutePath();
                    images.add(item);
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        root.addView(done);
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public ImageItem getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A selected picture is shown faded here, instead of with ImagePicker's check box.
                imageView.setAlpha(selected.contains(getItem(position)) ? 0.5f : 1f);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, getItem(position).path, imageView, size, size);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() < limit) {
                    selected.add(item);
                } else {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
                showDone();
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(gridView);
        setContentView(root);
        showDone();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems(selected);
            }
        });
    }

    private void showDone() {
        done.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }

    private void returnItems(ArrayList<ImageItem> items) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private void takePicture() {
        photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK && photo.exists()) {
            ImageItem item = new ImageItem();
            item.name = photo.getName();
            item.path = photo.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            returnItems(items);
        } else {
            finish();
        }
    }
}

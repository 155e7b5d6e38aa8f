package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Umeng Share 6.x's ShareAction (no share SDK or platform apps here): open() shows a
 * share board with the title, the image and one button per platform; choosing a platform reports
 * the share as done, cancelling reports it cancelled.
 */
public class ShareAction {
    private final Activity activity;
    private String title;
    private String targetUrl;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Kept but never shown or passed on; Umeng's ShareAction makes it the link that the shared
     * content points to.
     */
    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final Dialog board = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(activity);
        heading.setText(title);
        layout.addView(heading);
        if (image != null) {
            ImageView picture = new ImageView(activity);
            try {
                byte[] bytes = Files.readAllBytes(image.getFile().toPath());
                picture.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (IOException e) {
                picture.setContentDescription(e.getMessage());
            }
            layout.addView(picture, new LinearLayout.LayoutParams(300, 300));
        }
        for (final SHARE_MEDIA platform : platforms) {
            Button button = new Button(activity);
            button.setText(platform.toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (listener != null) {
                        listener.onResult(platform);
                    }
                }
            });
            layout.addView(button);
        }
        if (config == null || config.isCancelButtonVisible()) {
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (listener != null) {
                        listener.onCancel(null);
                    }
                }
            });
            layout.addView(cancel);
        }
        board.setContentView(layout);
        if (config != null) {
            board.getWindow().setGravity(config.getPosition());
        }
        board.show();
    }
}

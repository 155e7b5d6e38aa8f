/*
 * Loads a URL into an ImageView with Glide after Config.toServer rewrites .example hosts to the
 * saved server. A null URL is passed through as null. The same placeholder shows both while
 * loading and on failure.
 */
package com.belsario.main.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.bumptech.glide.Glide;

/**
 * 网络图片加载
 */
public class ImageLoaderHelper {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url == null ? null : Config.toServer(context, url))
                .placeholder(R.mipmap.ic_image_placeholder).error(R.mipmap.ic_image_placeholder).into(imageView);
    }
}

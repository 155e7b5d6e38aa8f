/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner, not served): shows one image path.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng Share 6.x's image to share: a picture file.
 */
public class UMImage {
    final File file;

    /**
     * The context is ignored; Umeng's UMImage can also be made from a URL, a bitmap or a resource.
     */
    public UMImage(Context context, File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

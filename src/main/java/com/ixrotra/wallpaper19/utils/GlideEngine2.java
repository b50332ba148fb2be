/*
 * Image loader handed to the picture picker, so thumbnails are loaded by Glide.
 */
package com.ixrotra.wallpaper19.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image engine, loading through Glide.
 */
public class GlideEngine2 implements ImageEngine {

    private static GlideEngine2 instance;

    private GlideEngine2() {
    }

    /**
     * Made on the first call and reused on every later one.
     */
    public static GlideEngine2 createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine2();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with ties the load to the given context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}

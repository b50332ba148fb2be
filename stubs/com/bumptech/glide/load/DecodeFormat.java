/*
 * Stand-in for Glide's DecodeFormat (com.bumptech.glide.load).
 */
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/**
 * The pixel format a loaded image is decoded into.
 */
public enum DecodeFormat {
    /**
     * 32 bits per pixel, with alpha.
     */
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    private final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}

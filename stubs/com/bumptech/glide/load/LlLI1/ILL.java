/*
 * Stand-in for Glide's decode format (com.bumptech.glide.load), under the package and names the
 * app calls.
 */
package com.bumptech.glide.load.LlLI1;

import android.graphics.Bitmap;

/**
 * The pixel format a loaded image is decoded into.
 */
public enum ILL {
    /**
     * 32 bits per pixel, with alpha.
     */
    BelmeVia(Bitmap.Config.ARGB_8888);

    private final Bitmap.Config config;

    ILL(Bitmap.Config config) {
        this.config = config;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}

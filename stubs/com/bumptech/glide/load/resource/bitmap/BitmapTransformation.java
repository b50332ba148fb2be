/*
 * Stand-in for Glide's BitmapTransformation (com.bumptech.glide.load.resource.bitmap): changes a
 * decoded bitmap before it is shown.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    /**
     * Runs on the loader's background thread and returns the bitmap to show.
     */
    public abstract Bitmap transform(Bitmap toTransform);
}

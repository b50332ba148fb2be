/*
 * Stand-in for Glide's RequestOptions (com.bumptech.glide.request): options applied to a load
 * with RequestBuilder.apply.
 */
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RequestOptions {

    private BitmapTransformation transformation;

    /**
     * Options that run the decoded bitmap through the given transformation.
     */
    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        RequestOptions options = new RequestOptions();
        options.transformation = transformation;
        return options;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }
}

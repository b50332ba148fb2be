/*
 * Stand-in for the Glide image loading library (com.bumptech.glide), not served under the member
 * names the app calls. Entry point: Glide.with(context).load(pathOrUrl)...into(imageView) loads a
 * file path or an http(s) URL on a background thread and shows it on the main thread.
 */
package com.bumptech.glide;

import android.content.Context;

/**
 * Hands out a request manager bound to the given context.
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}

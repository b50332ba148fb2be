/*
 * Stand-in for Glide's RequestManager (com.bumptech.glide): starts requests for one context.
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * A file path or an http(s) URL. A null model shows the error resource.
     */
    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }
}

/*
 * Stand-in for PictureSelector (com.luck.picture.lib.basic), under the obfuscated name the app
 * also calls it by.
 */
package com.luck.picture.lib.basic;

import android.content.Context;

public class ILL extends PictureSelector {

    private ILL(Context context) {
        super(context);
    }

    /**
     * Create: a selector started from the given context.
     */
    public static ILL BelmeVia(Context context) {
        return new ILL(context);
    }
}

package com.solrodex.sticker.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each loaded typeface, so a font file is read once.
 */
public class FontCache {

    /**
     * The path is a font file on the device.
     */
    public static final int TYPE_FILE = 1;
    /**
     * The path is a font in the app's assets.
     */
    public static final int TYPE_ASSET = 0;

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * The typeface at the path, read as type says; the default typeface when a font file is not
     * there.
     */
    public static synchronized Typeface getTypeface(String path, Context context, int type) {
        Typeface typeface = CACHE.get(path);
        if (typeface != null) {
            return typeface;
        }
        if (type == TYPE_FILE) {
            if (!new File(path).isFile()) {
                return Typeface.DEFAULT;
            }
            typeface = Typeface.createFromFile(path);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        }
        CACHE.put(path, typeface);
        return typeface;
    }
}

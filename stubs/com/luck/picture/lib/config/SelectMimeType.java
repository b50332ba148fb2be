/*
 * Stand-in for PictureSelector's SelectMimeType (com.luck.picture.lib.config).
 */
package com.luck.picture.lib.config;

/**
 * The kinds of media the picker offers.
 */
public final class SelectMimeType {

    private static final int TYPE_IMAGE = 1;

    private SelectMimeType() {
    }

    /**
     * Images only.
     */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * The MIME filter the system picker is asked with.
     */
    public static String toMimeFilter(int chooseMode) {
        return chooseMode == TYPE_IMAGE ? "image/*" : "*/*";
    }
}

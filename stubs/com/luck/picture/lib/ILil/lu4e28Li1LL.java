/*
 * Stand-in for PictureSelector's SelectMimeType (com.luck.picture.lib), under the package and
 * names the app calls.
 */
package com.luck.picture.lib.ILil;

/**
 * The kinds of media the picker offers.
 */
public final class lu4e28Li1LL {

    private static final int TYPE_IMAGE = 1;

    private lu4e28Li1LL() {
    }

    /**
     * Images only.
     */
    public static int I1I() {
        return TYPE_IMAGE;
    }

    /**
     * The MIME filter the system picker is asked with.
     */
    public static String toMimeFilter(int chooseMode) {
        return chooseMode == TYPE_IMAGE ? "image/*" : "*/*";
    }
}

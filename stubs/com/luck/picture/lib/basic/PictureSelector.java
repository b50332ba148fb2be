/*
 * Stand-in for PictureSelector (com.luck.picture.lib.basic.PictureSelector). The picking is done
 * by the system's picker.
 */
package com.luck.picture.lib.basic;

import android.content.Context;

public class PictureSelector {

    final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /**
     * The kind of media to pick, a value of SelectMimeType.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode);
    }
}

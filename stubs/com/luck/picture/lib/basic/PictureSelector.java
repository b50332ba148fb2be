/*
 * Stand-in for PictureSelector (com.luck.picture.lib.basic.PictureSelector), with the member names
 * the app calls. The picking is done by the system's picker.
 */
package com.luck.picture.lib.basic;

import android.content.Context;

public class PictureSelector {

    final Context context;

    protected PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /**
     * Open gallery: the kind of media to pick, a value of lu4e28Li1LL.
     */
    public PictureSelectionModel ILil(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode);
    }
}

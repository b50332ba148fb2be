/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib.basic): the settings
 * of one pick, then its start.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionModel {

    private final Context context;
    private final int chooseMode;
    private int maxSelectNum = 1;

    PictureSelectionModel(Context context, int chooseMode) {
        this.context = context;
        this.chooseMode = chooseMode;
    }

    /**
     * How many items the user may pick.
     */
    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The system's picker shows no camera entry, whichever is asked.
     */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    /**
     * The system's picker draws its own thumbnails, so none is needed here.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Opens the picker; the listener gets the picked items or the cancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorTransparentActivity.pendingListener = listener;
        Intent intent = new Intent(context, PictureSelectorTransparentActivity.class);
        intent.putExtra(PictureSelectorTransparentActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PictureSelectorTransparentActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

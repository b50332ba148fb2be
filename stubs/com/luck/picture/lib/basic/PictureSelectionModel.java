/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib.basic), with the
 * member names the app calls: the settings of one pick, then its start.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.Ilil.u4e28iIu4e28u4e28LLl;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureSelectionModel {

    private final Context context;
    private final int chooseMode;
    private int maxSelectNum = 1;

    PictureSelectionModel(Context context, int chooseMode) {
        this.context = context;
        this.chooseMode = chooseMode;
    }

    /**
     * Max select number: how many items the user may pick.
     */
    public PictureSelectionModel I丨L(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Display camera: the system's picker shows no camera entry, whichever is asked.
     */
    public PictureSelectionModel ILil(boolean displayCamera) {
        return this;
    }

    /**
     * Image engine: the system's picker draws its own thumbnails, so none is needed here.
     */
    public PictureSelectionModel I1I(ImageEngine engine) {
        return this;
    }

    /**
     * For result: opens the picker; the listener gets the picked items or the cancel.
     */
    public void BelmeVia(final u4e28iIu4e28u4e28LLl<LocalMedia> listener) {
        forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                listener.BelmeVia(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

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

/*
 * Shows a focusable popup centred in the anchor's window and reports button taps to the listener
 * as strings. Share leaves the popup open; close dismisses it first and then reports. The context
 * must be an Activity.
 */
package com.solrodex.sticker.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.viterbi.common.widget.pop.PopupWindowBase;
import com.solrodex.sticker.R;

/**
 * Centred popup shown after a save. It reports "share" or "cancle" to the listener; a close also
 * dismisses it.
 */
public class SavePopup extends PopupWindowBase {

    public SavePopup(Context context) {
        // A context that is not an Activity throws ClassCastException here.
        mContext = (Activity) context;
    }

    /**
     * Inflates a new view and PopupWindow on every call.
     */
    public void show(View anchor, OnClickListener listener) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.s_pop_save, null, false);
        // Full width and content height; passing true makes the window focusable.
        popWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        this.view.findViewById(R.id.s_pop_save_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Share does not dismiss the popup; that is left to the listener.
                    listener.onClick("share");
                }
            }
        });
        this.view.findViewById(R.id.s_pop_save_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener already sees the popup
                // closed.
                popWindow.dismiss();
                if (listener != null) {
                    listener.onClick("cancle");
                }
            }
        });
    }
}

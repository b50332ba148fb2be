/*
 * Centered chooser offering five cut types; when a listener is given, each tap hands a fixed index
 * from 0 to 4 to it and then closes the window. The fields mContext, view and popWindow come from
 * PopupWindowBase. showCutTypes rebuilds both the content and the window on every call, so no
 * state carries over between showings.
 */
package com.ixrotra.wallpaper19.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.viterbi.common.widget.pop.PopupWindowBase;

import con.hdsjj.dbfdg.R;

public class CutTypePopup extends PopupWindowBase {

    public CutTypePopup(Activity context) {
        mContext = context;
    }

    /**
     * The parameter view is the anchor for placement, while this.view holds the freshly inflated
     * content; the new focusable window replaces any earlier popWindow.
     */
    public void showCutTypes(View view, OnClickListener listener) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.pop_cut_type, null, false);
        popWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView tvTwo = this.view.findViewById(R.id.tv_two);
        TextView tvThree = this.view.findViewById(R.id.tv_three);
        TextView tvFour = this.view.findViewById(R.id.tv_four);
        TextView tvSix = this.view.findViewById(R.id.tv_six);
        TextView tvNine = this.view.findViewById(R.id.tv_nine);

        // Options map in order: tv_two to 0, tv_three to 1, tv_four to 2, tv_six to 3 and tv_nine
        // to 4; for example, tapping tv_six calls listener.onClick(3).
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; with a null listener a tap neither reports
                // anything nor closes the popup.
                if (listener != null) {
                    listener.onClick(0);
                    popWindow.dismiss();
                }
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1);
                    popWindow.dismiss();
                }
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(2);
                    popWindow.dismiss();
                }
            }
        });
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(3);
                    popWindow.dismiss();
                }
            }
        });
        tvNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(4);
                    popWindow.dismiss();
                }
            }
        });
    }
}

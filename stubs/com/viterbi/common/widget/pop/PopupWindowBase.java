// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: the subclass inflates {@link #view}, makes {@link #popWindow} and
 * calls {@link #packagePopWindow} before showing it.
 */
public class PopupWindowBase {

    /**
     * A choice made in a popup.
     */
    public interface OnClickListener {
        void onClick(Object o);
    }

    protected Activity mContext;
    protected View view;
    protected PopupWindow popWindow;

    /**
     * Gives the popup a clear background, closes it on a touch outside, and dims the screen
     * behind it while it is open.
     */
    protected void packagePopWindow() {
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOutsideTouchable(true);
        setWindowAlpha(0.5f);
        popWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}

// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.widget.dialog;

import android.content.Context;

public class DialogUtil {

    /**
     * Shows a {@link ConfirmDialog} with this title and text.
     */
    public static ConfirmDialog showConfirmRreceiptDialog(Context context, String title, String content, ConfirmDialog.OnDialogClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content, listener);
        dialog.show();
        return dialog;
    }
}

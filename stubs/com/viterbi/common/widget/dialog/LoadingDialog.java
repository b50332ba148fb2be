// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import con.hdsjj.dbfdg.R;

/**
 * The "loading" spinner the base activities and fragments show while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.vtb_dialog_loading);
        setCancelable(false);
    }
}

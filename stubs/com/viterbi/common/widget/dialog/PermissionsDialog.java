// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import con.hdsjj.dbfdg.R;

/**
 * The first-run privacy notice: agree, decline, and links to the user agreement (xieyi) and the
 * privacy policy (yinsi). It stays until agree or decline is pressed.
 */
public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onYes();

        void onNo();

        void onXieyi();

        void onYinsi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setContentView(R.layout.vtb_dialog_permissions);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.vtb_tv_yes).setOnClickListener(v -> {
            dismiss();
            callback.onYes();
        });
        findViewById(R.id.vtb_tv_no).setOnClickListener(v -> {
            dismiss();
            callback.onNo();
        });
        findViewById(R.id.vtb_tv_xieyi).setOnClickListener(v -> callback.onXieyi());
        findViewById(R.id.vtb_tv_yinsi).setOnClickListener(v -> callback.onYinsi());
    }
}

// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.viterbi.common.base.VTBApplication;

/**
 * Toasts from anywhere, shown on the main thread; an empty text shows nothing.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(VTBApplication.getInstance(), text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(VTBApplication.getInstance(), text, duration).show());
        }
    }
}

// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.viterbi.common.widget.dialog.ConfirmDialog;

/**
 * Asks for runtime permissions. When all are granted already the listener hears so at once;
 * otherwise a confirm popup (title, message) may come first, then the system is asked, with the
 * prompt shown as a toast meanwhile. The system's answer reaches the listener through the
 * activity's onRequestPermissionsResult (BaseActivity hands it to
 * {@link #onRequestPermissionsResult}).
 */
public class XXPermissionManager {

    public interface PermissionListener {
        void requestResult(boolean isAccess);
    }

    private static final SparseArray<PermissionListener> PENDING = new SparseArray<>();
    private static int nextRequestCode = 0x4000;

    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean showConfirm, boolean cancelable,
                                                              String title, String message, boolean showPrompt, String prompt,
                                                              PermissionListener listener, String... permissions) {
        requestPersmissionsOnConfirmPopupPrompt(fragment.requireActivity(), showConfirm, cancelable, title, message,
                showPrompt, prompt, listener, permissions);
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean showConfirm, boolean cancelable,
                                                              String title, String message, boolean showPrompt, String prompt,
                                                              PermissionListener listener, String... permissions) {
        Activity activity = (Activity) context;
        if (allGranted(activity, permissions)) {
            listener.requestResult(true);
            return;
        }
        if (!showConfirm) {
            request(activity, showPrompt, prompt, listener, permissions);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                request(activity, showPrompt, prompt, listener, permissions);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Hands the system's answer for a request made here to its listener.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionListener listener = PENDING.get(requestCode);
        if (listener == null) {
            return;
        }
        PENDING.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        listener.requestResult(granted);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Activity activity, boolean showPrompt, String prompt, PermissionListener listener, String[] permissions) {
        if (showPrompt && !TextUtils.isEmpty(prompt)) {
            ToastUtils.showLong(prompt);
        }
        int requestCode = nextRequestCode++;
        if (nextRequestCode > 0xFFFF) {
            nextRequestCode = 0x4000;
        }
        PENDING.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

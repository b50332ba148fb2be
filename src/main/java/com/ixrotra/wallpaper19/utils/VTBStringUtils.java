package com.ixrotra.wallpaper19.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.luck.picture.lib.entity.LocalMedia;

import con.hdsjj.dbfdg.R;

public class VTBStringUtils {

    /**
     * What the storage permission is asked for, shown while the system asks.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.app_permissions_prompt_storage);
    }

    /**
     * The file the picked item was copied to, or the picker's own path when there is none.
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void closeSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

package com.solrodex.sticker.utils;

import android.content.Context;

import com.solrodex.sticker.R;

public class SStringUtils {

    /**
     * What the storage permission is asked for, shown while the system asks.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.app_permissions_prompt_storage);
    }
}

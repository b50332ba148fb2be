// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
// It shows no ads; the personalised-recommendation choice is kept in SharedPreferences.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class AdManager {

    public interface ActionCallback {
        void onContinue();
    }

    private static final String PREFS = "vtb_basecore";
    private static final String KEY_PERSONALIZED = "personalized_recommend";

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * On until the user turns it off.
     */
    public boolean isPersonalizedRecommend(Context context) {
        return prefs(context).getBoolean(KEY_PERSONALIZED, true);
    }

    public void setPersonalizedRecommend(Context context, boolean personalized) {
        prefs(context).edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }

    public void showInterstitialAd(Activity activity, AdPosition position) {
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    /**
     * No ad stands before the action, so it goes on at once.
     */
    public void showActionAd(Activity activity, ActionCallback callback) {
        if (callback != null) {
            callback.onContinue();
        }
    }
}

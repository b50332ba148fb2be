// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
// It shows nothing.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void showInContainer(Activity activity, ViewGroup container) {
        BaseCoreManager.getInstance().showInContainer(activity, container);
    }

    public void loadIntoContainer(Activity activity, ViewGroup container) {
        BaseCoreManager.getInstance().showInContainer(activity, container);
    }

    public void attach(Activity activity) {
        BaseCoreManager.getInstance().attach(activity);
    }

    public void onPageResume(Activity activity, CorePages page) {
        BaseCoreManager.getInstance().onPageResume(activity, page.name());
    }
}

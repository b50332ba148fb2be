// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
// It shows nothing: init and container callbacks are answered at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class BaseCoreManager {

    public interface InitCallback {
        void onInitDone();
    }

    public interface ContainerCallback {
        void onClose();
    }

    private static final BaseCoreManager INSTANCE = new BaseCoreManager();

    public static BaseCoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * There is nothing to load for any channel, so the callback runs at once.
     */
    public void initChannel(Context context, String channel, InitCallback callback) {
        if (callback != null) {
            callback.onInitDone();
        }
    }

    /**
     * Nothing is put in the container, so it closes at once.
     */
    public void showInContainer(Activity activity, ViewGroup container, ContainerCallback callback) {
        if (callback != null) {
            callback.onClose();
        }
    }

    public void showInContainer(Activity activity, ViewGroup container) {
        showInContainer(activity, container, null);
    }

    /**
     * Whether something is on show over the page: never, in this stand-in.
     */
    public boolean isShowing() {
        return false;
    }

    public void attach(Activity activity) {
    }

    public void onPageResume(Activity activity, String key) {
    }
}

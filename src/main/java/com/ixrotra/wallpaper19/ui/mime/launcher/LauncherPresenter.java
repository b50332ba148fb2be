/*
 * Presenter contract for the launcher; LauncherActivity calls launchApp to start the app.
 */
package com.ixrotra.wallpaper19.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void launchApp();
}

package com.ixrotra.wallpaper19.ui.mime.launcher;

import com.viterbi.common.base.BaseCommonPresenter;

public class LauncherPresenterImpl extends BaseCommonPresenter<LauncherView> implements LauncherPresenter {
    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    /**
     * Nothing is loaded before the start, so the view goes straight on.
     */
    @Override
    public void launchApp() {
        view.toMain();
    }
}

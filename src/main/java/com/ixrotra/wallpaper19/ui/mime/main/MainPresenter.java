/*
 * Presenter contract for the main screen; queryJson fetches tagged data for MainView.
 */
package com.ixrotra.wallpaper19.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {

    void queryJson(String tag);
}

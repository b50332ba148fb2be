/*
 * View contract for the main screen; it receives detail JSON along with its tag.
 */
package com.ixrotra.wallpaper19.ui.mime.main;

import com.viterbi.common.base.BaseView;

public interface MainView extends BaseView {

    void queryJsonSuccess(String tag, String json);
}

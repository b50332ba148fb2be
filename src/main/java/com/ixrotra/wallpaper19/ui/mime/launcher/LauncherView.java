/*
 * View contract for the launcher; toMain begins core initialization and the hand-off.
 */
package com.ixrotra.wallpaper19.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();
}

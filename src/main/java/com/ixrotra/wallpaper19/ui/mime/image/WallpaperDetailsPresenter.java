/*
 * Presenter contract: one call that fetches an image url's bytes.
 */
package com.ixrotra.wallpaper19.ui.mime.image;

import com.viterbi.common.base.BasePresenter;

public interface WallpaperDetailsPresenter extends BasePresenter {
    void  loadBitmap(String url);
}

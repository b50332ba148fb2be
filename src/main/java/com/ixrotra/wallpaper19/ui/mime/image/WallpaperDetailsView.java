/*
 * View contract that receives the downloaded image's raw byte stream.
 */
package com.ixrotra.wallpaper19.ui.mime.image;

import com.viterbi.common.base.BaseView;

import java.io.InputStream;

public interface WallpaperDetailsView  extends BaseView {
      void getBitmapSuccess(InputStream is);

}

/*
 * Implements loadBitmap: it shows the view's loading dialog, requests the url through the shared
 * API wrapper as a raw response body and hands its byte stream to the view.
 */
package com.ixrotra.wallpaper19.ui.mime.image;

import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;

import okhttp3.ResponseBody;

public class WallpaperDetailsPresenterImpl extends BaseCommonPresenter<WallpaperDetailsView> implements WallpaperDetailsPresenter {
    public WallpaperDetailsPresenterImpl(WallpaperDetailsView view) {
        super(view);
    }
    @Override
    public void loadBitmap(String url) {
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_responseBody(url), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                 // The stream is passed on unread; getBitmapSuccess decodes it.
                 view.getBitmapSuccess(responseBody.byteStream());
            }
            @Override
            public void onError(APIException e) {
                // Errors go only to the base callback's handling.
                super.onError(e);
            }
        });
    }
}

/*
 * Fetches content in two requests. The first request for the tag returns a VtbBaseResult envelope.
 * When its code is 10000, its data is used as the address for a second request. The raw JSON from
 * that second request is passed to the view together with the original tag. A loading dialog is
 * shown before the first request.
 */
package com.ixrotra.wallpaper19.ui.mime.main;

import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.ixrotra.wallpaper19.entitys.VtbBaseResult;

public class MainPresenterImpl extends BaseCommonPresenter<MainView> implements MainPresenter {
    public MainPresenterImpl(MainView mView) {
        super(mView);
    }

    /**
     * 查询json
     *
     * @param tag
     */
    @Override
    public void queryJson(final String tag) {
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_object(tag), new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object o) {
                // Re-serializing the untyped response and parsing it again converts it into
                // VtbBaseResult.
                VtbBaseResult baseResult = mGson.fromJson(mGson.toJson(o), VtbBaseResult.class);
                if (baseResult.getCode() == 10000) {
                    // The tag is carried into the second request so the view can tell which query
                    // the JSON answers.
                    queryJsonDetail(tag, baseResult.getData().toString());
                } else {
                   // An empty server message is replaced by a generic failure text, so a toast
                   // always explains the failure.
                   ToastUtils.showShort(StringUtils.isEmpty(baseResult.getMsg()) ? "数据请求失败,请重新打开app" : baseResult.getMsg());
                }
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    public void queryJsonDetail(final String tag, String url) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object o) {
                // Passes the response back as a JSON string, leaving the parsing to the view.
                view.queryJsonSuccess(tag, mGson.toJson(o));
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }
}

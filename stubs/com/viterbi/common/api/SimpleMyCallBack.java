// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbLogUtil;

/**
 * Receives the result of a request started by BaseCommonPresenter.newMyConsumer, on the main
 * thread. By default a failure is logged and shown as a toast.
 */
public abstract class SimpleMyCallBack<T> {

    public abstract void onNext(T t);

    public void onError(APIException e) {
        VtbLogUtil.e("SimpleMyCallBack", e.getCode() + " " + e.getMessage());
        ToastUtils.showShort(e.getMessage());
    }
}

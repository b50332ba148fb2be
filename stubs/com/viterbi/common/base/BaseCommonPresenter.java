// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter with its view, the API wrapper and a Gson.
 */
public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {

    protected V view;
    protected ApiWrapper mApiWrapper;
    protected Gson mGson;

    public BaseCommonPresenter(V view) {
        this.view = view;
        this.mApiWrapper = ApiWrapper.getInstance();
        this.mGson = new Gson();
    }

    /**
     * Runs the request on the IO scheduler and hands its result or failure to the callback on
     * the main thread; the view's loading state ends either way.
     */
    public <T> Disposable newMyConsumer(Observable<T> observable, SimpleMyCallBack<T> callBack) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    view.hideLoading();
                    callBack.onNext(t);
                }, throwable -> {
                    view.hideLoading();
                    callBack.onError(toApiException(throwable));
                });
    }

    private static APIException toApiException(Throwable throwable) {
        if (throwable instanceof APIException) {
            return (APIException) throwable;
        }
        int code = -1;
        if (throwable instanceof ApiWrapper.HttpStatusException) {
            code = ((ApiWrapper.HttpStatusException) throwable).code;
        }
        return new APIException(code, throwable.getMessage(), throwable);
    }
}

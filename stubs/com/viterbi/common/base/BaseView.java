// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.base;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showLoadingDialog();

    /**
     * Called by {@link BaseCommonPresenter} when a request ends, whichever way.
     */
    void hideLoading();
}

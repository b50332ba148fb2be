// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.base;

/**
 * Marker for the presenters the base activities and fragments hold.
 */
public interface BasePresenter {
}

// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
package com.viterbi.basecore;

/**
 * Places where the app asks for an interstitial.
 */
public enum AdPosition {
    PAGE_MINE,
    PAGE_SIGN
}

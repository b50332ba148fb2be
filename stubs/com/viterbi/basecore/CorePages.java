// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
package com.viterbi.basecore;

/**
 * Pages that report their resume to {@link CoreManager}.
 */
public enum CorePages {
    MAIN_ONE,
    MAIN_THREE
}

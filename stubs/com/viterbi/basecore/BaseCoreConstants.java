// Stand-in for the maker's ad SDK (com.viterbi.basecore), written from its callers in the app.
package com.viterbi.basecore;

/**
 * Keys the app hands to the core manager.
 */
public final class BaseCoreConstants {
    /** Page key passed to {@link BaseCoreManager#onPageResume} by pages without a page of their own. */
    public static final String RESUME_KEY = "resume_key";

    private BaseCoreConstants() {
    }
}

// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/**
 * A choice made in a list: the view, its position and its item.
 */
public interface BaseAdapterOnClick {
    void baseOnClick(View view, int position, Object data);
}

// Stand-in for androidx.viewbinding:viewbinding (not served by the registries): the interface that
// every generated view binding and data binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding class that holds the views of one layout.
 */
public interface ViewBinding {
    /**
     * The outermost view of the layout this binding was made from.
     */
    @NonNull
    View getRoot();
}

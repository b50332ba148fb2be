// Stand-in for androidx.databinding:databinding-runtime (not served by the registries): the base of
// the mappers that the data binding compiler generates for each module (layout id -> binding class).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The binding for a layout whose root is view, or null when the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a merge layout whose top-level views are views, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /**
     * The layout id for a root tag such as "layout/activity_main_0", or 0 when unknown here.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a binding variable id (BR id), or null when unknown here.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

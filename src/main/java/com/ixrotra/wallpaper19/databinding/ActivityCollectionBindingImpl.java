/*
 * Builds the concrete binding for activity_collection: mapBindings walks the inflated tree once
 * and fills a 7-slot array, and the constructor hands those slots to the parent's final view
 * fields. Setting the click listener marks a dirty bit and asks for a rebind; the later
 * executeBindings pass copies and clears the flags, then pushes the listener to the title bar
 * binding and the two edit-bar text views. Invalidation, pending checks, lifecycle owner and
 * binding passes are all forwarded to the included title bar binding so it stays in step.
 */
package com.ixrotra.wallpaper19.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 onClickListener, 0x2 full refresh. executeBindings clears them under this
 * object's lock.
 */
public class ActivityCollectionBindingImpl extends ActivityCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one layout_title_bar include, and that include's binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {con.hdsjj.dbfdg.R.layout.layout_title_bar});
        // Views found by id fill slots 4 to 6; slots 1 and 2 come from the tags on the cancel and
        // delete views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(con.hdsjj.dbfdg.R.id.ablum_rec, 4);
        sViewsWithIds.put(con.hdsjj.dbfdg.R.id.zwtxt, 5);
        sViewsWithIds.put(con.hdsjj.dbfdg.R.id.cl_edit, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of views collected into bindings: the root, then the views tagged
        // binding_N, the includes and the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order: tvCancle comes from slot 1, ablumRec from slot 4
     * and zwtxt from slot 5.
     */
    private ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ixrotra.wallpaper19.databinding.LayoutTitleBarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.includePrivate);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tags the mapping step relied on, so these views carry no binding tag
        // afterward.
        this.mboundView0.setTag(null);
        this.tvCancle.setTag(null);
        this.tvDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh here also resets the title bar's own bindings.
        includePrivate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the title bar counts as pending for this binding too.
        if (includePrivate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: onClickListener
        if (1 == variableId) {
            // A value that is not a View.OnClickListener makes this cast throw ClassCastException.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includePrivate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a listener set while this pass runs raises a
        // new bit and another rebind instead of being lost. Example: after setOnClickListener the
        // flags are 0x1, 0x1 & 0x3 is non-zero, so the title bar and both text views receive the
        // listener.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 = 0x1 | 0x2: a listener change or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includePrivate.setOnClickListener(onClickListener);
            this.tvCancle.setOnClickListener(onClickListener);
            this.tvDelete.setOnClickListener(onClickListener);
        }
        // Runs the title bar's pending bindings after this binding's views have been set.
        executeBindingsOn(includePrivate);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: onClickListener
        0x2L: set by invalidateAll
    */
}

/*
 * Binds fra_main_01 and gives one click listener to the preview image and the four text shortcuts.
 * mapBindings fills eight slots: the root LinearLayout in slot 0, five tagged views in slots 1 to
 * 5, and recycler and container5, found by id, in slots 6 and 7. The listener setter and
 * invalidateAll record dirty bits under this object's lock and request a rebind. executeBindings
 * reads and clears those bits and reapplies the listener to all five views when either bit is set.
 * No layout is included, so no child binding is involved.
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
public class FraMain01BindingImpl extends FraMain01Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id lookups start at slot 6, after the root and the five tagged views.
        sViewsWithIds.put(con.hdsjj.dbfdg.R.id.recycler, 6);
        sViewsWithIds.put(con.hdsjj.dbfdg.R.id.container5, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraMain01BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of views collected into bindings: the root, then the views tagged
        // binding_N, the includes and the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FraMain01BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 map to tvZt, tvTxcz, tvShbz and tvGgqt, the reverse of the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the five views with a listener binding had binding tags to clear; recycler and
        // container5 were found by id.
        this.ivSyImg.setTag(null);
        this.tvGgqt.setTag(null);
        this.tvShbz.setTag(null);
        this.tvTxcz.setTag(null);
        this.tvZt.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings assigns the listener, null or not, to all five
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: onClickListener
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the bit is set, so executeBindings, which reads the field
        // after clearing the bits, sees the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since the constructor passes a local field count of
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 = 0x1 | 0x2: a listener change or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivSyImg.setOnClickListener(onClickListener);
            this.tvGgqt.setOnClickListener(onClickListener);
            this.tvShbz.setOnClickListener(onClickListener);
            this.tvTxcz.setOnClickListener(onClickListener);
            this.tvZt.setOnClickListener(onClickListener);
        }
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

/*
 * Gives typed access to the views of the activity_collection layout, including a nested binding
 * for its title bar include. The inflate methods build a new view tree from that layout, while
 * bind attaches to a tree that already exists; overloads without a component pass
 * DataBindingUtil's default component on. A subclass supplies the views through the protected
 * constructor and implements setOnClickListener, so one listener instance is shared by the views
 * it is bound to and has to tell clicks apart by the view it receives.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of activity_collection. onClickListener goes to the title bar and to the cancel
 * and delete buttons of the edit bar.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ablumRec;

  @NonNull
  public final ConstraintLayout clEdit;

  /**
   * A binding for the included layout_title_bar rather than a View; the title bar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding includePrivate;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView zwtxt;

  /**
   * Read by getOnClickListener; the subclass's setter writes it and then schedules the views to be
   * updated.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Every view field is final and set here once, so the views held by a binding do not change
   * after construction.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ablumRec,
      ConstraintLayout clEdit,
      LayoutTitleBarBinding includePrivate,
      TextView tvCancle,
      TextView tvDelete,
      TextView zwtxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablumRec = ablumRec;
    this.clEdit = clEdit;
    this.includePrivate = includePrivate;
    this.tvCancle = tvCancle;
    this.tvDelete = tvDelete;
    this.zwtxt = zwtxt;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from activity_collection.
   */
  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}

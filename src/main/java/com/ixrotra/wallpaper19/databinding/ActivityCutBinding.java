/*
 * Gives typed access to the views of the activity_cut layout, among them an image view, a
 * RecyclerView and a nested binding for the title bar include. The inflate methods create a new
 * tree from that layout, while bind attaches to an existing one; overloads without a component
 * pass DataBindingUtil's default component on. A subclass fills the final view fields through the
 * protected constructor and implements setOnClickListener, so a single listener is shared by the
 * views it is bound to and must tell clicks apart by the view it receives.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of activity_cut. onClickListener goes to the title bar and to the choose, cut
 * type and save buttons.
 */
public abstract class ActivityCutBinding extends ViewDataBinding {
  /**
   * A binding for the included layout_title_bar, not a View; the title bar's views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCutType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelect;

  /**
   * Read by getOnClickListener; the subclass's setter writes it and then schedules a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Each view field is final and set here once, so a binding keeps the same views for its whole
   * life.
   */
  protected ActivityCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding include,
      ImageView ivImage,
      RecyclerView recyclerView,
      TextView tvCutType,
      TextView tvSave,
      TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvCutType = tvCutType;
    this.tvSave = tvSave;
    this.tvSelect = tvSelect;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCutBinding>inflateInternal(inflater, R.layout.activity_cut, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCutBinding>inflateInternal(inflater, R.layout.activity_cut, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from activity_cut.
   */
  public static ActivityCutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCutBinding)bind(component, view, R.layout.activity_cut);
  }
}

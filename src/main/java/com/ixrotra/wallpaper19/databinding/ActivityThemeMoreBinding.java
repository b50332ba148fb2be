/*
 * Declares typed handles for activity_theme_more, a title bar binding and a recycler, and a
 * bindable click listener that subclasses forward through setOnClickListener. Every static inflate
 * and bind method ends in ViewDataBinding.inflateInternal or bind with this layout's id. When no
 * component is given, they use the default binding component.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of activity_theme_more. onClickListener goes to the title bar.
 */
public abstract class ActivityThemeMoreBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass setter writes this field and getOnClickListener reads it back. It is null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityThemeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding include,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.recycler = recycler;
  }

  /**
   * ActivityThemeMoreBindingImpl stores the listener, marks it dirty and requests a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityThemeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThemeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThemeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeMoreBinding>inflateInternal(inflater, R.layout.activity_theme_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityThemeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeMoreBinding>inflateInternal(inflater, R.layout.activity_theme_more, null, false, component);
  }

  public static ActivityThemeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThemeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, so the view must be the root of an activity_theme_more layout.
    return (ActivityThemeMoreBinding)bind(component, view, R.layout.activity_theme_more);
  }
}

/*
 * Declares the single RecyclerView handle of the fra_avatar binding and a bindable click listener.
 * Its inflate and bind factories resolve to ViewDataBinding using this layout's id. The
 * one-argument and three-argument factories supply DataBindingUtil's default component.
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
 * Holds the views of fra_avatar: one grid. The layout binds onClickListener to no view.
 */
public abstract class FraAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOne;

  /**
   * FraAvatarBindingImpl only stores this value and never marks it dirty or notifies anyone, so
   * changing it has no effect on the views.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * rvOne arrives from slot 1 of the subclass's bindings array; it is the one view collected by
   * id.
   */
  protected FraAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOne = rvOne;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads accept any object as the component and pass it through unchanged.
    return ViewDataBinding.<FraAvatarBinding>inflateInternal(inflater, R.layout.fra_avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FraAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraAvatarBinding>inflateInternal(inflater, R.layout.fra_avatar, null, false, component);
  }

  public static FraAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, so the view must come from fra_avatar.
    return (FraAvatarBinding)bind(component, view, R.layout.fra_avatar);
  }
}

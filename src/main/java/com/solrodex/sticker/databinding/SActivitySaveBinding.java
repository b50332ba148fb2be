/*
 * Gives typed access to the views of the s_activity_save layout and to one bindable click
 * listener, which a subclass stores and applies. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.s_activity_save, and bind ends in
 * ViewDataBinding.bind with the same layout id. The view that is passed to bind is therefore
 * expected to come from that layout. The view fields are set once in the constructor and never
 * change.
 */
package com.solrodex.sticker.databinding;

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

import com.solrodex.sticker.R;

/**
 * Holds the views of s_activity_save. onClickListener goes to the two save buttons.
 */
public abstract class SActivitySaveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final TextView tvSave01;

  @NonNull
  public final TextView tvSave02;

  /**
   * Written by the subclass's setOnClickListener and read back by getOnClickListener. It stays
   * null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already found in the layout. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected SActivitySaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv01,
      ImageView iv02,
      ImageView iv03,
      ImageView iv04,
      TextView tvSave01,
      TextView tvSave02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.tvSave01 = tvSave01;
    this.tvSave02 = tvSave02;
  }

  /**
   * Abstract, so the implementing class can store the listener and also mark it for rebinding.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static SActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then forwards to the deprecated overload that names one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below, which passes a null parent and false for attaching, so the
    // result is not added to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SActivitySaveBinding>inflateInternal(inflater, R.layout.s_activity_save, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SActivitySaveBinding>inflateInternal(inflater, R.layout.s_activity_save, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static SActivitySaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SActivitySaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that comes back for this layout id is of this type.
    return (SActivitySaveBinding)bind(component, view, R.layout.s_activity_save);
  }
}

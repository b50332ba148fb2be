/*
 * Declares typed handles for the fra_main_01 screen: a container, a rounded image preview, a
 * recycler and four text shortcuts, plus a bindable click listener shared by the five clickable
 * views. The inflate and bind factories pass this layout's id to ViewDataBinding. Where no
 * component is given, they fill in DataBindingUtil's default component.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of fra_main_01. onClickListener goes to the four shortcut buttons and the
 * wallpaper preview.
 */
public abstract class FraMain01Binding extends ViewDataBinding {
  /**
   * container5 and recycler are collected by id and get no listener.
   */
  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final RoundedImageView ivSyImg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvGgqt;

  @NonNull
  public final TextView tvShbz;

  @NonNull
  public final TextView tvTxcz;

  @NonNull
  public final TextView tvZt;

  /**
   * FraMain01BindingImpl pushes this listener to ivSyImg and the four text views whenever bit 0x1
   * or 0x2 is dirty.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameter order is alphabetical by field name, not the order of the bindings slots; the
   * subclass maps slot 7 to container5, slot 5 to ivSyImg and so on.
   */
  protected FraMain01Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container5,
      RoundedImageView ivSyImg,
      RecyclerView recycler,
      TextView tvGgqt,
      TextView tvShbz,
      TextView tvTxcz,
      TextView tvZt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container5 = container5;
    this.ivSyImg = ivSyImg;
    this.recycler = recycler;
    this.tvGgqt = tvGgqt;
    this.tvShbz = tvShbz;
    this.tvTxcz = tvTxcz;
    this.tvZt = tvZt;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree from fra_main_01 and returns its binding, typed by the
    // generic argument.
    return ViewDataBinding.<FraMain01Binding>inflateInternal(inflater, R.layout.fra_main_01, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FraMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraMain01Binding>inflateInternal(inflater, R.layout.fra_main_01, null, false, component);
  }

  public static FraMain01Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain01Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fra_main_01 layout, or the cast fails.
    return (FraMain01Binding)bind(component, view, R.layout.fra_main_01);
  }
}

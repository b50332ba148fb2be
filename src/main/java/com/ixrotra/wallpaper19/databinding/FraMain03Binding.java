/*
 * Base type for the fra_main_03 binding: it keeps final references to seven views of the layout
 * and a bindable click listener, and offers static inflate and bind entry points. Every inflate
 * overload ends in inflateInternal with this layout id, and every bind overload ends in the base
 * bind with that id. The overloads without a component pass DataBindingUtil's default component. A
 * subclass supplies setOnClickListener, which writes mOnClickListener.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of fra_main_03. onClickListener goes to the four shortcut buttons.
 */
public abstract class FraMain03Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGgqt;

  @NonNull
  public final TextView tvShbz;

  @NonNull
  public final TextView tvTxcz;

  @NonNull
  public final TextView tvZt;

  @NonNull
  public final ViewPager2 vpTwo;

  /**
   * Written only through the abstract setter; getOnClickListener returns null until the setter has
   * been called.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already found and cast by the caller. _localFieldCount is handed unchanged to
   * the base constructor.
   */
  protected FraMain03Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      TabLayout tabLayout,
      TextView tvGgqt,
      TextView tvShbz,
      TextView tvTxcz,
      TextView tvZt,
      ViewPager2 vpTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.tvGgqt = tvGgqt;
    this.tvShbz = tvShbz;
    this.tvTxcz = tvTxcz;
    this.tvZt = tvZt;
    this.vpTwo = vpTwo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMain03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraMain03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMain03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraMain03Binding>inflateInternal(inflater, R.layout.fra_main_03, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FraMain03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraMain03Binding>inflateInternal(inflater, R.layout.fra_main_03, null, false, component);
  }

  /**
   * The returned cast assumes the binding found for this view was built for fra_main_03.
   */
  public static FraMain03Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain03Binding bind(@NonNull View view, @Nullable Object component) {
    return (FraMain03Binding)bind(component, view, R.layout.fra_main_03);
  }
}

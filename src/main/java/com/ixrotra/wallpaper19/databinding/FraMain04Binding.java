/*
 * Base type for the fra_main_04 binding: it keeps final references to seven views, including a
 * text field and two row layouts, plus a bindable click listener. Static inflate overloads load
 * R.layout.fra_main_04 through inflateInternal, and bind overloads wrap a view already inflated
 * from it. Overloads that take no component pass DataBindingUtil's default one. The subclass
 * setter stores the listener that getOnClickListener returns.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of fra_main_04. onClickListener goes to the generate, font, colour and save
 * buttons.
 */
public abstract class FraMain04Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llPreservation;

  @NonNull
  public final TextView llStyle;

  @NonNull
  public final TextView tvProduction;

  @NonNull
  public final TextView tvSign;

  /**
   * Null until the subclass setter runs, so getOnClickListener may return null.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Only stores the views it is given; finding and casting them is done by the caller.
   */
  protected FraMain04Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      EditText etName,
      LinearLayout llColor,
      LinearLayout llPreservation,
      TextView llStyle,
      TextView tvProduction,
      TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etName = etName;
    this.llColor = llColor;
    this.llPreservation = llPreservation;
    this.llStyle = llStyle;
    this.tvProduction = tvProduction;
    this.tvSign = tvSign;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMain04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraMain04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMain04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraMain04Binding>inflateInternal(inflater, R.layout.fra_main_04, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FraMain04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraMain04Binding>inflateInternal(inflater, R.layout.fra_main_04, null, false, component);
  }

  /**
   * Whether a binding is reused or created for this view is decided by the base bind with this
   * layout id; the cast assumes it matches fra_main_04.
   */
  public static FraMain04Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMain04Binding bind(@NonNull View view, @Nullable Object component) {
    return (FraMain04Binding)bind(component, view, R.layout.fra_main_04);
  }
}

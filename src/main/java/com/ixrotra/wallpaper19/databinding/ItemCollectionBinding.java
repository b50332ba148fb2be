/*
 * Base type for the item_collection binding: it keeps final references to a rounded image and an
 * image view and has no bindable variables. The static inflate overloads load
 * R.layout.item_collection through inflateInternal, and the bind overloads attach to a view
 * already inflated from that layout. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import con.hdsjj.dbfdg.R;

/**
 * Holds the views of item_collection: the image and its selection mark.
 */
public abstract class ItemCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imgUrl;

  @NonNull
  public final ImageView ivSe;

  /**
   * Only stores the two views; the caller has already found and cast them.
   */
  protected ItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imgUrl,
      ImageView ivSe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUrl = imgUrl;
    this.ivSe = ivSe;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, null, false, component);
  }

  /**
   * The cast assumes the binding for this view was built for item_collection.
   */
  public static ItemCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectionBinding)bind(component, view, R.layout.item_collection);
  }
}

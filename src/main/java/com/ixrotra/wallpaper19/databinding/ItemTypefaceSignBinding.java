/*
 * Binds the item_typeface_sign layout, a ConstraintLayout root holding an image and a text view,
 * to typed fields. The inflate overloads build the view tree from the layout and pass its root to
 * bind. bind looks up each child by id and either returns the binding or throws, naming the first
 * id it could not find. The root view is stored twice, as rootView and as conStyle, so both fields
 * refer to the same object.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import con.hdsjj.dbfdg.R;

public final class ItemTypefaceSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conStyle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvStyle;

  private ItemTypefaceSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conStyle, @NonNull ImageView ivImage, @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.conStyle = conStyle;
    this.ivImage = ivImage;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypefaceSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypefaceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so bind receives the layout's own root rather than
    // the parent. Attaching is done afterwards by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_typeface_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypefaceSignBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // conStyle is the root itself, cast rather than looked up, so no missing-id check applies to
      // it. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout conStyle = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      return new ItemTypefaceSignBinding((ConstraintLayout) rootView, conStyle, ivImage, tvStyle);
    }
    // id still holds the last id tried, which is the one that was missing; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

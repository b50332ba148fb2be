/*
 * Binds the pop_styleselected layout, a LinearLayout root with a RecyclerView and two text views,
 * to typed fields. The inflate overloads create the view tree without attaching it and then call
 * bind. bind finds recycler_style, tv_cancle and tv_ok in that order, returning the binding when
 * all exist or throwing NullPointerException naming the first id that is missing.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import con.hdsjj.dbfdg.R;

public final class PopStyleselectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerStyle;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  private PopStyleselectedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerStyle, @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.recyclerStyle = recyclerStyle;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStyleselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStyleselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root instead of the parent. Attachment is
    // done afterwards with addView, which requires parent to be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_styleselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStyleselectedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // A miss here skips the remaining lookups; for example, if recycler_style is absent, the
      // text views are never searched and the message names recycler_style.
      id = R.id.recycler_style;
      RecyclerView recyclerStyle = rootView.findViewById(id);
      if (recyclerStyle == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element fails with
      // ClassCastException at this point.
      return new PopStyleselectedBinding((LinearLayout) rootView, recyclerStyle, tvCancle, tvOk);
    }
    // getResourceName converts the failed numeric id into its package-qualified name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

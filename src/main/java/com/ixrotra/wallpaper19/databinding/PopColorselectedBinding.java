/*
 * Binds the pop_colorselected layout, a LinearLayout root with a RecyclerView and two text views,
 * to typed fields. inflate creates the view tree unattached, optionally adds it to parent, then
 * passes the root to bind. bind looks up the three children in order and returns the binding, or
 * throws NullPointerException naming the first one it does not find.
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

public final class PopColorselectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCorlor;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  private PopColorselectedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCorlor, @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.recyclerCorlor = recyclerCorlor;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopColorselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopColorselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind sees the layout root. When
    // attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_colorselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopColorselectedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If tv_cancle and tv_ok were
      // both absent, the message would name only tv_cancle.
      id = R.id.recycler_corlor;
      RecyclerView recyclerCorlor = rootView.findViewById(id);
      if (recyclerCorlor == null) {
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

      // The cast requires the layout's outer element to be a LinearLayout; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new PopColorselectedBinding((LinearLayout) rootView, recyclerCorlor, tvCancle, tvOk);
    }
    // id holds whichever lookup failed last, which is the one that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

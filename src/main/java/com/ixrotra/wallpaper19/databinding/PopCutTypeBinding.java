/*
 * Binds the pop_cut_type layout to typed fields: a ConstraintLayout root and six text views found
 * by id. inflate builds the tree unattached, optionally adds it to the given parent, and hands the
 * root to bind. bind checks each child in turn and either constructs the binding or throws
 * NullPointerException with the resource name of the first view that is missing.
 */
package com.ixrotra.wallpaper19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import con.hdsjj.dbfdg.R;

public final class PopCutTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  private PopCutTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView tvFour, @NonNull TextView tvNine, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the root returned is this layout's own. The later addView call
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_cut_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCutTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Order of lookup is textView, tv_four, tv_nine, tv_six, tv_three, tv_two. The first null
      // one ends the search, so only a single missing id is ever reported even if several are
      // absent.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      TextView tvNine = rootView.findViewById(id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = rootView.findViewById(id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast assumes a ConstraintLayout at the
      // top of the layout and throws ClassCastException otherwise.
      return new PopCutTypeBinding((ConstraintLayout) rootView, textView, tvFour, tvNine, tvSix,
          tvThree, tvTwo);
    }
    // id was last assigned just before the failed lookup, so it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

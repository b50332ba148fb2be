package com.solrodex.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrodex.sticker.R;
import com.solrodex.sticker.mime.edit.DrawingBoardView;

/**
 * Holds the views of s_activity_drawing_board. onClickListener goes to the save button.
 */
public abstract class SActivityDrawingBoardBinding extends ViewDataBinding {
  @NonNull
  public final DrawingBoardView board;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected SActivityDrawingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawingBoardView board,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.board = board;
    this.tvSave = tvSave;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static SActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.s_activity_drawing_board, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.s_activity_drawing_board, null, false, component);
  }

  public static SActivityDrawingBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SActivityDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SActivityDrawingBoardBinding)bind(component, view, R.layout.s_activity_drawing_board);
  }
}

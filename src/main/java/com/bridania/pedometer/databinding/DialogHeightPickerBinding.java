package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Binds the height picker dialog, which splits the value across three NumberPickerViews plus
 * cancel and OK buttons.
 */
public final class DialogHeightPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  @NonNull
  public final NumberPickerView npvInteger;

  @NonNull
  public final NumberPickerView npvMeasure;

  @NonNull
  public final NumberPickerView npvTenth;

  /**
   * The three pickers are passed as integer, measure, tenth; keep this order when calling the
   * constructor.
   */
  public DialogHeightPickerBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull NumberPickerView npvInteger, @NonNull NumberPickerView npvMeasure,
      @NonNull NumberPickerView npvTenth) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.npvInteger = npvInteger;
    this.npvMeasure = npvMeasure;
    this.npvTenth = npvTenth;
  }

  /**
   * Returns the FrameLayout root of the height dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Binds the weight picker dialog with the same three-picker and two-button set as the height
 * dialog.
 */
public final class DialogWeightPickerBinding implements ViewBinding {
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
   * Pickers are passed as integer, measure, tenth; swapping them assigns the wrong fields with no
   * compile error.
   */
  public DialogWeightPickerBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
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
   * Returns the FrameLayout root of the weight dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Binds the first-day-of-week dialog, which uses a NumberPickerView from a third-party library for
 * the day choice.
 */
public final class DialogFirstDayOfWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  @NonNull
  public final NumberPickerView npvDays;

  /**
   * The picker and both buttons are required non-null references.
   */
  public DialogFirstDayOfWeekBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull NumberPickerView npvDays) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.npvDays = npvDays;
  }

  /**
   * Returns the FrameLayout root of the dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

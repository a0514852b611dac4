package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the problem solver dialog; its three option rows are LinearLayouts, not Buttons, though
 * they are named like buttons.
 */
public final class DialogProblemSolverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bAutoStart;

  @NonNull
  public final LinearLayout bBatteryOptimization;

  @NonNull
  public final LinearLayout bBatterySaver;

  @NonNull
  public final Button bDone;

  @NonNull
  public final TextView tvProblemStatus;

  /**
   * Only bDone is a real Button; the other three b-prefixed arguments are LinearLayouts.
   */
  public DialogProblemSolverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bAutoStart, @NonNull LinearLayout bBatteryOptimization,
      @NonNull LinearLayout bBatterySaver, @NonNull Button bDone,
      @NonNull TextView tvProblemStatus) {
    this.rootView = rootView;
    this.bAutoStart = bAutoStart;
    this.bBatteryOptimization = bBatteryOptimization;
    this.bBatterySaver = bBatterySaver;
    this.bDone = bDone;
    this.tvProblemStatus = tvProblemStatus;
  }

  /**
   * Returns the FrameLayout root of the problem solver dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

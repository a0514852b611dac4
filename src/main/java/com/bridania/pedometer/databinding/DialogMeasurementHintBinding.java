package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the measurement hint dialog: a close button and an ImageView showing the hint.
 */
public final class DialogMeasurementHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivMeasurementHint;

  /**
   * Both views are required; the root LinearLayout is stored alongside them.
   */
  public DialogMeasurementHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ImageView ivMeasurementHint) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivMeasurementHint = ivMeasurementHint;
  }

  /**
   * Returns the LinearLayout root of the hint dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the clear-stats dialog, which offers only a cancel and an OK button.
 */
public final class DialogClearStatsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  public DialogClearStatsBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
  }

  /**
   * The root is a FrameLayout, the view to hand to the dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the help dialog, whose only bound view is the done button.
 */
public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bDone;

  public DialogHelpBinding(@NonNull FrameLayout rootView, @NonNull Button bDone) {
    this.rootView = rootView;
    this.bDone = bDone;
  }

  /**
   * Returns the FrameLayout root of the help dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

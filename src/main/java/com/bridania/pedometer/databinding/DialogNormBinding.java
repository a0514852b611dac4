package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the norm dialog, where the value is typed into an EditText and confirmed with OK or
 * dropped with cancel.
 */
public final class DialogNormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  @NonNull
  public final EditText etNorm;

  /**
   * etNorm is the only input view; the buttons carry no value.
   */
  public DialogNormBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull EditText etNorm) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.etNorm = etNorm;
  }

  /**
   * Returns the FrameLayout root of the norm dialog.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

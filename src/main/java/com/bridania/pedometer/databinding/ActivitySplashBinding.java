package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the splash screen, whose root is a ConstraintLayout holding one TextView.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSplash;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSplash) {
    this.rootView = rootView;
    this.tvSplash = tvSplash;
  }

  /**
   * The root here is a ConstraintLayout, unlike most other bindings that use a LinearLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

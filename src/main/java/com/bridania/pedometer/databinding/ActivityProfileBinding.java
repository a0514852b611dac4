package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the profile screen, where each TextView shows one setting value next to a back button.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvSetFirstDayOfWeek;

  @NonNull
  public final TextView tvSetGender;

  @NonNull
  public final TextView tvSetHeight;

  @NonNull
  public final TextView tvSetStepLength;

  @NonNull
  public final TextView tvSetUnits;

  @NonNull
  public final TextView tvSetWeight;

  /**
   * All seven views are required; a layout lacking any of them cannot produce this binding.
   */
  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull TextView tvSetFirstDayOfWeek, @NonNull TextView tvSetGender,
      @NonNull TextView tvSetHeight, @NonNull TextView tvSetStepLength,
      @NonNull TextView tvSetUnits, @NonNull TextView tvSetWeight) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvSetFirstDayOfWeek = tvSetFirstDayOfWeek;
    this.tvSetGender = tvSetGender;
    this.tvSetHeight = tvSetHeight;
    this.tvSetStepLength = tvSetStepLength;
    this.tvSetUnits = tvSetUnits;
    this.tvSetWeight = tvSetWeight;
  }

  /**
   * The root LinearLayout is what the activity should set as its content view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

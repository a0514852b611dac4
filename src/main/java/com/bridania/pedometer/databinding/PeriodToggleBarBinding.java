/*
 * Binds a layout whose root element is a PeriodToggleBar. bind performs no search: it casts the
 * passed view and uses it as both the root and the named field.
 */
package com.bridania.pedometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bridania.pedometer.widgets.PeriodToggleBar;

public final class PeriodToggleBarBinding implements ViewBinding {
  @NonNull
  public final PeriodToggleBar rootView;

  @NonNull
  public final PeriodToggleBar periodToggleBar;

  public PeriodToggleBarBinding(@NonNull PeriodToggleBar rootView,
      @NonNull PeriodToggleBar periodToggleBar) {
    this.rootView = rootView;
    this.periodToggleBar = periodToggleBar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodToggleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class fails here with ClassCastException; FragmentStatisticsBinding
    // reaches this through the view it finds under R.id.bar.
    PeriodToggleBar periodToggleBar = (PeriodToggleBar) rootView;

    return new PeriodToggleBarBinding((PeriodToggleBar) rootView, periodToggleBar);
  }
}

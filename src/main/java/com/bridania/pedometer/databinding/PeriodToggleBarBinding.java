package com.bridania.pedometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bridania.pedometer.widgets.PeriodToggleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.pedometer.nogps.R;

/**
 * Both fields are typed PeriodToggleBar, and the constructor takes them separately without
 * requiring the same object. getRoot returns rootView.
 */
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
  public static PeriodToggleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodToggleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.period_toggle_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodToggleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    PeriodToggleBar periodToggleBar = (PeriodToggleBar) rootView;

    return new PeriodToggleBarBinding((PeriodToggleBar) rootView, periodToggleBar);
  }
}

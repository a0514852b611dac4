package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the main fragment: step count, distance, calories and time text, a progress bar, a weekly
 * BarChart and action buttons.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bar is a nested AchievementsBarBinding, not a view, so its views are reached through it.
   */
  @NonNull
  public final AchievementsBarBinding bar;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageButton ibShop;

  @NonNull
  public final ImageButton ibToggleCount;

  @NonNull
  public final LinearLayout mainFragmentContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCalValue;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * weekChart is a BarChart from the MPAndroidChart library rather than a platform widget.
   */
  @NonNull
  public final BarChart weekChart;

  /**
   * All twelve parts, including the nested binding, are required non-null.
   */
  public FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull AchievementsBarBinding bar, @NonNull ImageButton ibShare,
      @NonNull ImageButton ibShop, @NonNull ImageButton ibToggleCount,
      @NonNull LinearLayout mainFragmentContent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCalValue, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvStepCount,
      @NonNull TextView tvTimeValue, @NonNull BarChart weekChart) {
    this.rootView = rootView;
    this.bar = bar;
    this.ibShare = ibShare;
    this.ibShop = ibShop;
    this.ibToggleCount = ibToggleCount;
    this.mainFragmentContent = mainFragmentContent;
    this.progressBar = progressBar;
    this.tvCalValue = tvCalValue;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvStepCount = tvStepCount;
    this.tvTimeValue = tvTimeValue;
    this.weekChart = weekChart;
  }

  /**
   * Returns the root LinearLayout; mainFragmentContent is a separate inner layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

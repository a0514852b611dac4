/*
 * Wraps an already-inflated view tree whose root is a LinearLayout. It exposes the tree's buttons,
 * text views, progress bar and BarChart, plus a nested AchievementsBarBinding for an included
 * sub-layout. bind walks the required ids in order; for bar it finds the included root first and
 * binds it with AchievementsBarBinding.bind before continuing. The root itself is exposed twice,
 * as rootView and as mainFragmentContent. Any id not found ends the walk with a
 * NullPointerException that names it.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view. bind builds it from the included view with id bar, so the
   * views inside that sub-layout are reached through this object.
   */
  @NonNull
  public final AchievementsBarBinding bar;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageButton ibShop;

  @NonNull
  public final ImageButton ibToggleCount;

  /**
   * Always the same object as rootView, since bind assigns it from the root rather than from a
   * lookup.
   */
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
   * BarChart from the MPAndroidChart library. The layout must declare that class, or a subclass,
   * under weekChart.
   */
  @NonNull
  public final BarChart weekChart;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      // Found as a plain View because it is the root of an included layout. Its concrete type is
      // left to the nested binding.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Runs here, before ibShare is looked up, so anything this nested bind throws ends this
      // method before the remaining lookups.
      AchievementsBarBinding binding_bar = AchievementsBarBinding.bind(bar);

      id = R.id.ibShare;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ibShop;
      ImageButton ibShop = ViewBindings.findChildViewById(rootView, id);
      if (ibShop == null) {
        break missingId;
      }

      id = R.id.ibToggleCount;
      ImageButton ibToggleCount = ViewBindings.findChildViewById(rootView, id);
      if (ibToggleCount == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, since findChildViewById never matches the
      // root. This step cannot break out.
      LinearLayout mainFragmentContent = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCalValue;
      TextView tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.weekChart;
      BarChart weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through mainFragmentContent, as a content field.
      return new FragmentMainBinding((LinearLayout) rootView, binding_bar, ibShare, ibShop, ibToggleCount, mainFragmentContent, progressBar, tvCalValue, tvDistanceUnit, tvDistanceValue, tvStepCount, tvTimeValue, weekChart);
    }
    // id is the last lookup attempted. For example, an absent included bar view is reported under
    // R.id.bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

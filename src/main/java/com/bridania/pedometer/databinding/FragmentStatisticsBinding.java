/*
 * Gives typed access to every view the statistics screen layout needs, so callers look each one up
 * only once from an inflated root. The static bind method searches the root's descendants for a
 * fixed list of resource IDs, wraps three included sub-layouts in their own binding objects, and
 * passes everything to the constructor. getRoot hands back the outer LinearLayout. The first ID
 * that cannot be found stops the search and becomes a NullPointerException naming that resource,
 * so a binding object exists only when every listed view was found.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.kizitonwose.calendarview.CalendarView;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout's top
 * view through getRoot.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Outer container of the screen; bind casts the passed root to LinearLayout, so a root of
   * another class fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built by AchievementsBarBinding.bind from the view found under R.id.achBar,
   * giving typed access to that include's own children.
   */
  @NonNull
  public final AchievementsBarBinding achBar;

  @NonNull
  public final FrameLayout averageContainer;

  /**
   * Nested binding whose root and only field are the same PeriodToggleBar, found under R.id.bar.
   */
  @NonNull
  public final PeriodToggleBarBinding bar;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayoutCompat cardCalendar;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ImageButton ibNextMonth;

  @NonNull
  public final ImageButton ibOpenCalculator;

  @NonNull
  public final ImageButton ibPrevMonth;

  @NonNull
  public final ImageButton ibShare;

  /**
   * Nested binding built by CalendarDayLegendBinding.bind from the view found under R.id.legend.
   */
  @NonNull
  public final CalendarDayLegendBinding legend;

  /**
   * One of three separate BarChart views, with weekChart and yearChart; bind requires all three to
   * exist in the layout.
   */
  @NonNull
  public final BarChart monthChart;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final LinearLayout statisticsFragmentContent;

  @NonNull
  public final TextView tvBodyMassIndexNumber;

  @NonNull
  public final TextView tvBodyMassIndexStatus;

  @NonNull
  public final TextView tvCalAverageValue;

  @NonNull
  public final TextView tvCalTotalValue;

  @NonNull
  public final TextView tvDistanceAverageUnit;

  @NonNull
  public final TextView tvDistanceAverageValue;

  @NonNull
  public final TextView tvDistanceTotalUnit;

  @NonNull
  public final TextView tvDistanceTotalValue;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvStepsAverage;

  @NonNull
  public final TextView tvStepsTotal;

  @NonNull
  public final TextView tvTimeAverageValue;

  @NonNull
  public final TextView tvTimeTotalValue;

  /**
   * Typed as plain View, like vBmiRightWeight, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View vBmiLeftWeight;

  @NonNull
  public final View vBmiRightWeight;

  @NonNull
  public final BarChart weekChart;

  @NonNull
  public final BarChart yearChart;

  public FragmentStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull AchievementsBarBinding achBar, @NonNull FrameLayout averageContainer,
      @NonNull PeriodToggleBarBinding bar, @NonNull CalendarView calendar,
      @NonNull LinearLayoutCompat cardCalendar, @NonNull FrameLayout chartContainer,
      @NonNull ImageButton ibNextMonth, @NonNull ImageButton ibOpenCalculator,
      @NonNull ImageButton ibPrevMonth, @NonNull ImageButton ibShare,
      @NonNull CalendarDayLegendBinding legend, @NonNull BarChart monthChart,
      @NonNull FrameLayout nativeAdContainer, @NonNull LinearLayout statisticsFragmentContent,
      @NonNull TextView tvBodyMassIndexNumber, @NonNull TextView tvBodyMassIndexStatus,
      @NonNull TextView tvCalAverageValue, @NonNull TextView tvCalTotalValue,
      @NonNull TextView tvDistanceAverageUnit, @NonNull TextView tvDistanceAverageValue,
      @NonNull TextView tvDistanceTotalUnit, @NonNull TextView tvDistanceTotalValue,
      @NonNull TextView tvMonthYear, @NonNull TextView tvStepsAverage,
      @NonNull TextView tvStepsTotal, @NonNull TextView tvTimeAverageValue,
      @NonNull TextView tvTimeTotalValue, @NonNull View vBmiLeftWeight,
      @NonNull View vBmiRightWeight, @NonNull BarChart weekChart, @NonNull BarChart yearChart) {
    this.rootView = rootView;
    this.achBar = achBar;
    this.averageContainer = averageContainer;
    this.bar = bar;
    this.calendar = calendar;
    this.cardCalendar = cardCalendar;
    this.chartContainer = chartContainer;
    this.ibNextMonth = ibNextMonth;
    this.ibOpenCalculator = ibOpenCalculator;
    this.ibPrevMonth = ibPrevMonth;
    this.ibShare = ibShare;
    this.legend = legend;
    this.monthChart = monthChart;
    this.nativeAdContainer = nativeAdContainer;
    this.statisticsFragmentContent = statisticsFragmentContent;
    this.tvBodyMassIndexNumber = tvBodyMassIndexNumber;
    this.tvBodyMassIndexStatus = tvBodyMassIndexStatus;
    this.tvCalAverageValue = tvCalAverageValue;
    this.tvCalTotalValue = tvCalTotalValue;
    this.tvDistanceAverageUnit = tvDistanceAverageUnit;
    this.tvDistanceAverageValue = tvDistanceAverageValue;
    this.tvDistanceTotalUnit = tvDistanceTotalUnit;
    this.tvDistanceTotalValue = tvDistanceTotalValue;
    this.tvMonthYear = tvMonthYear;
    this.tvStepsAverage = tvStepsAverage;
    this.tvStepsTotal = tvStepsTotal;
    this.tvTimeAverageValue = tvTimeAverageValue;
    this.tvTimeTotalValue = tvTimeTotalValue;
    this.vBmiLeftWeight = vBmiLeftWeight;
    this.vBmiRightWeight = vBmiRightWeight;
    this.weekChart = weekChart;
    this.yearChart = yearChart;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, typed as View to satisfy ViewBinding.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves the children in a fixed order, and id is reassigned before each lookup. When a lookup
   * returns null, the break therefore leaves id holding exactly the resource that failed. Example:
   * if the layout has every view up to tvMonthYear but lacks that one, id is R.id.tvMonthYear at
   * the break, and the thrown message ends with that entry's resource name.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a forward jump: any break skips straight to the error path below it,
    // and the only normal exit is the return at its end.
    missingId: {
      id = R.id.achBar;
      // Looked up as a plain View because it is the root of an included layout; its own binding is
      // built from it just after the null check.
      View achBar = ViewBindings.findChildViewById(rootView, id);
      if (achBar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind is never handed null.
      AchievementsBarBinding binding_achBar = AchievementsBarBinding.bind(achBar);

      id = R.id.averageContainer;
      // findChildViewById is generic, so this assignment is an unchecked cast: a view with this ID
      // but of another class fails with ClassCastException here, not through the missing-ID path.
      FrameLayout averageContainer = ViewBindings.findChildViewById(rootView, id);
      if (averageContainer == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Same include pattern as achBar; PeriodToggleBarBinding.bind casts this view to
      // PeriodToggleBar.
      PeriodToggleBarBinding binding_bar = PeriodToggleBarBinding.bind(bar);

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cardCalendar;
      LinearLayoutCompat cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.ibNextMonth;
      ImageButton ibNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ibNextMonth == null) {
        break missingId;
      }

      id = R.id.ibOpenCalculator;
      ImageButton ibOpenCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ibOpenCalculator == null) {
        break missingId;
      }

      id = R.id.ibPrevMonth;
      ImageButton ibPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevMonth == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.legend;
      View legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }
      // Third nested binding, built the same way as achBar and bar.
      CalendarDayLegendBinding binding_legend = CalendarDayLegendBinding.bind(legend);

      id = R.id.monthChart;
      BarChart monthChart = ViewBindings.findChildViewById(rootView, id);
      if (monthChart == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.statisticsFragmentContent;
      LinearLayout statisticsFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (statisticsFragmentContent == null) {
        break missingId;
      }

      id = R.id.tvBodyMassIndexNumber;
      TextView tvBodyMassIndexNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMassIndexNumber == null) {
        break missingId;
      }

      id = R.id.tvBodyMassIndexStatus;
      TextView tvBodyMassIndexStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMassIndexStatus == null) {
        break missingId;
      }

      id = R.id.tvCalAverageValue;
      TextView tvCalAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalAverageValue == null) {
        break missingId;
      }

      id = R.id.tvCalTotalValue;
      TextView tvCalTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTotalValue == null) {
        break missingId;
      }

      id = R.id.tvDistanceAverageUnit;
      TextView tvDistanceAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceAverageUnit == null) {
        break missingId;
      }

      id = R.id.tvDistanceAverageValue;
      TextView tvDistanceAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceAverageValue == null) {
        break missingId;
      }

      id = R.id.tvDistanceTotalUnit;
      TextView tvDistanceTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTotalUnit == null) {
        break missingId;
      }

      id = R.id.tvDistanceTotalValue;
      TextView tvDistanceTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTotalValue == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tvStepsAverage;
      TextView tvStepsAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsAverage == null) {
        break missingId;
      }

      id = R.id.tvStepsTotal;
      TextView tvStepsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsTotal == null) {
        break missingId;
      }

      id = R.id.tvTimeAverageValue;
      TextView tvTimeAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAverageValue == null) {
        break missingId;
      }

      id = R.id.tvTimeTotalValue;
      TextView tvTimeTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotalValue == null) {
        break missingId;
      }

      id = R.id.vBmiLeftWeight;
      View vBmiLeftWeight = ViewBindings.findChildViewById(rootView, id);
      if (vBmiLeftWeight == null) {
        break missingId;
      }

      id = R.id.vBmiRightWeight;
      View vBmiRightWeight = ViewBindings.findChildViewById(rootView, id);
      if (vBmiRightWeight == null) {
        break missingId;
      }

      id = R.id.weekChart;
      BarChart weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      id = R.id.yearChart;
      BarChart yearChart = ViewBindings.findChildViewById(rootView, id);
      if (yearChart == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast happens here, last.
      return new FragmentStatisticsBinding((LinearLayout) rootView, binding_achBar, averageContainer, binding_bar, calendar, cardCalendar, chartContainer, ibNextMonth, ibOpenCalculator, ibPrevMonth, ibShare, binding_legend, monthChart, nativeAdContainer, statisticsFragmentContent, tvBodyMassIndexNumber, tvBodyMassIndexStatus, tvCalAverageValue, tvCalTotalValue, tvDistanceAverageUnit, tvDistanceAverageValue, tvDistanceTotalUnit, tvDistanceTotalValue, tvMonthYear, tvStepsAverage, tvStepsTotal, tvTimeAverageValue, tvTimeTotalValue, vBmiLeftWeight, vBmiRightWeight, weekChart, yearChart);
    }
    // getResourceName turns the failing integer ID into its package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull return contract for callers
    // that use the binding directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

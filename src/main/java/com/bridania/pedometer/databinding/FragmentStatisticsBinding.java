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

/**
 * Holds references to every view of the statistics screen so callers need no findViewById. achBar,
 * bar and legend are bindings of nested layouts, so their views are reached through those objects
 * rather than through fields here.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AchievementsBarBinding achBar;

  @NonNull
  public final FrameLayout averageContainer;

  /**
   * Its own binding holds two PeriodToggleBar references, rootView and periodToggleBar.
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

  @NonNull
  public final CalendarDayLegendBinding legend;

  /**
   * monthChart, weekChart and yearChart are three separate BarChart views, so styling or data set
   * on one does not carry over to the others.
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
   * Returns the outer LinearLayout passed as rootView, not statisticsFragmentContent.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}

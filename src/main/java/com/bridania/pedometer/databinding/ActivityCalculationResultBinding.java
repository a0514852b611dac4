package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds every view of the result layout; getRoot returns rootView, not resultsContainer.
 */
public final class ActivityCalculationResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button bRecalculate;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibFatPercentInfo;

  @NonNull
  public final ImageButton ibMetabolismInfo;

  @NonNull
  public final ImageButton ibNormalWeightInfo;

  @NonNull
  public final ImageButton ibShare;

  /**
   * Seven zone images, numbered 0 to 6. The kg zone labels run 0 to 5 and the fat zone labels run
   * 0 to 2.
   */
  @NonNull
  public final ImageView ivZone0;

  @NonNull
  public final ImageView ivZone1;

  @NonNull
  public final ImageView ivZone2;

  @NonNull
  public final ImageView ivZone3;

  @NonNull
  public final ImageView ivZone4;

  @NonNull
  public final ImageView ivZone5;

  @NonNull
  public final ImageView ivZone6;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final TextView tvBodyMassIndexNumber;

  @NonNull
  public final TextView tvBodyMassIndexStatus;

  @NonNull
  public final TextView tvFatPercentNumber;

  @NonNull
  public final TextView tvFatPercentStatus;

  @NonNull
  public final TextView tvFatZone0;

  @NonNull
  public final TextView tvFatZone1;

  @NonNull
  public final TextView tvFatZone2;

  @NonNull
  public final TextView tvIdealWeight;

  @NonNull
  public final TextView tvIdealWeightDifference;

  @NonNull
  public final TextView tvKgZone0;

  @NonNull
  public final TextView tvKgZone1;

  @NonNull
  public final TextView tvKgZone2;

  @NonNull
  public final TextView tvKgZone3;

  @NonNull
  public final TextView tvKgZone4;

  @NonNull
  public final TextView tvKgZone5;

  @NonNull
  public final TextView tvMetabolismNumber;

  @NonNull
  public final TextView tvNormalWeight;

  @NonNull
  public final TextView tvNormalWeightDifference;

  @NonNull
  public final TextView tvWeightZoneNumber;

  @NonNull
  public final TextView tvWeightZoneText;

  /**
   * Declared as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View vBmiLeftWeight;

  @NonNull
  public final View vBmiRightWeight;

  @NonNull
  public final View vFatPercentageLeftWeight;

  @NonNull
  public final View vFatPercentageRightWeight;

  public ActivityCalculationResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button bRecalculate, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibFatPercentInfo, @NonNull ImageButton ibMetabolismInfo,
      @NonNull ImageButton ibNormalWeightInfo, @NonNull ImageButton ibShare,
      @NonNull ImageView ivZone0, @NonNull ImageView ivZone1, @NonNull ImageView ivZone2,
      @NonNull ImageView ivZone3, @NonNull ImageView ivZone4, @NonNull ImageView ivZone5,
      @NonNull ImageView ivZone6, @NonNull LinearLayout resultsContainer,
      @NonNull TextView tvBodyMassIndexNumber, @NonNull TextView tvBodyMassIndexStatus,
      @NonNull TextView tvFatPercentNumber, @NonNull TextView tvFatPercentStatus,
      @NonNull TextView tvFatZone0, @NonNull TextView tvFatZone1, @NonNull TextView tvFatZone2,
      @NonNull TextView tvIdealWeight, @NonNull TextView tvIdealWeightDifference,
      @NonNull TextView tvKgZone0, @NonNull TextView tvKgZone1, @NonNull TextView tvKgZone2,
      @NonNull TextView tvKgZone3, @NonNull TextView tvKgZone4, @NonNull TextView tvKgZone5,
      @NonNull TextView tvMetabolismNumber, @NonNull TextView tvNormalWeight,
      @NonNull TextView tvNormalWeightDifference, @NonNull TextView tvWeightZoneNumber,
      @NonNull TextView tvWeightZoneText, @NonNull View vBmiLeftWeight,
      @NonNull View vBmiRightWeight, @NonNull View vFatPercentageLeftWeight,
      @NonNull View vFatPercentageRightWeight) {
    this.rootView = rootView;
    this.bRecalculate = bRecalculate;
    this.ibBack = ibBack;
    this.ibFatPercentInfo = ibFatPercentInfo;
    this.ibMetabolismInfo = ibMetabolismInfo;
    this.ibNormalWeightInfo = ibNormalWeightInfo;
    this.ibShare = ibShare;
    this.ivZone0 = ivZone0;
    this.ivZone1 = ivZone1;
    this.ivZone2 = ivZone2;
    this.ivZone3 = ivZone3;
    this.ivZone4 = ivZone4;
    this.ivZone5 = ivZone5;
    this.ivZone6 = ivZone6;
    this.resultsContainer = resultsContainer;
    this.tvBodyMassIndexNumber = tvBodyMassIndexNumber;
    this.tvBodyMassIndexStatus = tvBodyMassIndexStatus;
    this.tvFatPercentNumber = tvFatPercentNumber;
    this.tvFatPercentStatus = tvFatPercentStatus;
    this.tvFatZone0 = tvFatZone0;
    this.tvFatZone1 = tvFatZone1;
    this.tvFatZone2 = tvFatZone2;
    this.tvIdealWeight = tvIdealWeight;
    this.tvIdealWeightDifference = tvIdealWeightDifference;
    this.tvKgZone0 = tvKgZone0;
    this.tvKgZone1 = tvKgZone1;
    this.tvKgZone2 = tvKgZone2;
    this.tvKgZone3 = tvKgZone3;
    this.tvKgZone4 = tvKgZone4;
    this.tvKgZone5 = tvKgZone5;
    this.tvMetabolismNumber = tvMetabolismNumber;
    this.tvNormalWeight = tvNormalWeight;
    this.tvNormalWeightDifference = tvNormalWeightDifference;
    this.tvWeightZoneNumber = tvWeightZoneNumber;
    this.tvWeightZoneText = tvWeightZoneText;
    this.vBmiLeftWeight = vBmiLeftWeight;
    this.vBmiRightWeight = vBmiRightWeight;
    this.vFatPercentageLeftWeight = vFatPercentageLeftWeight;
    this.vFatPercentageRightWeight = vFatPercentageRightWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

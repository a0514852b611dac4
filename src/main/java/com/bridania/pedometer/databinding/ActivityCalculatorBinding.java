package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bridania.pedometer.widgets.UnitsField;

public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a FrameLayout, unlike bCalculate, which is a Button. The same holds for bGender.
   */
  @NonNull
  public final FrameLayout bActivity;

  @NonNull
  public final Button bCalculate;

  @NonNull
  public final FrameLayout bGender;

  /**
   * A plain EditText, unlike the other et fields, which are UnitsField.
   */
  @NonNull
  public final EditText etAge;

  @NonNull
  public final UnitsField etForearm;

  @NonNull
  public final UnitsField etHeight;

  /**
   * etHip and etHips are separate views. The same holds for ibHip/ibHips, ibInfoHip/ibInfoHips and
   * tvHip/tvHips.
   */
  @NonNull
  public final UnitsField etHip;

  @NonNull
  public final UnitsField etHips;

  @NonNull
  public final UnitsField etLeg;

  @NonNull
  public final UnitsField etNeck;

  @NonNull
  public final UnitsField etWaist;

  @NonNull
  public final UnitsField etWeight;

  @NonNull
  public final UnitsField etWrist;

  @NonNull
  public final ImageButton ibAge;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibForearm;

  @NonNull
  public final ImageButton ibHeight;

  @NonNull
  public final ImageButton ibHip;

  @NonNull
  public final ImageButton ibHips;

  @NonNull
  public final ImageButton ibInfoForearm;

  @NonNull
  public final ImageButton ibInfoHip;

  @NonNull
  public final ImageButton ibInfoHips;

  @NonNull
  public final ImageButton ibInfoLeg;

  @NonNull
  public final ImageButton ibInfoNeck;

  @NonNull
  public final ImageButton ibInfoWaist;

  @NonNull
  public final ImageButton ibInfoWrist;

  @NonNull
  public final ImageButton ibLeg;

  @NonNull
  public final ImageButton ibNeck;

  @NonNull
  public final ImageButton ibWaist;

  @NonNull
  public final ImageButton ibWeight;

  @NonNull
  public final ImageButton ibWrist;

  /**
   * kgCmButton and lbFtButton are Buttons, while tvKg, tvCm, tvLb and tvFt are separate TextViews.
   */
  @NonNull
  public final Button kgCmButton;

  @NonNull
  public final Button lbFtButton;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvForearm;

  @NonNull
  public final TextView tvFt;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHip;

  @NonNull
  public final TextView tvHips;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvLb;

  @NonNull
  public final TextView tvLeg;

  @NonNull
  public final TextView tvNeck;

  @NonNull
  public final TextView tvWaist;

  @NonNull
  public final TextView tvWrist;

  public ActivityCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bActivity, @NonNull Button bCalculate, @NonNull FrameLayout bGender,
      @NonNull EditText etAge, @NonNull UnitsField etForearm, @NonNull UnitsField etHeight,
      @NonNull UnitsField etHip, @NonNull UnitsField etHips, @NonNull UnitsField etLeg,
      @NonNull UnitsField etNeck, @NonNull UnitsField etWaist, @NonNull UnitsField etWeight,
      @NonNull UnitsField etWrist, @NonNull ImageButton ibAge, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibForearm, @NonNull ImageButton ibHeight, @NonNull ImageButton ibHip,
      @NonNull ImageButton ibHips, @NonNull ImageButton ibInfoForearm,
      @NonNull ImageButton ibInfoHip, @NonNull ImageButton ibInfoHips,
      @NonNull ImageButton ibInfoLeg, @NonNull ImageButton ibInfoNeck,
      @NonNull ImageButton ibInfoWaist, @NonNull ImageButton ibInfoWrist,
      @NonNull ImageButton ibLeg, @NonNull ImageButton ibNeck, @NonNull ImageButton ibWaist,
      @NonNull ImageButton ibWeight, @NonNull ImageButton ibWrist, @NonNull Button kgCmButton,
      @NonNull Button lbFtButton, @NonNull TextView tvActivity, @NonNull TextView tvCm,
      @NonNull TextView tvForearm, @NonNull TextView tvFt, @NonNull TextView tvGender,
      @NonNull TextView tvHip, @NonNull TextView tvHips, @NonNull TextView tvKg,
      @NonNull TextView tvLb, @NonNull TextView tvLeg, @NonNull TextView tvNeck,
      @NonNull TextView tvWaist, @NonNull TextView tvWrist) {
    this.rootView = rootView;
    this.bActivity = bActivity;
    this.bCalculate = bCalculate;
    this.bGender = bGender;
    this.etAge = etAge;
    this.etForearm = etForearm;
    this.etHeight = etHeight;
    this.etHip = etHip;
    this.etHips = etHips;
    this.etLeg = etLeg;
    this.etNeck = etNeck;
    this.etWaist = etWaist;
    this.etWeight = etWeight;
    this.etWrist = etWrist;
    this.ibAge = ibAge;
    this.ibBack = ibBack;
    this.ibForearm = ibForearm;
    this.ibHeight = ibHeight;
    this.ibHip = ibHip;
    this.ibHips = ibHips;
    this.ibInfoForearm = ibInfoForearm;
    this.ibInfoHip = ibInfoHip;
    this.ibInfoHips = ibInfoHips;
    this.ibInfoLeg = ibInfoLeg;
    this.ibInfoNeck = ibInfoNeck;
    this.ibInfoWaist = ibInfoWaist;
    this.ibInfoWrist = ibInfoWrist;
    this.ibLeg = ibLeg;
    this.ibNeck = ibNeck;
    this.ibWaist = ibWaist;
    this.ibWeight = ibWeight;
    this.ibWrist = ibWrist;
    this.kgCmButton = kgCmButton;
    this.lbFtButton = lbFtButton;
    this.tvActivity = tvActivity;
    this.tvCm = tvCm;
    this.tvForearm = tvForearm;
    this.tvFt = tvFt;
    this.tvGender = tvGender;
    this.tvHip = tvHip;
    this.tvHips = tvHips;
    this.tvKg = tvKg;
    this.tvLb = tvLb;
    this.tvLeg = tvLeg;
    this.tvNeck = tvNeck;
    this.tvWaist = tvWaist;
    this.tvWrist = tvWrist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

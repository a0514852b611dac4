package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the settings fragment, where each b-prefixed row is a LinearLayout used as a clickable
 * entry.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bChangeConsent;

  @NonNull
  public final LinearLayout bHelp;

  @NonNull
  public final LinearLayout bNotifications;

  @NonNull
  public final LinearLayout bPrivacyPolicy;

  @NonNull
  public final LinearLayout bProblemSolving;

  @NonNull
  public final LinearLayout bProfile;

  @NonNull
  public final LinearLayout bRate;

  @NonNull
  public final LinearLayout bRemoveAds;

  @NonNull
  public final LinearLayout bRemoveStats;

  @NonNull
  public final LinearLayout bThemes;

  /**
   * The two dividers are nested HorisontalDividerSettingsBinding objects, not views; get their
   * views through each binding.
   */
  @NonNull
  public final HorisontalDividerSettingsBinding changeConsentDivider;

  @NonNull
  public final ImageView ivProblemSolving;

  @NonNull
  public final HorisontalDividerSettingsBinding removeAdsDivider;

  @NonNull
  public final TextView tvSetGoal;

  /**
   * Ten LinearLayout rows come in a fixed order; as they share one type, a swapped argument
   * compiles without error.
   */
  public FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bChangeConsent, @NonNull LinearLayout bHelp,
      @NonNull LinearLayout bNotifications, @NonNull LinearLayout bPrivacyPolicy,
      @NonNull LinearLayout bProblemSolving, @NonNull LinearLayout bProfile,
      @NonNull LinearLayout bRate, @NonNull LinearLayout bRemoveAds,
      @NonNull LinearLayout bRemoveStats, @NonNull LinearLayout bThemes,
      @NonNull HorisontalDividerSettingsBinding changeConsentDivider,
      @NonNull ImageView ivProblemSolving,
      @NonNull HorisontalDividerSettingsBinding removeAdsDivider, @NonNull TextView tvSetGoal) {
    this.rootView = rootView;
    this.bChangeConsent = bChangeConsent;
    this.bHelp = bHelp;
    this.bNotifications = bNotifications;
    this.bPrivacyPolicy = bPrivacyPolicy;
    this.bProblemSolving = bProblemSolving;
    this.bProfile = bProfile;
    this.bRate = bRate;
    this.bRemoveAds = bRemoveAds;
    this.bRemoveStats = bRemoveStats;
    this.bThemes = bThemes;
    this.changeConsentDivider = changeConsentDivider;
    this.ivProblemSolving = ivProblemSolving;
    this.removeAdsDivider = removeAdsDivider;
    this.tvSetGoal = tvSetGoal;
  }

  /**
   * Returns the root LinearLayout of the settings fragment.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Binds the fragment_settings layout: a LinearLayout root with ten LinearLayout entries, an
 * ImageView, a TextView, and two included divider sub-layouts exposed as
 * HorisontalDividerSettingsBinding objects. inflate creates the tree, attaches it only when asked,
 * and calls bind, which resolves fourteen ids in a fixed order. Each divider is found as a plain
 * View and wrapped at once by its own binding before the next id is looked up. The first id not
 * found ends bind with a NullPointerException naming it; otherwise every field is set.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and the nine after it are LinearLayouts, not Buttons, so they offer only
   * LinearLayout and View methods.
   */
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
   * Nested binding for an included divider layout. The included root is found by id and wrapped,
   * so its inner views are reached through this object, and removeAdsDivider is built the same
   * way.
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
   * Fifteen parameters, including ten LinearLayouts in a row and two
   * HorisontalDividerSettingsBinding values. Only position tells same-typed arguments apart, so
   * keep bind's order.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root. The parent, when given, supplies layout
    // parameters, and attachment follows only if asked.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. With several ids absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.bChangeConsent;
      LinearLayout bChangeConsent = ViewBindings.findChildViewById(rootView, id);
      if (bChangeConsent == null) {
        break missingId;
      }

      id = R.id.bHelp;
      LinearLayout bHelp = ViewBindings.findChildViewById(rootView, id);
      if (bHelp == null) {
        break missingId;
      }

      id = R.id.bNotifications;
      LinearLayout bNotifications = ViewBindings.findChildViewById(rootView, id);
      if (bNotifications == null) {
        break missingId;
      }

      id = R.id.bPrivacyPolicy;
      LinearLayout bPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (bPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.bProblemSolving;
      LinearLayout bProblemSolving = ViewBindings.findChildViewById(rootView, id);
      if (bProblemSolving == null) {
        break missingId;
      }

      id = R.id.bProfile;
      LinearLayout bProfile = ViewBindings.findChildViewById(rootView, id);
      if (bProfile == null) {
        break missingId;
      }

      id = R.id.bRate;
      LinearLayout bRate = ViewBindings.findChildViewById(rootView, id);
      if (bRate == null) {
        break missingId;
      }

      id = R.id.bRemoveAds;
      LinearLayout bRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (bRemoveAds == null) {
        break missingId;
      }

      id = R.id.bRemoveStats;
      LinearLayout bRemoveStats = ViewBindings.findChildViewById(rootView, id);
      if (bRemoveStats == null) {
        break missingId;
      }

      id = R.id.bThemes;
      LinearLayout bThemes = ViewBindings.findChildViewById(rootView, id);
      if (bThemes == null) {
        break missingId;
      }

      id = R.id.changeConsentDivider;
      // Found as a plain View because it is the root of an included layout. Its own binding
      // decides what it holds.
      View changeConsentDivider = ViewBindings.findChildViewById(rootView, id);
      if (changeConsentDivider == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before ivProblemSolving is searched, so
      // anything the nested bind throws stops this method before the remaining lookups.
      HorisontalDividerSettingsBinding binding_changeConsentDivider = HorisontalDividerSettingsBinding.bind(changeConsentDivider);

      id = R.id.ivProblemSolving;
      ImageView ivProblemSolving = ViewBindings.findChildViewById(rootView, id);
      if (ivProblemSolving == null) {
        break missingId;
      }

      id = R.id.removeAdsDivider;
      View removeAdsDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsDivider == null) {
        break missingId;
      }
      // Same pattern as the first divider. Both dividers use one binding class over two separate
      // included instances, so the two objects hold different views.
      HorisontalDividerSettingsBinding binding_removeAdsDivider = HorisontalDividerSettingsBinding.bind(removeAdsDivider);

      id = R.id.tvSetGoal;
      TextView tvSetGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGoal == null) {
        break missingId;
      }

      // All fourteen lookups succeeded, and the two divider bindings are passed in place of their
      // raw views.
      return new FragmentSettingsBinding((LinearLayout) rootView, bChangeConsent, bHelp, bNotifications, bPrivacyPolicy, bProblemSolving, bProfile, bRate, bRemoveAds, bRemoveStats, bThemes, binding_changeConsentDivider, ivProblemSolving, binding_removeAdsDivider, tvSetGoal);
    }
    // For example, if only removeAdsDivider is absent, the twelve earlier lookups and the first
    // divider binding succeed, and id is R.id.removeAdsDivider here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

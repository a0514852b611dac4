/*
 * Gives typed, non-null references to the views of the activity_calculation_result layout. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by id in field-name
 * order, stops at the first absent one and throws with that id's resource name. Otherwise it
 * passes all views to the constructor in the same order as the fields. The constructor only stores
 * references, so a binding is exactly as complete as the bind call that built it.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class ActivityCalculationResultBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns; bind takes it by casting the view it is given, not
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button bRecalculate;

  /**
   * ibBack, ibFatPercentInfo, ibMetabolismInfo, ibNormalWeightInfo and ibShare are the five
   * ImageButton fields, each tied to the id of the same name.
   */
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
   * ivZone0 to ivZone6 are seven ImageViews with one id each, not held in an array. Adding a zone
   * therefore means a new id in the layout, a field, a constructor parameter and a lookup in bind,
   * all kept in the same order.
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

  /**
   * A LinearLayout found by id below the root, separate from rootView even though both have the
   * same type.
   */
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

  /**
   * Three TextViews, tvFatZone0 to tvFatZone2, each bound to its own id.
   */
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

  /**
   * Six TextViews, tvKgZone0 to tvKgZone5, bound one by one like the zone images.
   */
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
   * These four fields are typed plain View, so any widget class with the matching id satisfies
   * them; bind can fail on them only when the id is absent.
   */
  @NonNull
  public final View vBmiLeftWeight;

  @NonNull
  public final View vBmiRightWeight;

  @NonNull
  public final View vFatPercentageLeftWeight;

  @NonNull
  public final View vFatPercentageRightWeight;

  /**
   * Every argument is stored as given with no check, so code that calls this directly instead of
   * bind must supply all 38 child views itself. Many neighbouring parameters share the TextView
   * type, so swapping two of them compiles but binds the wrong views.
   */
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

  /**
   * Returns the stored LinearLayout typed as View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no layout params from the layout's root element
    // until that root is added to a parent somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view, inflate would return the parent instead of this layout's
    // root, so attaching is done by addView below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_calculation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculationResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the constructor and
    // leaves in id the first id, in field-name order, that had no view. For a layout missing both
    // tvFatZone1 and tvKgZone3, only tvFatZone1 is reported, because it is checked first.
    missingId: {
      id = R.id.bRecalculate;
      // findChildViewById is generic, so a view found under this id but of another class fails at
      // this assignment with ClassCastException instead of taking the missing-id path.
      Button bRecalculate = ViewBindings.findChildViewById(rootView, id);
      if (bRecalculate == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibFatPercentInfo;
      ImageButton ibFatPercentInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibFatPercentInfo == null) {
        break missingId;
      }

      id = R.id.ibMetabolismInfo;
      ImageButton ibMetabolismInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibMetabolismInfo == null) {
        break missingId;
      }

      id = R.id.ibNormalWeightInfo;
      ImageButton ibNormalWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibNormalWeightInfo == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      // The zone images are checked from ivZone0 upward; if ivZone2 is absent, nothing after it is
      // looked up, ivZone3 to ivZone6 included.
      id = R.id.ivZone0;
      ImageView ivZone0 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone0 == null) {
        break missingId;
      }

      id = R.id.ivZone1;
      ImageView ivZone1 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone1 == null) {
        break missingId;
      }

      id = R.id.ivZone2;
      ImageView ivZone2 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone2 == null) {
        break missingId;
      }

      id = R.id.ivZone3;
      ImageView ivZone3 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone3 == null) {
        break missingId;
      }

      id = R.id.ivZone4;
      ImageView ivZone4 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone4 == null) {
        break missingId;
      }

      id = R.id.ivZone5;
      ImageView ivZone5 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone5 == null) {
        break missingId;
      }

      id = R.id.ivZone6;
      ImageView ivZone6 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone6 == null) {
        break missingId;
      }

      // Typed as LinearLayout, so changing this container's class means editing the field, the
      // constructor and this lookup together.
      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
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

      id = R.id.tvFatPercentNumber;
      TextView tvFatPercentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercentNumber == null) {
        break missingId;
      }

      id = R.id.tvFatPercentStatus;
      TextView tvFatPercentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercentStatus == null) {
        break missingId;
      }

      id = R.id.tvFatZone0;
      TextView tvFatZone0 = ViewBindings.findChildViewById(rootView, id);
      if (tvFatZone0 == null) {
        break missingId;
      }

      id = R.id.tvFatZone1;
      TextView tvFatZone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFatZone1 == null) {
        break missingId;
      }

      id = R.id.tvFatZone2;
      TextView tvFatZone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFatZone2 == null) {
        break missingId;
      }

      id = R.id.tvIdealWeight;
      TextView tvIdealWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealWeight == null) {
        break missingId;
      }

      id = R.id.tvIdealWeightDifference;
      TextView tvIdealWeightDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealWeightDifference == null) {
        break missingId;
      }

      id = R.id.tvKgZone0;
      TextView tvKgZone0 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone0 == null) {
        break missingId;
      }

      id = R.id.tvKgZone1;
      TextView tvKgZone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone1 == null) {
        break missingId;
      }

      id = R.id.tvKgZone2;
      TextView tvKgZone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone2 == null) {
        break missingId;
      }

      id = R.id.tvKgZone3;
      TextView tvKgZone3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone3 == null) {
        break missingId;
      }

      id = R.id.tvKgZone4;
      TextView tvKgZone4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone4 == null) {
        break missingId;
      }

      id = R.id.tvKgZone5;
      TextView tvKgZone5 = ViewBindings.findChildViewById(rootView, id);
      if (tvKgZone5 == null) {
        break missingId;
      }

      id = R.id.tvMetabolismNumber;
      TextView tvMetabolismNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolismNumber == null) {
        break missingId;
      }

      id = R.id.tvNormalWeight;
      TextView tvNormalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalWeight == null) {
        break missingId;
      }

      id = R.id.tvNormalWeightDifference;
      TextView tvNormalWeightDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalWeightDifference == null) {
        break missingId;
      }

      id = R.id.tvWeightZoneNumber;
      TextView tvWeightZoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightZoneNumber == null) {
        break missingId;
      }

      id = R.id.tvWeightZoneText;
      TextView tvWeightZoneText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightZoneText == null) {
        break missingId;
      }

      // These last four lookups close the chain; passing them means all 38 children were found.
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

      id = R.id.vFatPercentageLeftWeight;
      View vFatPercentageLeftWeight = ViewBindings.findChildViewById(rootView, id);
      if (vFatPercentageLeftWeight == null) {
        break missingId;
      }

      id = R.id.vFatPercentageRightWeight;
      View vFatPercentageRightWeight = ViewBindings.findChildViewById(rootView, id);
      if (vFatPercentageRightWeight == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. rootView is cast here, so a root that is not a
      // LinearLayout surfaces as ClassCastException only once every child id is present.
      return new ActivityCalculationResultBinding((LinearLayout) rootView, bRecalculate, ibBack, ibFatPercentInfo, ibMetabolismInfo, ibNormalWeightInfo, ibShare, ivZone0, ivZone1, ivZone2, ivZone3, ivZone4, ivZone5, ivZone6, resultsContainer, tvBodyMassIndexNumber, tvBodyMassIndexStatus, tvFatPercentNumber, tvFatPercentStatus, tvFatZone0, tvFatZone1, tvFatZone2, tvIdealWeight, tvIdealWeightDifference, tvKgZone0, tvKgZone1, tvKgZone2, tvKgZone3, tvKgZone4, tvKgZone5, tvMetabolismNumber, tvNormalWeight, tvNormalWeightDifference, tvWeightZoneNumber, tvWeightZoneText, vBmiLeftWeight, vBmiRightWeight, vFatPercentageLeftWeight, vFatPercentageRightWeight);
    }
    // getResourceName turns the numeric id into its package-qualified name, for example one ending
    // in id/tvKgZone3. It throws Resources.NotFoundException for an id those resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: any gap ends in this exception, whose message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

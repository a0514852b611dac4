/*
 * Collects the views of the activity_calculator layout into typed, non-null fields. inflate builds
 * the tree and calls bind; bind finds each child by id in field-name order; the constructor stores
 * what bind found. The children are nine UnitsField views, one EditText, eighteen ImageButtons,
 * thirteen TextViews, three Buttons and two FrameLayouts. bind stops at the first absent id and
 * throws with its resource name, so no binding is built with a gap.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * The layout root, cast from the view passed to bind; getRoot hands back this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bActivity and bGender are typed FrameLayout, not Button. A view of another class under either
   * id fails in bind with ClassCastException rather than being reported as a missing view.
   */
  @NonNull
  public final FrameLayout bActivity;

  @NonNull
  public final Button bCalculate;

  @NonNull
  public final FrameLayout bGender;

  /**
   * etAge is the only input typed EditText; the other nine et fields are UnitsField.
   */
  @NonNull
  public final EditText etAge;

  /**
   * Forearm, hip, hips, leg, neck, waist and wrist each have four views here: a UnitsField, an
   * ImageButton, an ibInfo ImageButton and a TextView. Height and weight have only the UnitsField
   * and the ImageButton, and age has its EditText and an ImageButton.
   */
  @NonNull
  public final UnitsField etForearm;

  @NonNull
  public final UnitsField etHeight;

  /**
   * etHip and etHips are different views with different ids, as are ibHip and ibHips, ibInfoHip
   * and ibInfoHips, and tvHip and tvHips. Mixing up a pair compiles but wires the wrong view.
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

  /**
   * The seven ibInfo ImageButtons are separate from the plain ib buttons of the same measurement;
   * for example, ibInfoNeck and ibNeck each have their own id and field.
   */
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
   * kgCmButton and lbFtButton are Buttons, while tvKg, tvLb, tvCm and tvFt are TextViews bound on
   * their own; bind does not link any button to any label.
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

  /**
   * Takes 46 child views by position after the root, and many share a type, so the argument order
   * must follow the field order exactly. The compiler catches a swapped FrameLayout and TextView
   * but not two swapped ImageButtons.
   */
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

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params written on the layout's root element stay unresolved
    // until the root is added to a parent elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching there would make it return the parent rather
    // than this layout's root. addView does the attaching instead and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break from this block always leaves in id the id that
    // came back empty. The checks follow field-name order, so a layout without etNeck and tvWaist
    // reports etNeck.
    missingId: {
      id = R.id.bActivity;
      // The generic lookup casts at this assignment, so the wrong widget class under an expected
      // id throws ClassCastException, not the missing-view exception below.
      FrameLayout bActivity = ViewBindings.findChildViewById(rootView, id);
      if (bActivity == null) {
        break missingId;
      }

      id = R.id.bCalculate;
      Button bCalculate = ViewBindings.findChildViewById(rootView, id);
      if (bCalculate == null) {
        break missingId;
      }

      id = R.id.bGender;
      FrameLayout bGender = ViewBindings.findChildViewById(rootView, id);
      if (bGender == null) {
        break missingId;
      }

      id = R.id.etAge;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etForearm;
      UnitsField etForearm = ViewBindings.findChildViewById(rootView, id);
      if (etForearm == null) {
        break missingId;
      }

      id = R.id.etHeight;
      UnitsField etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etHip;
      UnitsField etHip = ViewBindings.findChildViewById(rootView, id);
      if (etHip == null) {
        break missingId;
      }

      id = R.id.etHips;
      UnitsField etHips = ViewBindings.findChildViewById(rootView, id);
      if (etHips == null) {
        break missingId;
      }

      id = R.id.etLeg;
      UnitsField etLeg = ViewBindings.findChildViewById(rootView, id);
      if (etLeg == null) {
        break missingId;
      }

      id = R.id.etNeck;
      UnitsField etNeck = ViewBindings.findChildViewById(rootView, id);
      if (etNeck == null) {
        break missingId;
      }

      id = R.id.etWaist;
      UnitsField etWaist = ViewBindings.findChildViewById(rootView, id);
      if (etWaist == null) {
        break missingId;
      }

      id = R.id.etWeight;
      UnitsField etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.etWrist;
      UnitsField etWrist = ViewBindings.findChildViewById(rootView, id);
      if (etWrist == null) {
        break missingId;
      }

      // The eighteen ImageButton checks run in name order, which puts the seven ibInfo ids after
      // ibHips and before ibLeg.
      id = R.id.ibAge;
      ImageButton ibAge = ViewBindings.findChildViewById(rootView, id);
      if (ibAge == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibForearm;
      ImageButton ibForearm = ViewBindings.findChildViewById(rootView, id);
      if (ibForearm == null) {
        break missingId;
      }

      id = R.id.ibHeight;
      ImageButton ibHeight = ViewBindings.findChildViewById(rootView, id);
      if (ibHeight == null) {
        break missingId;
      }

      id = R.id.ibHip;
      ImageButton ibHip = ViewBindings.findChildViewById(rootView, id);
      if (ibHip == null) {
        break missingId;
      }

      id = R.id.ibHips;
      ImageButton ibHips = ViewBindings.findChildViewById(rootView, id);
      if (ibHips == null) {
        break missingId;
      }

      id = R.id.ibInfoForearm;
      ImageButton ibInfoForearm = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoForearm == null) {
        break missingId;
      }

      id = R.id.ibInfoHip;
      ImageButton ibInfoHip = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoHip == null) {
        break missingId;
      }

      id = R.id.ibInfoHips;
      ImageButton ibInfoHips = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoHips == null) {
        break missingId;
      }

      id = R.id.ibInfoLeg;
      ImageButton ibInfoLeg = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoLeg == null) {
        break missingId;
      }

      id = R.id.ibInfoNeck;
      ImageButton ibInfoNeck = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoNeck == null) {
        break missingId;
      }

      id = R.id.ibInfoWaist;
      ImageButton ibInfoWaist = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoWaist == null) {
        break missingId;
      }

      id = R.id.ibInfoWrist;
      ImageButton ibInfoWrist = ViewBindings.findChildViewById(rootView, id);
      if (ibInfoWrist == null) {
        break missingId;
      }

      id = R.id.ibLeg;
      ImageButton ibLeg = ViewBindings.findChildViewById(rootView, id);
      if (ibLeg == null) {
        break missingId;
      }

      id = R.id.ibNeck;
      ImageButton ibNeck = ViewBindings.findChildViewById(rootView, id);
      if (ibNeck == null) {
        break missingId;
      }

      id = R.id.ibWaist;
      ImageButton ibWaist = ViewBindings.findChildViewById(rootView, id);
      if (ibWaist == null) {
        break missingId;
      }

      id = R.id.ibWeight;
      ImageButton ibWeight = ViewBindings.findChildViewById(rootView, id);
      if (ibWeight == null) {
        break missingId;
      }

      id = R.id.ibWrist;
      ImageButton ibWrist = ViewBindings.findChildViewById(rootView, id);
      if (ibWrist == null) {
        break missingId;
      }

      // The two unit buttons are checked after every ImageButton and before any TextView.
      id = R.id.kgCmButton;
      Button kgCmButton = ViewBindings.findChildViewById(rootView, id);
      if (kgCmButton == null) {
        break missingId;
      }

      id = R.id.lbFtButton;
      Button lbFtButton = ViewBindings.findChildViewById(rootView, id);
      if (lbFtButton == null) {
        break missingId;
      }

      // Labels are checked last, so a layout lacking only a TextView still goes through all 33
      // earlier lookups before this block throws.
      id = R.id.tvActivity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvCm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tvForearm;
      TextView tvForearm = ViewBindings.findChildViewById(rootView, id);
      if (tvForearm == null) {
        break missingId;
      }

      id = R.id.tvFt;
      TextView tvFt = ViewBindings.findChildViewById(rootView, id);
      if (tvFt == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHip;
      TextView tvHip = ViewBindings.findChildViewById(rootView, id);
      if (tvHip == null) {
        break missingId;
      }

      id = R.id.tvHips;
      TextView tvHips = ViewBindings.findChildViewById(rootView, id);
      if (tvHips == null) {
        break missingId;
      }

      id = R.id.tvKg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tvLb;
      TextView tvLb = ViewBindings.findChildViewById(rootView, id);
      if (tvLb == null) {
        break missingId;
      }

      id = R.id.tvLeg;
      TextView tvLeg = ViewBindings.findChildViewById(rootView, id);
      if (tvLeg == null) {
        break missingId;
      }

      id = R.id.tvNeck;
      TextView tvNeck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeck == null) {
        break missingId;
      }

      id = R.id.tvWaist;
      TextView tvWaist = ViewBindings.findChildViewById(rootView, id);
      if (tvWaist == null) {
        break missingId;
      }

      id = R.id.tvWrist;
      TextView tvWrist = ViewBindings.findChildViewById(rootView, id);
      if (tvWrist == null) {
        break missingId;
      }

      // Runs only when all 46 lookups found a view. The root is cast to LinearLayout here, so a
      // root of another type fails only after every child has been found.
      return new ActivityCalculatorBinding((LinearLayout) rootView, bActivity, bCalculate, bGender, etAge, etForearm, etHeight, etHip, etHips, etLeg, etNeck, etWaist, etWeight, etWrist, ibAge, ibBack, ibForearm, ibHeight, ibHip, ibHips, ibInfoForearm, ibInfoHip, ibInfoHips, ibInfoLeg, ibInfoNeck, ibInfoWaist, ibInfoWrist, ibLeg, ibNeck, ibWaist, ibWeight, ibWrist, kgCmButton, lbFtButton, tvActivity, tvCm, tvForearm, tvFt, tvGender, tvHip, tvHips, tvKg, tvLb, tvLeg, tvNeck, tvWaist, tvWrist);
    }
    // getResourceName maps the id to its package-qualified entry name, such as one ending in
    // id/etWrist. An id absent from these resources makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that name, the only clue to which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

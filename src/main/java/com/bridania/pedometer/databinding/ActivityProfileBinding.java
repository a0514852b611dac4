/*
 * Binds the activity_profile layout: a LinearLayout root, one ImageButton and six TextViews.
 * Inflating passes the new root to bind, which resolves each child by id in declaration order. The
 * binding is built only when every child is present; otherwise bind throws a NullPointerException
 * naming the first absent id. Fields are final, so a binding keeps pointing at the same view
 * objects and must be recreated if the layout is inflated again.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvSetFirstDayOfWeek;

  @NonNull
  public final TextView tvSetGender;

  @NonNull
  public final TextView tvSetHeight;

  @NonNull
  public final TextView tvSetStepLength;

  @NonNull
  public final TextView tvSetUnits;

  @NonNull
  public final TextView tvSetWeight;

  /**
   * Takes the views in the same order bind passes them. Six of the seven children share the
   * TextView type, so swapping two of those arguments still compiles but puts each view in the
   * wrong field.
   */
  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull TextView tvSetFirstDayOfWeek, @NonNull TextView tvSetGender,
      @NonNull TextView tvSetHeight, @NonNull TextView tvSetStepLength,
      @NonNull TextView tvSetUnits, @NonNull TextView tvSetWeight) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvSetFirstDayOfWeek = tvSetFirstDayOfWeek;
    this.tvSetGender = tvSetGender;
    this.tvSetHeight = tvSetHeight;
    this.tvSetStepLength = tvSetStepLength;
    this.tvSetUnits = tvSetUnits;
    this.tvSetWeight = tvSetWeight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. When several ids are absent, only the first one in this order
    // is reported.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tvSetFirstDayOfWeek;
      TextView tvSetFirstDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSetFirstDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvSetGender;
      TextView tvSetGender = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGender == null) {
        break missingId;
      }

      id = R.id.tvSetHeight;
      TextView tvSetHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSetHeight == null) {
        break missingId;
      }

      id = R.id.tvSetStepLength;
      TextView tvSetStepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSetStepLength == null) {
        break missingId;
      }

      id = R.id.tvSetUnits;
      TextView tvSetUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUnits == null) {
        break missingId;
      }

      id = R.id.tvSetWeight;
      TextView tvSetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWeight == null) {
        break missingId;
      }

      return new ActivityProfileBinding((LinearLayout) rootView, ibBack, tvSetFirstDayOfWeek, tvSetGender, tvSetHeight, tvSetStepLength, tvSetUnits, tvSetWeight);
    }
    // Runs only after a break, so id is the resource id whose lookup produced null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

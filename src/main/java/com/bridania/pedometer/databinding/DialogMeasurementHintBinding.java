/*
 * Binds the dialog_measurement_hint layout: a LinearLayout root with an ImageButton, ibClose, and
 * an ImageView, ivMeasurementHint. inflate creates the tree and passes it to bind, which checks
 * the two ids in that order. bind throws a NullPointerException naming the first absent one, or
 * returns a binding that holds both.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogMeasurementHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Only the ImageView reference is kept. The picture comes from the layout or from code using the
   * binding.
   */
  @NonNull
  public final ImageView ivMeasurementHint;

  public DialogMeasurementHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ImageView ivMeasurementHint) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivMeasurementHint = ivMeasurementHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasurementHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. The optional attach happens
    // after inflating.
    View root = inflater.inflate(R.layout.dialog_measurement_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasurementHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivMeasurementHint;
      ImageView ivMeasurementHint = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasurementHint == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point.
      return new DialogMeasurementHintBinding((LinearLayout) rootView, ibClose, ivMeasurementHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

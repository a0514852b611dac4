/*
 * Binds the dialog_step_length layout: a FrameLayout root holding two Buttons, three
 * NumberPickerViews, a LinearLayout named stepLengthPicker, a SwitchCompat and a TextView. inflate
 * builds the tree, attaches it only on request, and calls bind, which resolves the eight children
 * by id in a fixed order. The binding is built only when all eight are found. The first absent id
 * ends the search with a NullPointerException naming it.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogStepLengthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  @NonNull
  public final NumberPickerView npvInteger;

  @NonNull
  public final NumberPickerView npvMeasure;

  @NonNull
  public final NumberPickerView npvTenth;

  /**
   * A LinearLayout looked up on its own, apart from the pickers. findChildViewById searches whole
   * subtrees, so each picker is reached through its own lookup whether or not it sits inside this
   * layout.
   */
  @NonNull
  public final LinearLayout stepLengthPicker;

  /**
   * SwitchCompat from AndroidX AppCompat. The layout must declare that class, or a subclass, under
   * swAutoStepLength.
   */
  @NonNull
  public final SwitchCompat swAutoStepLength;

  @NonNull
  public final TextView tvAutoStepLength;

  /**
   * Nine parameters, and several share a type (two Buttons, three pickers), so any caller other
   * than bind must keep this order.
   */
  public DialogStepLengthBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull NumberPickerView npvInteger,
      @NonNull NumberPickerView npvMeasure, @NonNull NumberPickerView npvTenth,
      @NonNull LinearLayout stepLengthPicker, @NonNull SwitchCompat swAutoStepLength,
      @NonNull TextView tvAutoStepLength) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.npvInteger = npvInteger;
    this.npvMeasure = npvMeasure;
    this.npvTenth = npvTenth;
    this.stepLengthPicker = stepLengthPicker;
    this.swAutoStepLength = swAutoStepLength;
    this.tvAutoStepLength = tvAutoStepLength;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStepLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so it returns the layout's own root. The parent, if given, only supplies
    // layout parameters before addView.
    View root = inflater.inflate(R.layout.dialog_step_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStepLengthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed bCancel, bOk, npvInteger, npvMeasure, npvTenth, stepLengthPicker,
    // swAutoStepLength, tvAutoStepLength. The first null breaks out, and the rest are never
    // searched.
    missingId: {
      id = R.id.bCancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bOk;
      Button bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.npvInteger;
      NumberPickerView npvInteger = ViewBindings.findChildViewById(rootView, id);
      if (npvInteger == null) {
        break missingId;
      }

      id = R.id.npvMeasure;
      NumberPickerView npvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (npvMeasure == null) {
        break missingId;
      }

      id = R.id.npvTenth;
      NumberPickerView npvTenth = ViewBindings.findChildViewById(rootView, id);
      if (npvTenth == null) {
        break missingId;
      }

      id = R.id.stepLengthPicker;
      LinearLayout stepLengthPicker = ViewBindings.findChildViewById(rootView, id);
      if (stepLengthPicker == null) {
        break missingId;
      }

      id = R.id.swAutoStepLength;
      SwitchCompat swAutoStepLength = ViewBindings.findChildViewById(rootView, id);
      if (swAutoStepLength == null) {
        break missingId;
      }

      id = R.id.tvAutoStepLength;
      TextView tvAutoStepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStepLength == null) {
        break missingId;
      }

      // All eight views were found. The root is cast to FrameLayout, which throws
      // ClassCastException if it is another type.
      return new DialogStepLengthBinding((FrameLayout) rootView, bCancel, bOk, npvInteger, npvMeasure, npvTenth, stepLengthPicker, swAutoStepLength, tvAutoStepLength);
    }
    // id here is the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already-inflated view tree rooted in a FrameLayout, with bCancel and bOk Buttons and
 * three NumberPickerViews: npvInteger, npvMeasure and npvTenth. bind finds the five children by id
 * in that order. It returns a binding when all are present and otherwise throws a
 * NullPointerException naming the first absent id. The caller inflates the tree before calling it.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogWeightPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  /**
   * The three picker fields share a type, so only their ids tell them apart, and each must be
   * declared under its own id in the layout.
   */
  @NonNull
  public final NumberPickerView npvInteger;

  @NonNull
  public final NumberPickerView npvMeasure;

  @NonNull
  public final NumberPickerView npvTenth;

  /**
   * Argument order must match bind's call, since the pickers cannot be told apart by type.
   */
  public DialogWeightPickerBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull NumberPickerView npvInteger, @NonNull NumberPickerView npvMeasure,
      @NonNull NumberPickerView npvTenth) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.npvInteger = npvInteger;
    this.npvMeasure = npvMeasure;
    this.npvTenth = npvTenth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightPickerBinding bind(@NonNull View rootView) {
    int id;
    // An early break skips construction, and id then still holds the resource id of the view not
    // found.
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

      return new DialogWeightPickerBinding((FrameLayout) rootView, bCancel, bOk, npvInteger, npvMeasure, npvTenth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking one of the five ids fails when binding
    // rather than later at field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_first_day_of_week layout: a FrameLayout root with two Buttons and a
 * NumberPickerView from the numberpickerview library. Inflation creates the tree and passes it to
 * bind, which resolves bCancel, bOk and npvDays in that order. bind either returns a binding with
 * all three or throws a NullPointerException naming the first absent id.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogFirstDayOfWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  /**
   * Third-party picker widget. The layout must declare this class, or a subclass, under npvDays
   * for the typed lookup to succeed without ClassCastException.
   */
  @NonNull
  public final NumberPickerView npvDays;

  public DialogFirstDayOfWeekBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull NumberPickerView npvDays) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.npvDays = npvDays;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the returned view is the layout root
    // and not the parent. The parent only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_first_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstDayOfWeekBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.npvDays;
      NumberPickerView npvDays = ViewBindings.findChildViewById(rootView, id);
      if (npvDays == null) {
        break missingId;
      }

      // Reached only once all three views are found.
      return new DialogFirstDayOfWeekBinding((FrameLayout) rootView, bCancel, bOk, npvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_height_picker layout: a FrameLayout root, bCancel and bOk Buttons, and three
 * NumberPickerViews named npvInteger, npvMeasure and npvTenth. The inflate method builds the tree
 * and calls bind, which looks up the five children in order. bind throws a NullPointerException
 * naming the first absent one; otherwise it returns them all in one binding.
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

public final class DialogHeightPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  /**
   * The three picker fields share one type, so the constructor cannot tell them apart. bind passes
   * them in the order npvInteger, npvMeasure, npvTenth to match its parameters.
   */
  @NonNull
  public final NumberPickerView npvInteger;

  @NonNull
  public final NumberPickerView npvMeasure;

  @NonNull
  public final NumberPickerView npvTenth;

  public DialogHeightPickerBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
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
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, which keeps the return value the dialog's own
    // root. Attachment, if asked for, is done by addView next.
    View root = inflater.inflate(R.layout.dialog_height_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightPickerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out early skips the constructor entirely, so no partly filled binding is ever
    // created by bind.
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

      return new DialogHeightPickerBinding((FrameLayout) rootView, bCancel, bOk, npvInteger, npvMeasure, npvTenth);
    }
    // If bCancel, bOk and npvInteger were found but npvMeasure was not, id is R.id.npvMeasure here
    // and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already-inflated view tree rooted in a FrameLayout that holds bCancel and bOk Buttons
 * and an EditText, etNorm. bind finds the three children by id in that order and throws a
 * NullPointerException naming the first absent one. Instances come from bind or the constructor.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogNormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  /**
   * The code using this binding reads and writes this field's text. The binding itself does no
   * parsing or validation of it.
   */
  @NonNull
  public final EditText etNorm;

  public DialogNormBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull EditText etNorm) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.etNorm = etNorm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormBinding bind(@NonNull View rootView) {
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

      id = R.id.etNorm;
      EditText etNorm = ViewBindings.findChildViewById(rootView, id);
      if (etNorm == null) {
        break missingId;
      }

      // Root cast to FrameLayout, which throws ClassCastException if the tree has another top
      // element.
      return new DialogNormBinding((FrameLayout) rootView, bCancel, bOk, etNorm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the FrameLayout-rooted dialog_clear_stats layout, which holds two Buttons, bCancel and
 * bOk. The three-argument inflate creates the tree, optionally attaches it, and hands it to bind.
 * bind checks bCancel, then bOk, and throws a NullPointerException naming whichever is absent
 * first.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class DialogClearStatsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  public DialogClearStatsBinding(@NonNull FrameLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Offered only in this three-argument form. Pass null and false to inflate without a container,
   * since attachToParent true with a null parent throws in addView.
   */
  @NonNull
  public static DialogClearStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clear_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bCancel is looked up first, so if both buttons are absent the error names bCancel.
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

      return new DialogClearStatsBinding((FrameLayout) rootView, bCancel, bOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

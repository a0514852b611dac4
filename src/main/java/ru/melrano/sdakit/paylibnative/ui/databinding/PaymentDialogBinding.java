package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a dialog layout; holds already-resolved child views and offers no bind method
 * of its own.
 */
public final class PaymentDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View dividerView;

  public final ImageView imageView;

  public final TextView titleView;

  public PaymentDialogBinding(ConstraintLayout rootView, View dividerView,
      ImageView imageView, TextView titleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

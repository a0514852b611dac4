/*
 * View binding for a payment summary ConstraintLayout with a source icon, an amount and a title.
 * bind requires four child views, a bottom sheet handle plus those three, and throws
 * NullPointerException naming the first one it cannot find.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentSourceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final TextView amountView;

  public final TextView titleView;

  public PaymentSourceBinding(ConstraintLayout rootView, ImageView iconView,
      TextView amountView, TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.amountView = amountView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentSourceBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the break path can report it; with the handle and icon
    // present but the amount absent, the message names tv_payment_amount and tv_title is never
    // checked.
    missingId: {
      id = R.id.bottom_sheet_handle;
      // The handle must exist for the binding to be built, but it is not stored.
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.iv_payment_source;
      ImageView ivPaymentSource = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSource == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaymentSourceBinding((ConstraintLayout) rootView, ivPaymentSource, tvPaymentAmount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

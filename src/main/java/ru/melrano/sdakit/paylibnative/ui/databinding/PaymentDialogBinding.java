/*
 * View binding for a dialog ConstraintLayout with a divider, an image and a title; bind resolves
 * them by id on the root, and inflate routes the inflated view to bind.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.LinearLayout;
import android.widget.EditText;
import com.pedometer.nogps.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

  /** Inflates R.layout.paylib_native_payment_dialog (under parent when attachToParent). */
  public static PaymentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_payment_dialog, parent, attachToParent);
    // Attaching makes inflate return the parent, so its last child, the view just added, is bound;
    // this needs a non-null parent.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static PaymentDialogBinding bind(View root) {
    // divider_view is kept as a plain View with no cast, and absent ids leave null fields rather
    // than throwing.
    return new PaymentDialogBinding((ConstraintLayout) root, root.findViewById(R.id.divider_view), (ImageView) root.findViewById(R.id.image_view), (TextView) root.findViewById(R.id.title_view));
  }
}

/*
 * Adds the web payment widget's layout to its parent and keeps a reference to the check mark found
 * there.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

/** The views of the payment way widget: its check mark, merged into the widget. */
public final class PaylibNativeViewWidgetWebPaymentBinding implements ViewBinding {
  /**
   * The root is the parent the layout was inflated into, not a view the layout created.
   */
  public final ViewGroup rootView;

  public final ImageView widgetCheckbox;

  public PaylibNativeViewWidgetWebPaymentBinding(ViewGroup rootView, ImageView widgetCheckbox) {
    this.rootView = rootView;
    this.widgetCheckbox = widgetCheckbox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaylibNativeViewWidgetWebPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Because the parent is non-null, the layout's views are attached to it, and the check mark is
    // then found under the parent.
    inflater.inflate(R.layout.paylib_native_view_widget_web_payment, parent);
    // A layout without widget_checkbox leaves widgetCheckbox null.
    return new PaylibNativeViewWidgetWebPaymentBinding(parent, parent.findViewById(R.id.widget_checkbox));
  }
}

/*
 * Wraps a widget view that has already been inflated and finds its check mark in it; unlike the
 * inflating bindings, it adds no views.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

/** The views of the SberPay widget: its check mark. */
public final class SberpayItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView widgetCheckbox;

  public SberpayItemBinding(View rootView, ImageView widgetCheckbox) {
    this.rootView = rootView;
    this.widgetCheckbox = widgetCheckbox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SberpayItemBinding bind(View rootView) {
    // The check mark is searched for under rootView, and a missing id leaves widgetCheckbox null.
    return new SberpayItemBinding(rootView, rootView.findViewById(R.id.widget_checkbox));
  }
}

package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a header with title, subtitle and image views under a ConstraintLayout root.
 */
public final class HeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final ImageView imageView;

  public final TextView subtitleView;

  public HeaderBinding(ConstraintLayout rootView, TextView titleView,
      ImageView imageView, TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

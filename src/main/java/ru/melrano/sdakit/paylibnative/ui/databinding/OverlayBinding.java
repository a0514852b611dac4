/*
 * View-binding holder for a FrameLayout root with a logo image, an inner ConstraintLayout
 * container and an inner FrameLayout; callers pass views that are already resolved to the
 * constructor.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView logoView;

  public final ConstraintLayout containerView;

  public final FrameLayout frameView;

  public OverlayBinding(FrameLayout rootView, ImageView logoView,
      ConstraintLayout containerView, FrameLayout frameView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.containerView = containerView;
    this.frameView = frameView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

/*
 * View-binding holder for a ConstraintLayout with pay and cancel buttons, an inner container and a
 * nested LoadingBinding as its progress block. Whoever constructs it must supply views that are
 * already resolved.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton;

public final class ButtonsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PaylibButton payButton;

  public final PaylibButton cancelButton;

  public final ConstraintLayout containerView;

  /**
   * This is a separate binding, so its message view is reached through progressBlock.messageView.
   */
  public final LoadingBinding progressBlock;

  public ButtonsBinding(ConstraintLayout rootView, PaylibButton payButton,
      PaylibButton cancelButton, ConstraintLayout containerView,
      LoadingBinding progressBlock) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.cancelButton = cancelButton;
    this.containerView = containerView;
    this.progressBlock = progressBlock;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton;

/**
 * View binding for an input screen with its own header and footer sub-bindings and separate hint
 * and error text views.
 */
public final class InputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final PaylibButton payButton;

  public final EditText inputField;

  public final IconCloseBinding headerBlock;

  public final BlockBinding footerBlock;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView hintView;

  public final TextView errorView;

  public InputBinding(ConstraintLayout rootView, ImageView iconView,
      PaylibButton payButton, EditText inputField,
      IconCloseBinding headerBlock, BlockBinding footerBlock,
      TextView titleView, TextView subtitleView, TextView hintView,
      TextView errorView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.payButton = payButton;
    this.inputField = inputField;
    this.headerBlock = headerBlock;
    this.footerBlock = footerBlock;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.errorView = errorView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

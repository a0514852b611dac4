package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysView;

/**
 * View binding for the main payment screen; header, summary and loading areas are nested bindings,
 * each owning its own subtree.
 */
public final class MainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final IconCloseBinding sheetHeader;

  public final PaymentSourceBinding summaryBlock;

  public final BlockBinding loadingBlock;

  public final LinearLayout optionsLayout;

  public final TextView statusView;

  public final PaylibButton confirmButton;

  public final PaymentWaysView paymentWaysView;

  public final ConstraintLayout contentLayout;

  public final View dividerView;

  public MainBinding(ConstraintLayout rootView, IconCloseBinding sheetHeader,
      PaymentSourceBinding summaryBlock, BlockBinding loadingBlock,
      LinearLayout optionsLayout, TextView statusView,
      PaylibButton confirmButton, PaymentWaysView paymentWaysView,
      ConstraintLayout contentLayout, View dividerView) {
    this.rootView = rootView;
    this.sheetHeader = sheetHeader;
    this.summaryBlock = summaryBlock;
    this.loadingBlock = loadingBlock;
    this.optionsLayout = optionsLayout;
    this.statusView = statusView;
    this.confirmButton = confirmButton;
    this.paymentWaysView = paymentWaysView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

/*
 * View binding for the main payment sheet: a ConstraintLayout holding a sheet header, a summary
 * block, a loading block, an options list, a status text, a confirm button, a PaymentWaysView, a
 * content layout and a divider. inflate loads the layout, and bind resolves each part by id on the
 * root, building three nested bindings along the way.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import com.pedometer.nogps.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysView;

public final class MainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Built by IconCloseBinding.bind, so the sheet header must contain an icon_close view.
   */
  public final IconCloseBinding sheetHeader;

  /**
   * Built by PaymentSourceBinding.bind, which requires a handle, an icon, an amount and a title
   * view.
   */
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

  /** Inflates R.layout.paylib_native_main (under parent when attachToParent). */
  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_main, parent, attachToParent);
    // Attaching makes inflate return the parent, so its last child, the new view, is bound; a null
    // parent with attachToParent set fails here.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static MainBinding bind(View root) {
    // Arguments are evaluated left to right, so an absent icon_close in the sheet header throws
    // before the summary block is checked; views found by plain findViewById may be null.
    return new MainBinding((ConstraintLayout) root, IconCloseBinding.bind(root.findViewById(R.id.sheet_header)), PaymentSourceBinding.bind(root.findViewById(R.id.summary_block)), BlockBinding.bind(root.findViewById(R.id.loading_block)), (LinearLayout) root.findViewById(R.id.options_layout), (TextView) root.findViewById(R.id.status_view), (PaylibButton) root.findViewById(R.id.confirm_button), (PaymentWaysView) root.findViewById(R.id.payment_ways_view), (ConstraintLayout) root.findViewById(R.id.content_layout), root.findViewById(R.id.divider_view));
  }
}

/*
 * View binding for an input screen: a ConstraintLayout with an icon, a pay button, an EditText,
 * and title, subtitle, hint and error texts, plus header and footer blocks that are bindings
 * themselves. inflate loads the layout and passes the new root to bind, which fills every field by
 * id lookup on that root.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.LinearLayout;
import com.pedometer.nogps.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton;

public final class InputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final PaylibButton payButton;

  public final EditText inputField;

  /**
   * Built by IconCloseBinding.bind, so the header block must contain an icon_close view.
   */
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

  /** Inflates R.layout.paylib_native_input (under parent when attachToParent). */
  public static InputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_input, parent, attachToParent);
    // Attaching makes inflate return the parent, so its last child, the view just added, is bound;
    // attachToParent therefore needs a non-null parent.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static InputBinding bind(View root) {
    // Arguments run left to right, so the header block is checked after the first three lookups
    // and can throw NullPointerException naming icon_close; plain findViewById results may be null
    // and are stored unchanged.
    return new InputBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.icon_view), (PaylibButton) root.findViewById(R.id.pay_button), (EditText) root.findViewById(R.id.input_field), IconCloseBinding.bind(root.findViewById(R.id.header_block)), BlockBinding.bind(root.findViewById(R.id.footer_block)), (TextView) root.findViewById(R.id.title_view), (TextView) root.findViewById(R.id.subtitle_view), (TextView) root.findViewById(R.id.hint_view), (TextView) root.findViewById(R.id.error_view));
  }
}

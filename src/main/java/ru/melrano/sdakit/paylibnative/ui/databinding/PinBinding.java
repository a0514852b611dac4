/*
 * View binding for a PIN entry screen: a ConstraintLayout with an icon, a back icon, a confirm
 * button, title and subtitle texts, an EditText, and nested header and footer blocks. inflate
 * loads the layout, and bind resolves each part by id on the root.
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

public final class PinBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final ImageView backIconView;

  /**
   * Built by IconCloseBinding.bind, so the header block must contain an icon_close view or binding
   * throws.
   */
  public final IconCloseBinding headerBlock;

  public final PaylibButton confirmButton;

  /**
   * BlockBinding casts the footer to FrameLayout without checking its children.
   */
  public final BlockBinding footerBlock;

  public final TextView titleView;

  public final TextView subtitleView;

  public final EditText inputField;

  public PinBinding(ConstraintLayout rootView, ImageView iconView,
      ImageView backIconView, IconCloseBinding headerBlock,
      PaylibButton confirmButton, BlockBinding footerBlock,
      TextView titleView, TextView subtitleView, EditText inputField) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.backIconView = backIconView;
    this.headerBlock = headerBlock;
    this.confirmButton = confirmButton;
    this.footerBlock = footerBlock;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputField = inputField;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.paylib_native_pin (under parent when attachToParent). */
  public static PinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_pin, parent, attachToParent);
    // Attaching makes inflate return the parent, so its last child, the view just added, is bound;
    // a non-null parent is required.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static PinBinding bind(View root) {
    // Left-to-right evaluation means both icons are looked up before the header block is checked;
    // plain findViewById results may be null and are stored unchanged.
    return new PinBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.icon_view), (ImageView) root.findViewById(R.id.back_icon_view), IconCloseBinding.bind(root.findViewById(R.id.header_block)), (PaylibButton) root.findViewById(R.id.confirm_button), BlockBinding.bind(root.findViewById(R.id.footer_block)), (TextView) root.findViewById(R.id.title_view), (TextView) root.findViewById(R.id.subtitle_view), (EditText) root.findViewById(R.id.input_field));
  }
}

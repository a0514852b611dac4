/*
 * View binding for a ConstraintLayout that holds a title, an image and a subtitle; inflate loads a
 * layout and passes its root to bind, which fills the fields by id lookup.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.LinearLayout;
import android.widget.EditText;
import com.pedometer.nogps.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

  /** Inflates R.layout.paylib_native_card_item_view (under parent when attachToParent). */
  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paylib_native_card_item_view, parent, attachToParent);
    // When attaching, LayoutInflater.inflate returns the parent rather than the new view, so the
    // parent's last child, the view just added, is bound; this needs a non-null parent.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  public static HeaderBinding bind(View root) {
    // findViewById returns null for an absent id and casting null succeeds, so a missing view
    // leaves its field null instead of failing here.
    return new HeaderBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.card_name), (ImageView) root.findViewById(R.id.card_icon), (TextView) root.findViewById(R.id.card_description));
  }
}

/*
 * Inflates the button layout straight into its parent and keeps direct references to the icon and
 * text views found there.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

/** The views of a PaylibButton: its icon and its text, merged into the button. */
public final class PaylibButtonBinding implements ViewBinding {
  /**
   * The root is the parent itself, because the layout's views are added to it rather than placed
   * under a new root.
   */
  public final ViewGroup rootView;

  public final ImageView icon;

  public final TextView textView;

  public PaylibButtonBinding(ViewGroup rootView, ImageView icon, TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaylibButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With a non-null parent, this inflate call attaches the layout's views to the parent, which
    // is why the lookups below search the parent.
    inflater.inflate(R.layout.paylib_button, parent);
    // findViewById returns null if the layout lacks an id, and that field then stays null.
    return new PaylibButtonBinding(parent, parent.findViewById(R.id.icon), parent.findViewById(R.id.text_view));
  }
}

/*
 * View-binding holder that keeps a root view and its logo ImageView; callers build it directly
 * through the constructor.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView logoView;

  public CardItemBinding(View rootView, ImageView logoView) {
    this.rootView = rootView;
    this.logoView = logoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

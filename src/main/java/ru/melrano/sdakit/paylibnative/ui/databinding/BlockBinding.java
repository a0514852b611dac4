/*
 * View-binding holder for a FrameLayout root that exposes no child views.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class BlockBinding implements ViewBinding {
  public final FrameLayout rootView;

  public BlockBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A view that is not a FrameLayout throws ClassCastException here; null gives a binding whose
   * root is null.
   */
  public static BlockBinding bind(View rootView) {
    return new BlockBinding((FrameLayout) rootView);
  }
}

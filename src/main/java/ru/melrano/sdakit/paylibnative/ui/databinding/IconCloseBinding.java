/*
 * View binding for a FrameLayout root; bind succeeds only when a view with id icon_close exists
 * among the root's children.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

import androidx.viewbinding.ViewBindings;

public final class IconCloseBinding implements ViewBinding {
  public final FrameLayout rootView;

  public IconCloseBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IconCloseBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The icon is only checked for presence; the binding keeps the root alone.
      return new IconCloseBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

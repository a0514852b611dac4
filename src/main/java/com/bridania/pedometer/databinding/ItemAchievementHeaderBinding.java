/*
 * Binds a FrameLayout item with one TextView. bind finds that view by ID under the given root, or
 * throws a NullPointerException naming the missing resource.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ItemAchievementHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSection;

  public ItemAchievementHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Same labelled-block pattern as the other bindings: a failed lookup breaks out with id still
    // set, and the lines after the block turn it into a readable resource name.
    missingId: {
      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      return new ItemAchievementHeaderBinding((FrameLayout) rootView, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

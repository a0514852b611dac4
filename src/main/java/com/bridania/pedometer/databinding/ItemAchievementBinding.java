/*
 * Binds a LinearLayout item holding an ImageView and a TextView. bind finds both by ID under the
 * given root and returns them with the root, or throws a NullPointerException naming the first one
 * missing.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAch;

  @NonNull
  public final TextView tvAch;

  public ItemAchievementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAch,
      @NonNull TextView tvAch) {
    this.rootView = rootView;
    this.ivAch = ivAch;
    this.tvAch = tvAch;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path below the block names the missing view; if
    // ivAch is absent, tvAch is never searched.
    missingId: {
      id = R.id.ivAch;
      ImageView ivAch = ViewBindings.findChildViewById(rootView, id);
      if (ivAch == null) {
        break missingId;
      }

      id = R.id.tvAch;
      TextView tvAch = ViewBindings.findChildViewById(rootView, id);
      if (tvAch == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a LinearLayout fails on this
      // cast with ClassCastException.
      return new ItemAchievementBinding((LinearLayout) rootView, ivAch, tvAch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root view is an AchievementsBar. bind requires five ImageViews with ids
 * ivAch1 to ivAch5 below the root, then wraps the root in a binding. Both fields refer to the same
 * AchievementsBar object. If any image view is absent, bind throws instead of returning.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;
import com.bridania.pedometer.widgets.AchievementsBar;
import androidx.viewbinding.ViewBindings;


public final class AchievementsBarBinding implements ViewBinding {
  @NonNull
  public final AchievementsBar rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both arguments.
   */
  @NonNull
  public final AchievementsBar achievementsBar;

  public AchievementsBarBinding(@NonNull AchievementsBar rootView,
      @NonNull AchievementsBar achievementsBar) {
    this.rootView = rootView;
    this.achievementsBar = achievementsBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves in id the id that was not found, for the
    // message built after the block.
    missingId: {
      id = R.id.ivAch1;
      ImageView ivAch1 = ViewBindings.findChildViewById(rootView, R.id.ivAch1);
      if (ivAch1 == null) {
        break missingId;
      }

      id = R.id.ivAch2;
      ImageView ivAch2 = ViewBindings.findChildViewById(rootView, R.id.ivAch2);
      if (ivAch2 == null) {
        break missingId;
      }

      id = R.id.ivAch3;
      ImageView ivAch3 = ViewBindings.findChildViewById(rootView, R.id.ivAch3);
      if (ivAch3 == null) {
        break missingId;
      }

      id = R.id.ivAch4;
      ImageView ivAch4 = ViewBindings.findChildViewById(rootView, R.id.ivAch4);
      if (ivAch4 == null) {
        break missingId;
      }

      id = R.id.ivAch5;
      ImageView ivAch5 = ViewBindings.findChildViewById(rootView, R.id.ivAch5);
      if (ivAch5 == null) {
        break missingId;
      }

      // rootView must be an AchievementsBar; any other view type fails this cast with
      // ClassCastException after all five checks pass.
      AchievementsBar achievementsBar = (AchievementsBar) rootView;

      return new AchievementsBarBinding((AchievementsBar) rootView, achievementsBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

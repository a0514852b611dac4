package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the back button and the achievements list of one layout, with a LinearLayout as root.
 */
public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvAchievements;

  public ActivityAchievementsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvAchievements) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.rvAchievements = rvAchievements;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

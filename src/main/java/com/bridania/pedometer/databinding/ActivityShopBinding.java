package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the shop screen: a back button, a ListView of themes and three text views.
 */
public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ListView lvThemes;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvStepsPerCoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are stored in the same order as the constructor lists them and never change
   * afterwards.
   */
  public ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ListView lvThemes, @NonNull TextView tvCoins, @NonNull TextView tvStepsPerCoin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.lvThemes = lvThemes;
    this.tvCoins = tvCoins;
    this.tvStepsPerCoin = tvStepsPerCoin;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root LinearLayout holding the shop views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bridania.pedometer.widgets.BottomNavBar;

/**
 * Holds one final, non-null reference per view of the main screen, so callers reach views directly
 * instead of looking them up by id each time.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are assigned once in the constructor and never reassigned, so a binding always points
   * at the views it was built with.
   */
  @NonNull
  public final Button bActivateCalculator;

  @NonNull
  public final Button bExample;

  @NonNull
  public final LinearLayout bHeight;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bStart;

  @NonNull
  public final LinearLayout bWeight;

  @NonNull
  public final LinearLayout calculatorPromo;

  @NonNull
  public final ImageButton ibBackToShop;

  @NonNull
  public final ImageButton ibFemale;

  @NonNull
  public final ImageButton ibMale;

  @NonNull
  public final ImageButton ibSettings;

  /**
   * BottomNavBar is a custom widget type from the app's widgets package, not a platform view.
   */
  @NonNull
  public final BottomNavBar navBar;

  @NonNull
  public final LinearLayout profileData;

  @NonNull
  public final FrameLayout profileGender;

  @NonNull
  public final TextView tvAverageStepsTitle;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Every argument is marked NonNull, so each view must exist in the layout; passing null breaks
   * the contract that callers rely on.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull Button bActivateCalculator, @NonNull Button bExample,
      @NonNull LinearLayout bHeight, @NonNull Button bNext, @NonNull Button bStart,
      @NonNull LinearLayout bWeight, @NonNull LinearLayout calculatorPromo,
      @NonNull ImageButton ibBackToShop, @NonNull ImageButton ibFemale,
      @NonNull ImageButton ibMale, @NonNull ImageButton ibSettings,
      @NonNull BottomNavBar navBar, @NonNull LinearLayout profileData,
      @NonNull FrameLayout profileGender, @NonNull TextView tvAverageStepsTitle,
      @NonNull TextView tvAverageValue, @NonNull TextView tvHeight, @NonNull TextView tvWeight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bActivateCalculator = bActivateCalculator;
    this.bExample = bExample;
    this.bHeight = bHeight;
    this.bNext = bNext;
    this.bStart = bStart;
    this.bWeight = bWeight;
    this.calculatorPromo = calculatorPromo;
    this.ibBackToShop = ibBackToShop;
    this.ibFemale = ibFemale;
    this.ibMale = ibMale;
    this.ibSettings = ibSettings;
    this.navBar = navBar;
    this.profileData = profileData;
    this.profileGender = profileGender;
    this.tvAverageStepsTitle = tvAverageStepsTitle;
    this.tvAverageValue = tvAverageValue;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
    this.viewPager = viewPager;
  }

  /**
   * getRoot returns the outermost LinearLayout, which is the view to attach to the window.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

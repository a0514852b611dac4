/*
 * Holds typed references to the views of the activity_main layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate overload creates the layout tree and hands
 * its root to bind. bind resolves all nineteen child views by id in a fixed order and passes them,
 * with the root, to the constructor. The constructor only stores references, so a binding built
 * through bind holds a found view in every field. getRoot returns the outer LinearLayout.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

/**
 * Implements ViewBinding, so code written against that interface can take this binding and reach
 * its root view through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed root to LinearLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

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
   * Custom BottomNavBar widget. bind finds it the same way as the platform widgets, so the layout
   * must declare that class or a subclass under this id, or the typed assignment throws
   * ClassCastException.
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
   * Stores each view as given, with no checks. Prefer bind, which passes only views it has found
   * under the same root.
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
   * Returns the same LinearLayout held in rootView, widened to View as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so its layout_
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is wanted. The parent is still used to build the
    // root's layout parameters, and attaching is done separately below, so inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attached after inflation and before bind runs, so the views are already in the parent's
      // hierarchy when their references are gathered.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all the required ids, including
   * one inflated elsewhere. Each lookup is checked before the next, and the first missing id ends
   * the search before anything is constructed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup it still names the view
    // that was absent.
    int id;
    // Labelled block used as an early exit: a break skips the constructor call and lands on the
    // error path after the block. For example, if bExample is absent, id equals R.id.bExample when
    // the block is left, and bHeight onward are never searched.
    missingId: {
      id = R.id.bActivateCalculator;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned to the declared field type.
      Button bActivateCalculator = ViewBindings.findChildViewById(rootView, id);
      if (bActivateCalculator == null) {
        break missingId;
      }

      id = R.id.bExample;
      Button bExample = ViewBindings.findChildViewById(rootView, id);
      if (bExample == null) {
        break missingId;
      }

      id = R.id.bHeight;
      LinearLayout bHeight = ViewBindings.findChildViewById(rootView, id);
      if (bHeight == null) {
        break missingId;
      }

      id = R.id.bNext;
      Button bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.bStart;
      Button bStart = ViewBindings.findChildViewById(rootView, id);
      if (bStart == null) {
        break missingId;
      }

      id = R.id.bWeight;
      LinearLayout bWeight = ViewBindings.findChildViewById(rootView, id);
      if (bWeight == null) {
        break missingId;
      }

      id = R.id.calculatorPromo;
      LinearLayout calculatorPromo = ViewBindings.findChildViewById(rootView, id);
      if (calculatorPromo == null) {
        break missingId;
      }

      id = R.id.ibBackToShop;
      ImageButton ibBackToShop = ViewBindings.findChildViewById(rootView, id);
      if (ibBackToShop == null) {
        break missingId;
      }

      id = R.id.ibFemale;
      ImageButton ibFemale = ViewBindings.findChildViewById(rootView, id);
      if (ibFemale == null) {
        break missingId;
      }

      id = R.id.ibMale;
      ImageButton ibMale = ViewBindings.findChildViewById(rootView, id);
      if (ibMale == null) {
        break missingId;
      }

      id = R.id.ibSettings;
      ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.navBar;
      BottomNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.profileData;
      LinearLayout profileData = ViewBindings.findChildViewById(rootView, id);
      if (profileData == null) {
        break missingId;
      }

      id = R.id.profileGender;
      FrameLayout profileGender = ViewBindings.findChildViewById(rootView, id);
      if (profileGender == null) {
        break missingId;
      }

      id = R.id.tvAverageStepsTitle;
      TextView tvAverageStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageStepsTitle == null) {
        break missingId;
      }

      id = R.id.tvAverageValue;
      TextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((LinearLayout) rootView, bActivateCalculator, bExample, bHeight, bNext, bStart, bWeight, calculatorPromo, ibBackToShop, ibFemale, ibMale, ibSettings, navBar, profileData, profileGender, tvAverageStepsTitle, tvAverageValue, tvHeight, tvWeight, viewPager);
    }
    // Turns the numeric id into its resource name for the message, e.g. a name ending in
    // id/viewPager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as NullPointerException, matching the null that findChildViewById
    // returned. Callers see the failure when binding rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

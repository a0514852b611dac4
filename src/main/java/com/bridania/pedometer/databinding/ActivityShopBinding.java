/*
 * Binds the activity_shop layout: its LinearLayout root, an ImageButton, a ListView and three
 * TextViews. Both inflate overloads end in bind, which finds each child by id in turn. bind either
 * returns a binding holding them all or throws a NullPointerException naming the first one absent.
 */
package com.bridania.pedometer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pedometer.nogps.R;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Held only as a reference. Anything shown in it is set up by whoever uses the binding.
   */
  @NonNull
  public final ListView lvThemes;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvStepsPerCoin;

  @NonNull
  public final TextView tvTitle;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    // Needs a non-null parent here. The annotation on parent allows null only because attaching is
    // optional.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still pointing at the view being looked
    // for.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lvThemes;
      ListView lvThemes = ViewBindings.findChildViewById(rootView, id);
      if (lvThemes == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvStepsPerCoin;
      TextView tvStepsPerCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsPerCoin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout must match the layout's top element, or a ClassCastException
      // is thrown here.
      return new ActivityShopBinding((LinearLayout) rootView, ibBack, lvThemes, tvCoins, tvStepsPerCoin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

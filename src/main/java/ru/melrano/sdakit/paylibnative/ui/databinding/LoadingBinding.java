/*
 * View binding for a loading screen with a ConstraintLayout root and a user message TextView. bind
 * checks for a progress container, a progress bar inside it and the message view, fails on the
 * first one absent, and keeps only the root and the message.
 */
package ru.melrano.sdakit.paylibnative.ui.databinding;

import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pedometer.nogps.R;

import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView messageView;

  public LoadingBinding(ConstraintLayout rootView, TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoadingBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the id that failed; with the container present
    // and the message absent, the exception names loading_user_message.
    missingId: {
      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The nested progress bar is looked up inside the progress container itself
      ProgressBar progressBar = ViewBindings.findChildViewById(loadingProgressBar, R.id.progressBar);
      if (progressBar == null) {
        // This case throws directly rather than breaking out, because id still holds the container
        // id and would name the wrong view.
        String missingNestedId = loadingProgressBar.getResources().getResourceName(R.id.progressBar);
        throw new NullPointerException("Missing required view with ID: ".concat(missingNestedId));
      }

      // The container must be a FrameLayout; any other view type makes this cast throw
      // ClassCastException.
      FrameLayout progressLayout = (FrameLayout) loadingProgressBar;

      id = R.id.loading_user_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates R.layout.paylib_native_loading (under parent when attachToParent). */
  public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // bind receives the view that inflate returns and searches that view's children for the
    // required ids.
    return bind(inflater.inflate(R.layout.paylib_native_loading, parent, attachToParent));
  }
}

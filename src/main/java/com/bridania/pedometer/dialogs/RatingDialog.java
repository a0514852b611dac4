/*
 * Shows a rating dialog whose texts, store link and pass threshold come from a Builder. Any text
 * changed on that Builder before onCreate runs is what appears, since the dialog reads it there.
 * onCreate inflates the layout, fills the views from the builder and starts the rating bar at its
 * maximum. onClick then acts on the pressed button. "Later" records a reminder time two days ahead
 * through StepApp.prefs and closes. "Submit" opens the store page when the rating meets the
 * threshold. The feedback buttons close the dialog, but submit does so only when the trimmed text
 * is non-empty.
 */
package com.bridania.pedometer.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.pedometer.nogps.R;
import com.bridania.pedometer.app.StepApp;

import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the rating bar's change listener and as the click listener of all four text
 * buttons, so every user action arrives in this one object.
 */
public final class RatingDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Used to start the store activity, show the toast, and read the theme and app icon in
     * onCreate.
     */
    public final Context context;
    public final Builder builder;
    /**
     * Copied at construction, so later changes to builder.threshold do not affect this dialog.
     */
    public final float threshold;

    /**
     * The view fields stay null until onCreate runs, so reading them earlier gives null.
     */
    public RatingBar ratingBar;
    public ImageView ivIcon;
    public EditText etFeedback;

    public TextView tvTitle;
    public TextView tvNegative;
    public TextView tvPositive;
    public TextView tvFeedback;
    public TextView tvSubmit;
    public TextView tvCancel;

    public RatingDialog(Context context, Builder builder) {
        // Theme resource 0 makes the dialog take its theme from the context's default dialog
        // theme.
        super(context, 0);
        this.context = context;
        this.builder = builder;
        this.threshold = builder.threshold;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_rating_button_negative) {
            // Stores the flag, then an absolute wall-clock time: TimeUnit.DAYS.toMillis(2) is
            // 172,800,000 ms, so a press at time T stores T + 172800000.
            StepApp.prefs.putBoolean("remind_about_rating_later", true);

            // ask again in two days
            StepApp.prefs.putLong("next_rating_time", TimeUnit.DAYS.toMillis(2) + System.currentTimeMillis());
            this.dismiss();
        } else if (view.getId() == R.id.dialog_rating_button_positive) {
            StepApp.prefs.putBoolean("remind_about_rating_later", false);

            // The bar starts at its maximum, set in onCreate, so an untouched bar compares that
            // maximum with the threshold; with a maximum of 5 and the default threshold of 1, 5 >=
            // 1 opens the store.
            float rating = ratingBar.getRating();

            // if the rating is above the threshold, send them to the PlayStore
            if (rating >= threshold) {
                if (builder.ratingThresholdClearedListener == null) {
                    builder.ratingThresholdClearedListener = new Builder.RatingThresholdClearedListener() {
                    };
                }

                // send to app store page
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                }
                this.dismiss();
            } else if (builder.ratingThresholdFailedListener == null) {
                builder.ratingThresholdFailedListener = new Builder.RatingThresholdFailedListener() {
                };
            }

            this.dismiss();

        } else if (view.getId() == R.id.dialog_rating_button_feedback_submit) {

            // Trimmed so text of only spaces counts as empty; on empty text the method returns
            // early and the dialog stays open.
            String feedback = etFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                return;
            }

            this.dismiss();
        } else if (view.getId() == R.id.dialog_rating_button_feedback_cancel) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove the dialog's title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // make the window background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after requestWindowFeature, because window features must be requested before content
        // is added to the window.
        setContentView(R.layout.dialog_rating);

        // initialize the instance variables for easy access
        tvTitle = findViewById(R.id.dialog_rating_title);
        tvNegative = findViewById(R.id.dialog_rating_button_negative);
        tvPositive = findViewById(R.id.dialog_rating_button_positive);
        tvFeedback = findViewById(R.id.dialog_rating_feedback_title);
        tvSubmit = findViewById(R.id.dialog_rating_button_feedback_submit);
        tvCancel = findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        ivIcon = findViewById(R.id.dialog_rating_icon);
        etFeedback = findViewById(R.id.dialog_rating_feedback);
        LinearLayout layoutButtons = findViewById(R.id.dialog_rating_buttons);
        LinearLayout layoutFeedbackButtons = findViewById(R.id.dialog_rating_feedback_buttons);

        // set things based on the builder
        tvTitle.setText(builder.title);
        tvPositive.setText(builder.positiveText);
        tvNegative.setText(builder.negativeText);
        tvFeedback.setText(null);
        tvSubmit.setText(builder.submitText);
        tvCancel.setText(null);
        etFeedback.setHint(null);

        // text colors; buttons use the theme's accent color
        TypedValue accentColorValue = new TypedValue();
        // resolveRefs true follows attribute references so data holds the final color value; if
        // the theme defines no colorAccent, data keeps TypedValue's default of 0.
        context.getTheme().resolveAttribute(R.attr.colorAccent, accentColorValue, true);
        int accentColor = accentColorValue.data;
        tvTitle.setTextColor(Color.BLACK);
        tvPositive.setTextColor(accentColor);
        tvNegative.setTextColor(Color.GRAY);
        tvFeedback.setTextColor(Color.BLACK);
        tvSubmit.setTextColor(accentColor);
        tvCancel.setTextColor(Color.GRAY);

        // pull the app icon from the manifest and show it
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        // Uses the application icon the package manager reports for this app, so no separate
        // drawable resource is needed.
        ivIcon.setImageDrawable(icon);

        // set the ratingbar's listener and start it at the maximum rating
        ratingBar.setOnRatingBarChangeListener(this);
        ratingBar.setRating(ratingBar.getMax());

        // set <tvPositive> and <tvNegative> as referring to this class
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The dialog keeps this object by reference, not a copy, and reads its texts in onCreate.
     */
    public static final class Builder {

        public final String playstoreUrl;

        /**
         * A default of 1 means any rating of one star or more passes on submit; only a rating
         * below 1 fails.
         */
        public float threshold = 1;

        public String title;
        public String positiveText;
        public String negativeText;
        public String submitText;

        public RatingThresholdClearedListener ratingThresholdClearedListener;
        public RatingThresholdFailedListener ratingThresholdFailedListener;


        public Builder(Context context) {
            this.playstoreUrl = "market://details?id=" + context.getPackageName();
            this.title = context.getString(R.string.rating_dialog_experience);
            // positiveText and submitText read the same string resource, so both buttons show the
            // same label unless one is changed before onCreate.
            this.positiveText = context.getString(R.string.rating_dialog_submit);
            this.negativeText = context.getString(R.string.rating_dialog_maybe_later);
            this.submitText = context.getString(R.string.rating_dialog_submit);
        }

        /**
         * Declares no methods, as does RatingThresholdClearedListener, so an instance can be
         * stored but offers nothing to call.
         */
        public interface RatingThresholdFailedListener {

        }

        public interface RatingThresholdClearedListener {

        }
    }
}

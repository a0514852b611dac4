package com.bridania.pedometer.utils

import android.view.View
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.social.shareBitmap

/**
 * Shares a picture of the view: it is saved to the cache as an image, then offered to the apps
 * that share.
 */
fun shareView(activity: CalculationResultActivity, view: View) = shareBitmap(activity, view)

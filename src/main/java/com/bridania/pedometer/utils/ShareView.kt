package com.bridania.pedometer.utils

import android.view.View
import androidx.core.view.drawToBitmap
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.social.CacheBitmapTask

/**
 * Shares a picture of the view: it is saved to the cache as an image, then offered to the apps
 * that share.
 */
fun shareView(activity: CalculationResultActivity, view: View) {
    CacheBitmapTask(ShareViewCallback(activity)).execute(view.drawToBitmap())
}

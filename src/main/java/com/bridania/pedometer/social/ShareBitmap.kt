package com.bridania.pedometer.social

import android.app.Activity
import android.view.View
import androidx.core.view.drawToBitmap
import com.bridania.pedometer.utils.ShareViewCallback

/**
 * Shares a picture of the view from the activity: saved to the cache as an image, then offered to
 * the apps that share.
 */
fun shareBitmap(activity: Activity, view: View) {
    // The bitmap is drawn now, before the task runs; drawToBitmap needs the view to be laid out.
    CacheBitmapTask(ShareViewCallback(activity)).execute(view.drawToBitmap())
}

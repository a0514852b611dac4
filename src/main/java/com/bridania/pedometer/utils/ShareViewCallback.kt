/*
 * CacheBitmapTask callback that opens a system chooser to share the cached image Uri, using the
 * app's share title, subject and text. A failed caching does nothing.
 */
package com.bridania.pedometer.utils

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import com.pedometer.nogps.R
import android.app.Activity
import com.bridania.pedometer.social.CacheBitmapTask

class ShareViewCallback(private val activity: Activity) : CacheBitmapTask.Callback {
    override fun onSuccess(uri: Uri) {
        activity.run {
            val chooser = ShareCompat.IntentBuilder.from(activity)
                .setType("image/*")
                .setStream(uri)
                .setChooserTitle(getString(R.string.share_via))
                .setSubject(getString(R.string.app_name))
                .setText(getString(R.string.share_text, packageName))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(chooser)
        }
    }

    override fun onFail() {}
}

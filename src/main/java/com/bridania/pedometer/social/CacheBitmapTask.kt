/*
 * Writes a bitmap as a JPEG into the app cache on a background thread, then returns a FileProvider
 * content Uri. On the main thread, the Uri goes to Callback.onSuccess; onFail is called instead
 * when no Uri could be made.
 */
package com.bridania.pedometer.social

import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import com.bridania.pedometer.app.app
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class CacheBitmapTask(private val callback: Callback) : AsyncTask<Bitmap, Void, Uri?>() {

    override fun doInBackground(vararg params: Bitmap): Uri? {
        if (params.isNotEmpty()) {
            val bitmap = params[0]
            val shareImagesDir = File(app.cacheDir, "share_images")
            var destTempFile: File? = null
            if (shareImagesDir.exists() || shareImagesDir.mkdirs()) {
                // The fixed file name means each run overwrites the previous share image.
                destTempFile = File(shareImagesDir, "share.jpeg")
            }
            if (destTempFile != null) {
                try {
                    // JPEG quality 90; use closes the stream even if compress throws.
                    FileOutputStream(destTempFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws.
                    return FileProvider.getUriForFile(app, "${app.packageName}.cacheProvider", destTempFile)
                } catch (ignore: FileNotFoundException) {
                }
            }
        }
        // Reached when no bitmap was passed, the directory can't be created, or the file can't be
        // opened.
        return null
    }

    override fun onPostExecute(uri: Uri?) {
        if (uri !== null) {
            callback.onSuccess(uri)
        } else {
            callback.onFail()
        }
    }

    interface Callback {
        fun onFail()

        fun onSuccess(uri: Uri)
    }

}

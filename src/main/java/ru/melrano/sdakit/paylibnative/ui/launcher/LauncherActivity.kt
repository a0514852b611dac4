package ru.melrano.sdakit.paylibnative.ui.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment

/** The see-through activity the payment sheet is shown over the host app in. */
internal class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown only on first creation. After recreation the fragment manager restores the sheet
        // itself, and showing it again would stack a second one.
        if (savedInstanceState == null) RootContainerFragment().show(supportFragmentManager, SHEET_TAG)
    }

    private companion object {
        const val SHEET_TAG = "paylib_native_sheet"
    }
}

/*
 * Base activity that applies the theme stored in the "theme" preference. onCreate sets the
 * matching style and the day or night mode before the superclass builds the window. onResume
 * compares the stored choice with the name the applied style reports and calls changeToTheme when
 * the two differ.
 */
package com.bridania.pedometer.activities

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.pedometer.nogps.R
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.getPrefs
import com.bridania.pedometer.utils.changeToTheme

abstract class ThemedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        val theme = getPrefs().prefs.getString("theme", "DefaultTheme").let { AppProduct.valueOf(it ?: "") }

        // Setting the theme before super.onCreate lets AppCompat build its window with the chosen
        // style.
        setTheme(theme.themeId)

        // DefaultTheme and Theme3 force day mode; every other value forces night mode.
        if (theme == AppProduct.DefaultTheme || theme == AppProduct.Theme3)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        val currentTheme = getPrefs().prefs.getString("theme", "DefaultTheme").let { AppProduct.valueOf(it ?: "") }
        val themeByPrefs = when (currentTheme) {
            AppProduct.DefaultTheme -> getString(R.string.defaultThemeName)
            AppProduct.Theme1 -> getString(R.string.theme1Name)
            AppProduct.Theme2 -> getString(R.string.theme2Name)
            AppProduct.Theme3 -> getString(R.string.theme3Name)
            else -> getString(R.string.defaultThemeName)
        }

        val typedValue = TypedValue()
        // Here theme is the activity's Resources.Theme, not the preference value. The
        // themeThemeName attribute resolved from it names the style that is actually applied.
        theme.resolveAttribute(R.attr.themeThemeName, typedValue, true)

        if (themeByPrefs != typedValue.string.toString()) changeToTheme(this, currentTheme)

    }
}

/*
 * Theme helpers. changeToTheme stores the chosen AppProduct's name under "theme" and rebuilds the
 * activity with a fade. The other functions resolve an attribute against the context's theme,
 * returning either its color value or the resource id it points to.
 */
package com.bridania.pedometer.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.prefs

private const val THEME_KEY = "theme"

fun changeToTheme(activity: AppCompatActivity, theme: AppProduct) {
    // Saved before recreate() so the stored name is already in place when the activity is rebuilt.
    prefs.putString(THEME_KEY, theme.name)
    activity.recreate()
    // Replaces the default transition of the recreate with a cross-fade.
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

@ColorInt
fun getColorFromAttr(context: Context, @AttrRes attrColor: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs = true follows references down to the final value. If the attribute isn't found,
    // the result is ignored and data keeps TypedValue's default of 0.
    context.theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}

@ColorInt
@JvmName("getColorFromAttrOf")
fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int = getColorFromAttr(this, attrColor)

/**
 * Grabs a simple color resource (not selector!)
 */
@ColorRes
fun getColorResIdFromAttr(context: Context, @AttrRes attrColor: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrColor, typedValue, true)
    // resourceId is 0 when the attribute holds a literal color rather than a reference to a
    // resource.
    return typedValue.resourceId
}

@DrawableRes
fun getDrawableResIdFromAttr(context: Context, @AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}

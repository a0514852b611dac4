/*
 * Resolves a PaylibButtonStyle into concrete colour ints, an icon and a text for drawing the
 * button.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibdesign.views.buttons.PaylibButtonStyle

/** The colours, icon and text a button style gives a PaylibButton. */
internal class StyleMapper(private val context: Context) {

    /**
     * The colours are resolved colour ints, not resource ids, and the icon and text may be null.
     */
    data class UiStyle(@ColorInt val backgroundColor: Int, @ColorInt val textColor: Int, val icon: Drawable?, val text: String?)

    fun map(style: PaylibButtonStyle): UiStyle {
        /**
         * Each colour resource is resolved through the held context on each call.
         */
        fun color(id: Int) = ContextCompat.getColor(context, id)
        /**
         * The default and solid styles share the primary fill with on-primary text, but only the
         * default one carries its own text. Any other style gets the surface fill with primary
         * text, and no branch sets an icon.
         */
        return when (style) {
            is PaylibButtonStyle.DefaultStyle -> UiStyle(color(R.color.paylib_native_primary), color(R.color.paylib_native_on_primary), null, style.text)
            is PaylibButtonStyle.SolidStyle -> UiStyle(color(R.color.paylib_native_primary), color(R.color.paylib_native_on_primary), null, null)
            else -> UiStyle(color(R.color.paylib_native_surface), color(R.color.paylib_native_primary), null, null)
        }
    }
}

package com.bridania.pedometer.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * A number field shown with its unit ("72.5 kg"). enteredNumber follows what is typed (0 when the
 * field holds no number); refreshText shows enteredNumber with unitString, and an empty field for
 * 0.
 */
class UnitsField(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    var unitString = ""
    var enteredNumber = 0f

    init {
        // Drops the unit after the first space and accepts a decimal comma, so "72,5 kg" reads as
        // 72.5.
        doAfterTextChanged { text ->
            enteredNumber = text.toString().trim().substringBefore(' ').replace(',', '.').toFloatOrNull() ?: 0f
        }
    }

    fun refreshText() {
        val number = enteredNumber
        setText(if (number > 0) String.format("%.1f %s", number, unitString) else "")
        // setText re-runs the listener on the one-decimal text; restoring keeps the exact value,
        // e.g. 72.46 rather than 72.5.
        enteredNumber = number
    }
}

// Stand-in for the NumberPickerView library: the platform's NumberPicker does the picking; the
// labels for the values come from android:entries in the layout when it has them.
package cn.carbswang.android.numberpickerview.library

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class NumberPickerView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    private val labels: Array<String>? = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries)).run {
        val values = getTextArray(0)?.map { it.toString() }?.toTypedArray()
        recycle()
        values
    }

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        labels?.let { displayedValues = it }
    }
}

// Stand-in for the MPAndroidChart library's chart parts (see charts.BarChart): plain settings
// that the bar chart reads when it draws.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Text sizes count as pixels here but as dp in the library, and the dash phase, axis position,
 * label rotation, grid lines and limit-label position are ignored when drawing.
 */
open class ComponentBase {
    var isEnabled = true
    var textSize = 30f
    var textColor = Color.BLACK
}

class Description : ComponentBase() {
    var text = ""
}

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var valueFormatter: ValueFormatter? = null
    var labelCount = 6
    var labelRotationAngle = 0f
    var drawGridLines = true
        private set
    val limitLines = ArrayList<LimitLine>()

    fun setDrawGridLines(draw: Boolean) {
        drawGridLines = draw
    }

    fun addLimitLine(line: LimitLine) {
        limitLines.add(line)
    }

    fun removeAllLimitLines() = limitLines.clear()
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()

class LimitLine(val limit: Float, val label: String) : ComponentBase() {
    enum class LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    var lineWidth = 1f
    var lineColor = Color.RED
    var labelPosition = LimitLabelPosition.RIGHT_TOP
    var dash: FloatArray? = null
        private set

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dash = floatArrayOf(lineLength, spaceLength)
    }
}

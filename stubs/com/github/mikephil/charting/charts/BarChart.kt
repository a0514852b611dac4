// Stand-in for the MPAndroidChart library's BarChart: draws the data's bars between the axes,
// with the x labels from the x axis formatter, a few y labels, value labels over the bars and
// the y axis limit lines. No touch, zoom or animation.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import kotlin.math.max

/**
 * Unlike the library, nothing here draws the legend, description, grid lines or right axis, and
 * setFitBars does nothing, where the library widens the x range by half a bar width so the end
 * bars fit.
 */
class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var description = Description()
    var data: BarData? = null
    private var extraOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setExtraOffsets(offset: Float) {
        extraOffset = offset
    }

    fun setFitBars(fit: Boolean) {}
    fun setTouchEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDoubleTapToZoomEnabled(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        val data = data ?: return
        val entries = data.dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return
        val yMin = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: 0f
        val yMax = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: max(data.yMax, 1f)
        val xMin = xAxis.axisMinimum.takeUnless { it.isNaN() } ?: (entries.minOf { it.x } - 0.5f)
        val xMax = xAxis.axisMaximum.takeUnless { it.isNaN() } ?: (entries.maxOf { it.x } + 0.5f)
        paint.textSize = axisLeft.textSize
        val left = paddingLeft + extraOffset + if (axisLeft.isEnabled) paint.measureText(yMax.toInt().toString()) + extraOffset else 0f
        val area = RectF(left, paddingTop + extraOffset + axisLeft.textSize,
            width - paddingRight - extraOffset, height - paddingBottom - extraOffset - xAxis.textSize * 1.5f)
        fun px(x: Float) = area.left + (x - xMin) / (xMax - xMin) * area.width()
        fun py(y: Float) = area.bottom - (y - yMin) / (yMax - yMin) * area.height()
        val barHalf = data.barWidth / 2

        for (set in data.dataSets) for (entry in set.entries) {
            paint.color = set.color
            paint.style = Paint.Style.FILL
            canvas.drawRect(px(entry.x - barHalf), py(entry.y.coerceAtMost(yMax)), px(entry.x + barHalf), py(yMin), paint)
            if (set.isDrawValuesEnabled) {
                // Only the first value colour is used, where the library picks one per entry by
                // cycling through the list.
                paint.color = set.valueColors.firstOrNull() ?: paint.color
                paint.textSize = set.valueTextSize
                paint.textAlign = Paint.Align.CENTER
                val label = set.valueFormatter?.getFormattedValue(entry.y) ?: entry.y.toString()
                canvas.drawText(label, px(entry.x), py(entry.y.coerceAtMost(yMax)) - paint.descent(), paint)
            }
        }
        if (xAxis.isEnabled) {
            paint.color = xAxis.textColor
            paint.textSize = xAxis.textSize
            paint.textAlign = Paint.Align.CENTER
            val step = max(1, ((xMax - xMin) / xAxis.labelCount.coerceAtLeast(1)).toInt())
            var x = kotlin.math.ceil(xMin).toInt()
            while (x <= xMax) {
                canvas.drawText(xAxis.valueFormatter?.getFormattedValue(x.toFloat()) ?: x.toString(), px(x.toFloat()), area.bottom + xAxis.textSize * 1.2f, paint)
                x += step
            }
        }
        if (axisLeft.isEnabled) {
            paint.color = axisLeft.textColor
            paint.textSize = axisLeft.textSize
            paint.textAlign = Paint.Align.RIGHT
            for (i in 0..4) {
                val y = yMin + (yMax - yMin) * i / 4
                canvas.drawText(y.toInt().toString(), area.left - extraOffset, py(y), paint)
            }
        }
        for (line in axisLeft.limitLines) {
            paint.color = line.lineColor
            paint.strokeWidth = line.lineWidth
            paint.style = Paint.Style.STROKE
            paint.pathEffect = line.dash?.let { DashPathEffect(it, 0f) }
            canvas.drawLine(area.left, py(line.limit), area.right, py(line.limit), paint)
            paint.pathEffect = null
            paint.style = Paint.Style.FILL
            paint.color = line.textColor
            paint.textSize = line.textSize
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(line.label, area.right, py(line.limit) + line.textSize, paint)
        }
    }
}

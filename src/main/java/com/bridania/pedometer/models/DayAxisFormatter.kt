/*
 * Truncates each chart axis value to an index into values and returns that label, or "--" outside
 * the list.
 */
package com.bridania.pedometer.models

import com.github.mikephil.charting.formatter.ValueFormatter

class DayAxisFormatter : ValueFormatter() {
	val values = ArrayList<String>()
	
	override fun getFormattedValue(value: Float): String =
			run {
				if (values.size > value.toInt() && value.toInt() >= 0) values[value.toInt()]
				else "--"
			}
}

package com.bridania.pedometer.app

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.pedometer.nogps.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * These are factors from metric units. Stored values stay metric and are multiplied only for
 * display; FEET_PER_CM is also divided by to convert back.
 */
const val MILES_PER_KM = 0.621371f
const val POUNDS_PER_KG = 2.2046226f
const val FEET_PER_CM = 0.0328084f

/**
 * This lets Java code reach the shared prefs as UtilsKt.getPrefs().
 */
fun getPrefs(): Prefs = prefs

/** A weight given in kilograms, shown in the units the profile uses. */
fun getFormattedWeight(context: Context, weight: Float): String =
    if (prefs.isMetric) context.getString(R.string.measured_value, weight, context.getString(R.string.kg))
    else context.getString(R.string.measured_value, weight * POUNDS_PER_KG, context.getString(R.string.pound))

/** A height given in centimetres, shown in the units the profile uses. */
fun getFormattedHeight(context: Context, height: Float): String =
    if (prefs.isMetric) context.getString(R.string.measured_value, height, context.getString(R.string.cm))
    else context.getString(R.string.measured_value, height * FEET_PER_CM, context.getString(R.string.ft))

fun showToast(context: Context, message: String, long: Boolean) {
    Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * The JVM name is changed because the extension has the same JVM signature as the top-level
 * showToast(Context, String, Boolean).
 */
@JvmName("showToastIn")
fun Context.showToast(message: String, long: Boolean) = showToast(this, message, long)

fun showAlertDialog(context: Context, title: String, message: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Moves the calendar back to the first millisecond of its day. */
fun dayStart(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}

/**
 * The JVM name is changed for the same reason: the extension would clash with dayStart(Calendar).
 */
@JvmName("dayStartOf")
fun Calendar.dayStart() = dayStart(this)

/**
 * Only the calendar fields are compared, so both calendars need the same time zone for this to
 * mean the same local day.
 */
fun sameDay(first: Calendar, second: Calendar): Boolean =
    first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

/**
 * The JVM name is changed because the extension would clash with sameDay(Calendar, Calendar).
 */
@JvmName("sameDayAs")
fun Calendar.sameDay(other: Calendar): Boolean = sameDay(this, other)

/** Time spent walking, given in milliseconds, as hours and minutes ("1:05"). */
fun timeTravelling(millis: Long): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    // For example, 3900000 ms is 65 minutes, shown as "1:05"; seconds are dropped and hours are
    // not capped at 24.
    return String.format("%d:%02d", minutes / 60, minutes % 60)
}

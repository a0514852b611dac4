/*
 * Widget provider that shows a step count and opens MainActivity on tap. onReceive stores the
 * broadcast's "steps_to_show" extra before the base class dispatches to onUpdate, which then
 * renders every widget id from a background coroutine.
 */
package com.bridania.pedometer.receivers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.app.stepsRepository
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WidgetReceiver : AppWidgetProvider() {
    /**
     * Zero means no count was passed; an explicit 0 extra is handled the same way and triggers a
     * repository read.
     */
    private var stepsToShow = 0
    override fun onReceive(context: Context, intent: Intent) {
        stepsToShow = intent.getIntExtra("steps_to_show", 0)
        // Must run after the extra is stored, since this call is what routes update broadcasts to
        // onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Fall back to today's stored count when no value was passed in the broadcast
            val steps = if (stepsToShow != 0) stepsToShow
            else stepsRepository.getStepCountForDay(Calendar.getInstance())

            for (widgetId in appWidgetIds) {
                val options = appWidgetManager.getAppWidgetOptions(widgetId)
                val layoutId = R.layout.widget_2x1
                val remoteViews = RemoteViews(context.packageName, layoutId)
                val mainActivityIntent = Intent(
                    context,
                    MainActivity::class.java
                )
                // Request code 133 and an identical intent for each widget yield one shared
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    context, 133, mainActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent)
                remoteViews.setTextViewText(R.id.value, steps.toString())
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }
    }
}

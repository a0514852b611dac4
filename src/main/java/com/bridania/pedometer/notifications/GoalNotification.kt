/*
 * Posts a high-importance notification saying the step goal was reached, and tapping it brings
 * MainActivity forward. On Android O and later it first registers the "goal" channel, and on older
 * versions it builds the notification without a channel.
 */
package com.bridania.pedometer.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity

fun notifyGoalReached(context: Context) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val title = context.getString(R.string.notification_goal_title)
    val text = context.getString(R.string.notification_goal_text)
    val builder: NotificationCompat.Builder

    if (SDK_INT >= Build.VERSION_CODES.O) {
        // IMPORTANCE_HIGH lets this notice appear as a pop-up, unlike the low-importance channel
        // used by the daily report.
        val notificationChannel = NotificationChannel(
            "goal",
            context.getString(R.string.goal_channel_name), NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.description = context.getString(R.string.channel_description)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE

        notificationManager.createNotificationChannel(notificationChannel)
        builder = NotificationCompat.Builder(context, notificationChannel.id)

    } else {
        builder = NotificationCompat.Builder(context)
    }

    builder.setDefaults(Notification.DEFAULT_ALL)

    builder.setContentTitle(title)
    builder.setContentText(text)
    builder.setAutoCancel(true)
    builder.setWhen(System.currentTimeMillis())
    builder.setSmallIcon(R.drawable.ic_motivation)

    val resultIntent = Intent(context, MainActivity::class.java)
    // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and closes the activities
    // above it, rather than starting a second copy.
    resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // Request code 130 keeps this PendingIntent separate from the report's, which also targets
    // MainActivity but uses 120.
    val pending = PendingIntent.getActivity(context, 130,
        resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    builder.setContentIntent(pending)
    val notification = builder.build()
    // Because the id is always 13, a repeated goal notice replaces the earlier one instead of
    // stacking.
    notificationManager.notify(13, notification)
}

/*
 * Runs as a foreground service whose ongoing, minimum-priority notification opens the Activity.
 * From Android O onward, the channel is deleted and created again, then a NotificationUpdater is
 * started and an UpdateTask is posted. Older versions only build the notification and start in the
 * foreground. The service cannot be bound.
 */
package ru.selletor.bass_booster.app.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import ru.selletor.bass_booster.Activity
import ru.selletor.bass_booster.R

public class NotificationService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any existing channel with this id is removed before ChannelCreator creates it.
            notificationManager.deleteNotificationChannel(CHANNEL_ID)
            val channelCreator = ChannelCreator(this, notificationManager)
            channelCreator.createChannel()
            val notificationBuilder = Notification.Builder(this, CHANNEL_ID)
            val notification = buildNotification(notificationBuilder)
            startForeground(NOTIFICATION_ID, notification)
            val notificationUpdater =
                NotificationUpdater(channelCreator, notificationManager, notification)
            notificationUpdater.start()
            // The Handler is created on the main thread during onCreate, so UpdateTask runs there
            // after onCreate returns.
            Handler().post(UpdateTask(notificationUpdater))
        } else {
            val notificationBuilder = Notification.Builder(this)
            val notification = buildNotification(notificationBuilder)
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun buildNotification(builder: Notification.Builder): Notification {
        val contentText: String
        val title: String
        // The strings are chosen on either side of API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText = resources.getString(R.string.notifications_subtitle_24)
            title = resources.getString(R.string.notifications_title_24)
        } else {
            contentText = resources.getString(R.string.notifications_subtitle_21)
            title = resources.getString(R.string.notifications_title_21)
        }
        builder.setContentText(contentText).setContentTitle(title)
        val color = resources.getColor(R.color.lime)
        val intent = Intent(this, Activity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        // Being ongoing and not auto-cancelled keeps the notification from being swiped away or
        // cleared when it is tapped.
        return builder.setAutoCancel(false)
            .setColor(color)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(Notification.PRIORITY_MIN)
            .setSmallIcon(R.drawable.ic_notification)
            .build()
    }

    private companion object {
        const val NOTIFICATION_ID = 1
        /**
         * The same channel id is used for deleting, creating and building the notification.
         */
        const val CHANNEL_ID = "ru.selletor.bass_booster.channel_id"
    }
}

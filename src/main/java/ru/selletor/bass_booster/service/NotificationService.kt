/*
 * Keeps the app running as a foreground service with an ongoing, minimum-priority notification
 * that opens Activity when tapped. onCreate chooses a path by platform level. From API 26 it
 * recreates the notification channel, builds the notification on it and goes foreground. It then
 * passes the channel creator, manager and notification to a NotificationUpdater and posts an
 * UpdateTask for it. Older levels skip channels and only go foreground. buildNotification holds
 * the text, colour, tap action and icon setup that both paths share.
 */
package ru.selletor.bass_booster.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import ru.selletor.bass_booster.Activity
import ru.selletor.bass_booster.R
import ru.selletor.bass_booster.app.service.ChannelCreator
import ru.selletor.bass_booster.app.service.NotificationUpdater
import ru.selletor.bass_booster.app.service.UpdateTask

class NotificationService : Service() {

    /**
     * Fills the caller's builder, which already carries the channel where one is needed, and
     * returns the finished notification.
     */
    private fun buildNotification(
            builder: Notification.Builder
    ): Notification {
        val contentText: String
        val contentTitle: String
        // From API 24 the "_24" title and subtitle strings are used, and the "_21" pair below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText = resources.getString(R.string.notifications_subtitle_24)
            contentTitle = resources.getString(R.string.notifications_title_24)
        } else {
            contentText = resources.getString(R.string.notifications_subtitle_21)
            contentTitle = resources.getString(R.string.notifications_title_21)
        }
        builder.setContentText(contentText)
                .setContentTitle(contentTitle)

        val color = resources.getColor(R.color.lime)
        // Request code 0 and flags 0, so repeated calls match the same pending intent for
        // Activity.
        val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                Intent(this, Activity::class.java),
                0
        )
        return builder.setAutoCancel(false)
                .setColor(color)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ic_notification)
                .build()
    }

    /**
     * Returning null means no client can bind, so the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, so the delete, create and channel-bound builder are
        // limited to that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreate the channel from scratch
            notificationManager.deleteNotificationChannel("ru.selletor.bass_booster.channel_id")

            val channelCreator = ChannelCreator(this, notificationManager)
            channelCreator.createChannel()

            val builder = Notification.Builder(this, "ru.selletor.bass_booster.channel_id")
            val notification = buildNotification(builder)
            // Foreground id 1 (must be non-zero) is reused on both paths, so the same notification
            // slot is shown.
            startForeground(1, notification)

            val updater = NotificationUpdater(channelCreator, notificationManager, notification)
            updater.start()

            // Handler() uses the looper of the calling thread, which is the service's main thread
            // in onCreate.
            val handler = Handler()
            handler.post(UpdateTask(updater))

        } else {
            val builder = Notification.Builder(this)
            val notification = buildNotification(builder)
            startForeground(1, notification)
        }
    }
}

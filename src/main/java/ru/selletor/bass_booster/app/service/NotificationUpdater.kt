package ru.selletor.bass_booster.app.service

import android.app.Notification
import android.app.NotificationManager

/**
 * Re-creates the channel and posts the notification again under the foreground id, so it replaces
 * the foreground notification instead of adding a second one.
 */
public class NotificationUpdater(
    private val channelCreator: ChannelCreator,
    private val notificationManager: NotificationManager,
    private val notification: Notification
) {

    public fun start() {
        channelCreator.createChannel()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val NOTIFICATION_ID = 1
    }
}

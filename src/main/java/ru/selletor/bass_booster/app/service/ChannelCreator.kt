package ru.selletor.bass_booster.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import ru.selletor.bass_booster.R

/**
 * Creates the notification channel: minimum importance, no badge. Re-creating it keeps what the
 * user chose. Needs API 26.
 */
public class ChannelCreator(
    private val context: Context,
    private val notificationManager: NotificationManager
) {

    public fun createChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notifications),
            NotificationManager.IMPORTANCE_MIN
        )
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    private companion object {
        const val CHANNEL_ID = "ru.selletor.bass_booster.channel_id"
    }
}

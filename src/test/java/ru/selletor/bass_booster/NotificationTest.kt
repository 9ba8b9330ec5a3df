package ru.selletor.bass_booster

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selletor.bass_booster.app.service.NotificationService

@RunWith(RobolectricTestRunner::class)
public class NotificationTest {

    @Test
    public fun appStartPutsUpTheOngoingNotificationWhoseTapOpensTheScreen() {
        val application = RuntimeEnvironment.getApplication()
        val intent = shadowOf(application).nextStartedService
        assertEquals(NotificationService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(NotificationService::class.java, intent).create().get()
        shadowOf(application.mainLooper).idle()

        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("Running", notification.extras.getString(Notification.EXTRA_TITLE))
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, notificationManager.activeNotifications.size)
        val channel = notificationManager.getNotificationChannel(notification.channelId)
        assertEquals("Notifications", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_MIN, channel.importance)
        assertFalse(channel.canShowBadge())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Activity::class.java.name, tap.component!!.className)
    }
}

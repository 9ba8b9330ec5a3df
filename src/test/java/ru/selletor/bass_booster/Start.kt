package ru.selletor.bass_booster

import android.app.Notification
import android.app.job.JobParameters
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selletor.bass_booster.app.Application
import ru.selletor.bass_booster.app.service.AnalyticService
import ru.selletor.bass_booster.app.service.NotificationService

/**
 * The start, under Robolectric as Android does it: the manifest's Application, then the launcher
 * Activity, whose screen this prints; then the services that the start asked for, and the
 * analytics job as JobScheduler runs it when its time comes. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
public class Start {

    @Test
    public fun start() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        println("Screen:")
        show(activity.findViewById(android.R.id.content))

        val application = activity.application as Application
        val intent = shadowOf(application).nextStartedService
        val service = Robolectric.buildService(NotificationService::class.java, intent).create().get()
        val extras = shadowOf(service).lastForegroundNotification.extras
        println("Notification: " + extras.getString(Notification.EXTRA_TITLE) + " / " +
            extras.getString(Notification.EXTRA_TEXT))

        val job = Robolectric.buildService(AnalyticService::class.java).create().get()
        job.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        val settings = Application.storageManagerOf(application).settings
        for (i in 0 until 50) if (settings.analyticsEvents.isNotEmpty()) Thread.sleep(100)
        val url = application.getString(R.string.analytics_url)
        println("Analytics job: " + if (settings.analyticsEvents.isEmpty()) "sent to $url"
            else "kept for the next run (nothing accepted it at $url)")
    }

    private fun show(view: View) {
        val blocked = if (view.alpha < 1f) "  (faded, blocked)" else ""
        when (view) {
            is Switch -> println("  [" + (if (view.isChecked) "on " else "off") + "] " + view.text + blocked)
            is SeekBar -> println("        strength " + view.progress + " of " + view.max + blocked)
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}

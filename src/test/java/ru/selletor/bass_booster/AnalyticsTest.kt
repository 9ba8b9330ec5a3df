package ru.selletor.bass_booster

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selletor.bass_booster.app.Application
import ru.selletor.bass_booster.app.service.AnalyticService

@RunWith(RobolectricTestRunner::class)
public class AnalyticsTest {

    private val application = RuntimeEnvironment.getApplication() as Application
    private val settings = Application.storageManagerOf(application).settings
    private val received = LinkedBlockingQueue<String>()
    private var server: HttpServer? = null

    // The analytics server, at the address that the app's setting names.
    private fun startServer() {
        val port = URL(application.getString(R.string.analytics_url)).port
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange ->
                received.add(exchange.requestBody.readBytes().decodeToString())
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
    }

    @After
    public fun stopServer() {
        server?.stop(0)
    }

    @Test
    public fun jobSendsTheScreenOpeningAndSchedulesTheNextRun() {
        startServer()
        Robolectric.buildActivity(Activity::class.java).setup()
        val jobScheduler = application.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancelAll()
        val service = Robolectric.buildService(AnalyticService::class.java).create().get()
        assertTrue(service.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)))
        assertTrue(received.poll(10, TimeUnit.SECONDS)!!.startsWith("screen_view "))
        // The job ends once the request has run.
        val job = shadowOf(service)
        for (i in 0 until 100) if (!job.isJobFinished) Thread.sleep(100)
        assertTrue(job.isJobFinished)
        assertEquals(AnalyticService::class.java.name, jobScheduler.allPendingJobs.single().service.className)
    }

    @Test
    public fun onlyAFreshLaunchIsRecordedAndOnlyWhatTheServerAcceptedIsDropped() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.recreate()
        assertEquals(1, settings.analyticsEvents.lines().count { it.isNotEmpty() })
        // Server not reachable: the opening is kept for the next run.
        application.analyticManager.send()!!.get()
        assertEquals(1, settings.analyticsEvents.lines().count { it.isNotEmpty() })
        startServer()
        application.analyticManager.send()!!.get()
        assertEquals("", settings.analyticsEvents)
        assertEquals(1, received.size)
    }

    @Test
    public fun analyticsStoredOffRecordsNothing() {
        application.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putBoolean("analytics_enabled", false).apply()
        application.onCreate()
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals("", settings.analyticsEvents)
    }
}

package ru.selletor.bass_booster.service

import android.app.job.JobParameters
import android.app.job.JobService
import ru.selletor.bass_booster.Application
import unnamed.AnalyticsScheduler

class AnalyticService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val app = applicationContext as Application
        app.requestManager2.sendAnalytics()

        // Schedules the next run each time this job starts, so the work repeats.
        AnalyticsScheduler.schedule(this)

        return true
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped early.
     */
    override fun onStopJob(params: JobParameters) = true
}

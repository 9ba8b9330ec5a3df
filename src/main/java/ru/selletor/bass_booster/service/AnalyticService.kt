package ru.selletor.bass_booster.service

import android.app.job.JobParameters
import android.app.job.JobService
import ru.selletor.bass_booster.app.Application
import unnamed.ServiceScheduler

class AnalyticService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val app = applicationContext as Application
        app.analyticManager2.send()

        // Schedules the next run each time this job starts, so the work repeats.
        ServiceScheduler.schedule(this)

        return true
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped early.
     */
    override fun onStopJob(params: JobParameters) = true
}

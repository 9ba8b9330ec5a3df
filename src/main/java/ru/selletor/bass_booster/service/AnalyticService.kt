package ru.selletor.bass_booster.service

import android.app.job.JobParameters
import android.app.job.JobService
import ru.selletor.bass_booster.app.Application
import unnamed.ServiceScheduler

class AnalyticService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val app = applicationContext as Application
        val sending = app.analyticManager.send { jobFinished(params, false) }

        // Schedules the next run each time this job starts, so the work repeats.
        ServiceScheduler.schedule(this)

        // The job ends once the request has run, or at once with nothing to send.
        return sending != null
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped early.
     */
    override fun onStopJob(params: JobParameters) = true
}

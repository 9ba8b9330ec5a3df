package ru.selletor.bass_booster.app.service

import android.app.job.JobParameters
import android.app.job.JobService
import ru.selletor.bass_booster.app.Application
import unnamed.ServiceScheduler

public class AnalyticService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val application = applicationContext as Application
        val analyticManager = application.analyticManager
        val sending = analyticManager.send { jobFinished(params, false) }
        // Each run schedules the next, so sending repeats.
        ServiceScheduler.schedule(this)
        // The job ends once the request has run, or at once with nothing to send.
        return sending != null
    }

    /**
     * Returning true asks the system to retry the job if it is stopped.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }
}

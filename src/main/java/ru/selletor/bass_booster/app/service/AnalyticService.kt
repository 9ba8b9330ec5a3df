package ru.selletor.bass_booster.app.service

import android.app.job.JobParameters
import android.app.job.JobService
import ru.selletor.bass_booster.app.Application
import unnamed.ServiceScheduler

public class AnalyticService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val application = applicationContext as Application
        val analyticManager = application.analyticManager2
        analyticManager.send()
        // Each run schedules the next, so sending repeats.
        ServiceScheduler.schedule(this)
        return true
    }

    /**
     * Returning true asks the system to retry the job if it is stopped.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }
}

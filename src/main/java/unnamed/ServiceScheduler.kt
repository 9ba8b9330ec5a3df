package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import java.util.concurrent.TimeUnit
import ru.selletor.bass_booster.app.service.AnalyticService

/**
 * Schedules the next run of AnalyticService: in an hour at the earliest, on any network. A new
 * schedule replaces the pending one.
 */
public object ServiceScheduler {

    private const val JOB_ID = 1

    @JvmStatic
    public fun schedule(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val component = ComponentName(context, AnalyticService::class.java)
        jobScheduler.schedule(
            JobInfo.Builder(JOB_ID, component)
                .setMinimumLatency(TimeUnit.HOURS.toMillis(1))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
        )
    }
}

package unnamed

import java.util.concurrent.Future
import ru.selletor.bass_booster.R
import ru.selletor.bass_booster.app.Application

/**
 * Records the screen's openings while enabled, stored until the analytics server has accepted
 * them.
 */
public class AnalyticManager(private val application: Application) {

    private val settings = Application.storageManagerOf(application).settings
    private var enabled = false

    public fun enable() {
        enabled = true
    }

    public fun disable() {
        enabled = false
    }

    @Synchronized
    public fun recordScreenView() {
        if (enabled) {
            settings.analyticsEvents += "screen_view " + System.currentTimeMillis() + "\n"
        }
    }

    /**
     * Posts what is recorded to the analytics address, off the main thread, and drops it once the
     * server has accepted it, then calls onDone on the request thread. Nothing is posted, and null
     * is returned, while disabled or with nothing recorded.
     */
    public fun send(onDone: () -> Unit = {}): Future<*>? {
        val events = settings.analyticsEvents
        if (!enabled || events.isEmpty()) {
            return null
        }
        val url = application.getString(R.string.analytics_url)
        return Application.getRequestManager(application).post(url, events, { drop(events) }, onDone)
    }

    // Events recorded while the request ran stay for the next run.
    @Synchronized
    private fun drop(events: String) {
        settings.analyticsEvents = settings.analyticsEvents.removePrefix(events)
    }
}

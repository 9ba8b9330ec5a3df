package ru.selletor.bass_booster.app.service

/**
 * Runs the updater once when posted.
 */
public class UpdateTask(private val notificationUpdater: NotificationUpdater) : Runnable {

    override fun run() {
        notificationUpdater.start()
    }
}

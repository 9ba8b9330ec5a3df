/*
 * Resets the application's effect manager whenever a broadcast carrying any action arrives;
 * intents that have no action are ignored.
 */
package ru.selletor.bass_booster.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.selletor.bass_booster.app.Application

public class Receiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null) {
            val application = context.applicationContext as Application
            val effectManager = application.effectManager
            effectManager.reset()
        }
    }
}

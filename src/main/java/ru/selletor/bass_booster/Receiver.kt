/*
 * Resets the application's effect manager whenever a broadcast arrives that carries an action;
 * broadcasts with no action are ignored.
 */
package ru.selletor.bass_booster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.selletor.bass_booster.app.Application

class Receiver : BroadcastReceiver() {

    override fun onReceive(
            context: Context,
            intent: Intent
    ) {
        if (intent.action != null) {
            val app = context.applicationContext as Application
            app.effectManager.reset()
        }
    }
}

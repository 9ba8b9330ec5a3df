/*
 * Receives broadcasts delivered to it and takes no action on any intent in onReceive.
 */
package ru.selletor.bass_booster.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CustomReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {}
}

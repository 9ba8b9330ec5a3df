/*
 * Creates one Settings and one Equalizer, the latter given an EqualizerConfig, when the
 * application object is created, and exposes both to this package through package-private getters.
 */
package ru.selletor.bass_booster.app;

import android.app.Application;

import unnamed.Equalizer;
import unnamed.EqualizerConfig;
import unnamed.Settings;

public final class CustomApplication extends Application {
    private Settings settings;
    private Equalizer equalizer;

    final Settings getSettings() {
        return settings;
    }

    final Equalizer getEqualizer() {
        return equalizer;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        settings = new Settings(this);
        equalizer = new Equalizer(this, new EqualizerConfig(this));
    }
}

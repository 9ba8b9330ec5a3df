package ru.selletor.bass_booster

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.widget.SeekBar
import android.widget.Switch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selletor.bass_booster.app.Application
import unnamed.EffectManager

@RunWith(RobolectricTestRunner::class)
public class EffectsTest {

    private val application = RuntimeEnvironment.getApplication() as Application
    private val effectManager = application.effectManager
    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // The effect that the app's EffectManager holds now.
    private inline fun <reified T> effect(): T = EffectManager::class.java.declaredFields
        .single { it.type == T::class.java }.apply { isAccessible = true }.get(effectManager) as T

    @Test
    public fun screenControlsReachTheEffectsAndAreStored() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.findViewById<Switch>(R.id.speakers_switch_view).performClick()
        activity.findViewById<Switch>(R.id.bass_boost_switch_view).performClick()
        activity.findViewById<SeekBar>(R.id.bass_boost_seek_bar_view).progress = 700
        assertTrue(effect<BassBoost>().enabled)
        assertEquals(700, effect<BassBoost>().roundedStrength.toInt())
        assertFalse(effect<Virtualizer>().enabled)
        // A restart of the app reads them back.
        val restarted = EffectManager(application)
        assertTrue(restarted.isSpeakersEnabled)
        assertEquals(700, restarted.bassBoostSettings().strength)
    }

    @Test
    public fun headsetBroadcastResetsTheEffectsForTheOutput() {
        effectManager.bassSettings().isEnabled = true
        assertFalse(effect<Equalizer>().enabled)
        audioManager.isWiredHeadsetOn = true
        application.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG))
        shadowOf(application.mainLooper).idle()
        assertTrue(effect<Equalizer>().enabled)
        audioManager.isWiredHeadsetOn = false
        application.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG))
        shadowOf(application.mainLooper).idle()
        assertFalse(effect<Equalizer>().enabled)
    }

    @Test
    public fun effectRunsOnlyWhileTheAppItsSwitchAndTheOutputAllow() {
        val virtualizer = effectManager.virtualizerSettings()
        virtualizer.isEnabled = true
        assertFalse(effect<Virtualizer>().enabled)
        audioManager.isBluetoothA2dpOn = true
        effectManager.reset()
        assertTrue(effect<Virtualizer>().enabled)
        effectManager.isEnabled = false
        assertFalse(effect<Virtualizer>().enabled)
        effectManager.isEnabled = true
        virtualizer.isEnabled = false
        assertFalse(effect<Virtualizer>().enabled)
        assertFalse(effect<BassBoost>().enabled)
    }
}

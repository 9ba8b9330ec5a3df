package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import ru.selletor.bass_booster.app.Application

/**
 * Holds the three audio effects on the global output (session 0) and applies the stored settings
 * to them.
 */
public class EffectManager(application: Application) {

    private val settings = Application.storageManagerOf(application).settings
    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val bass = EffectSettings(this, settings, "bass")
    private val bassBoost = EffectSettings(this, settings, "bass_boost")
    private val virtualizer = EffectSettings(this, settings, "virtualizer")
    private lateinit var equalizer: Equalizer
    private lateinit var bassBoostEffect: BassBoost
    private lateinit var virtualizerEffect: Virtualizer

    public var isEnabled: Boolean
        get() = settings.isEnabled
        set(value) {
            settings.isEnabled = value
            apply()
        }

    // Whether the effects also play through the built-in speaker.
    public var isSpeakersEnabled: Boolean
        get() = settings.isSpeakersEnabled
        set(value) {
            settings.isSpeakersEnabled = value
            apply()
        }

    public fun bassSettings(): EffectSettings = bass

    public fun bassBoostSettings(): EffectSettings = bassBoost

    public fun virtualizerSettings(): EffectSettings = virtualizer

    /**
     * Re-creates the effects and applies them for the current output.
     */
    public fun reset() {
        if (::equalizer.isInitialized) {
            equalizer.release()
            bassBoostEffect.release()
            virtualizerEffect.release()
        }
        equalizer = Equalizer(0, 0)
        bassBoostEffect = BassBoost(0, 0)
        virtualizerEffect = Virtualizer(0, 0)
        apply()
    }

    /**
     * An effect runs only while the app and its own switch are on, and the output is a wired
     * headset, Bluetooth A2DP, or the speaker with the speakers switch on.
     */
    private fun runs(effect: EffectSettings): Boolean =
        isEnabled && effect.isEnabled &&
            (isSpeakersEnabled || audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn)

    internal fun apply() {
        // Bass raises the bands centred below 250 Hz, and always the lowest one.
        val level = (equalizer.bandLevelRange[1] * bass.strength / 1000).toShort()
        for (band in 0 until equalizer.numberOfBands) {
            if (band == 0 || equalizer.getCenterFreq(band.toShort()) < 250_000) {
                equalizer.setBandLevel(band.toShort(), level)
            }
        }
        equalizer.enabled = runs(bass)
        bassBoostEffect.setStrength(bassBoost.strength.toShort())
        bassBoostEffect.enabled = runs(bassBoost)
        virtualizerEffect.setStrength(virtualizer.strength.toShort())
        virtualizerEffect.enabled = runs(virtualizer)
    }
}

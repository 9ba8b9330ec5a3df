package ru.selletor.bass_booster

import android.view.View
import android.widget.Switch
import unnamed.EffectManager

/**
 * The switch that stores whether the effects also play through the built-in speaker.
 */
public class SpeakersPanel(
    private val activity: Activity,
    effectManager: EffectManager,
    view: View,
    enabled: Boolean
) {

    private val switchView = view.findViewById<Switch>(R.id.speakers_switch_view)

    init {
        switchView.isChecked = effectManager.isSpeakersEnabled
        switchView.setOnCheckedChangeListener { _, isChecked ->
            effectManager.isSpeakersEnabled = isChecked
        }
        Activity.applyViewState(activity, switchView, enabled)
    }

    public fun animateViewState(enabled: Boolean) {
        Activity.animateViewState(activity, switchView, enabled)
    }
}

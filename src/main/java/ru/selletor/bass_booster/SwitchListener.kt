package ru.selletor.bass_booster

import android.widget.CompoundButton
import unnamed.EffectManager

/**
 * The app switch: stores and applies whether the app is on, and fades the panels in or out.
 */
public class SwitchListener(
    private val effectManager: EffectManager,
    private val bassPanel: EffectPanel,
    private val bassBoostPanel: EffectPanel,
    private val virtualizerPanel: EffectPanel,
    private val speakersPanel: SpeakersPanel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        effectManager.isEnabled = isChecked
        bassPanel.animateViewState(isChecked)
        bassBoostPanel.animateViewState(isChecked)
        virtualizerPanel.animateViewState(isChecked)
        speakersPanel.animateViewState(isChecked)
    }
}

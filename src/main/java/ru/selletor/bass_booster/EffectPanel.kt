package ru.selletor.bass_booster

import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import unnamed.EffectSettings

/**
 * One effect's panel: a switch with the effect's title and a strength seek bar, both showing the
 * stored values and writing the user's changes back at once.
 */
public class EffectPanel(
    private val activity: Activity,
    settings: EffectSettings,
    view: View,
    enabled: Boolean,
    title: Int,
    seekBarId: Int,
    switchId: Int,
    nextFocusDownId: Int,
    nextFocusUpId: Int
) {

    private val switchView = view.findViewById<Switch>(switchId)
    private val seekBarView = view.findViewById<SeekBar>(seekBarId)

    init {
        switchView.setText(title)
        switchView.isChecked = settings.isEnabled
        switchView.nextFocusUpId = nextFocusUpId
        switchView.nextFocusDownId = seekBarId
        switchView.setOnCheckedChangeListener { _, isChecked -> settings.isEnabled = isChecked }
        seekBarView.progress = settings.strength
        seekBarView.nextFocusDownId = nextFocusDownId
        seekBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                settings.strength = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        Activity.applyViewState(activity, switchView, enabled)
        Activity.applyViewState(activity, seekBarView, enabled)
    }

    public fun animateViewState(enabled: Boolean) {
        Activity.animateViewState(activity, switchView, enabled)
        Activity.animateViewState(activity, seekBarView, enabled)
    }
}

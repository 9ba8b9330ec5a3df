/*
 * Builds the app's single screen. onCreate makes the window draw full screen, links a
 * ScreenPresenter to the application's effect manager and analytics, and then createViews builds
 * three EffectPanel instances, a SpeakersPanel and the master switch, whose SwitchListener
 * receives all four. The companion functions give other code access to the private presenter and
 * to the dim/enable helpers. Instance state is dropped throughout, so every view is built again
 * from the effect manager.
 */
package ru.selletor.bass_booster

import android.os.Bundle
import android.view.View
import android.widget.Switch
import ru.selletor.bass_booster.app.Application
import unnamed.EffectManager
import unnamed.ScopeFactory
import unnamed.ScreenPresenter
import unnamed.ScreenView

public class Activity : android.app.Activity() {

    /**
     * These static-style functions let code that holds an Activity reach its private presenter and
     * view-state helpers.
     */
    public companion object {

        public fun getScreenPresenter(activity: Activity): ScreenPresenter {
            return activity.screenPresenter
        }

        public fun applyViewState(activity: Activity, view: View, visible: Boolean) {
            activity.applyViewState(view, visible)
        }

        public fun animateViewState(activity: Activity, view: View, visible: Boolean) {
            activity.animateViewState(view, visible)
        }
    }

    /**
     * This is assigned only in onCreate, so calling getScreenPresenter before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenPresenter: ScreenPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // These layout flags let the content draw behind the status and navigation bars, and they
        // are set before setContentView inflates the screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Saved state is deliberately not passed on
        super.onCreate(null)
        setContentView(R.layout.screen)

        val presenterFactory = Activity_PresenterFactory(this)
        val scope = ScopeFactory.create(presenterFactory)
        val screenView = ScreenView(
            scope,
            findViewById(android.R.id.content)
        )
        val application = application as Application
        // This is true only on a fresh start, when the system passes no bundle.
        val initialization = savedInstanceState == null
        screenPresenter = ScreenPresenter(
            application.effectManager,
            screenView,
            application.analyticManager,
            initialization
        )

        val effectManager = application.effectManager
        // This runs after the presenter exists and uses the same effect manager instance.
        createViews(effectManager)
    }

    private fun createViews(effectManager: EffectManager) {
        // The enabled flag is read once here and is passed as the starting state to each panel and
        // to the master switch.
        val enabled = effectManager.isEnabled
        val rootView = findViewById<View>(android.R.id.content)
        val bassView = rootView.findViewById<View>(R.id.bass_view)
        val bassSettings = effectManager.bassSettings()
        // The three trailing ids chain the panels together: bass points on to the bass boost
        // switch and back to the app switch, and bass boost and virtualizer follow the same
        // pattern.
        val bassPanel = EffectPanel(
            this,
            bassSettings,
            bassView,
            enabled,
            R.string.screen_bass,
            R.id.bass_seek_bar_view,
            R.id.bass_switch_view,
            R.id.bass_boost_switch_view,
            R.id.app_switch_view
        )
        val bassBoostView = rootView.findViewById<View>(R.id.bass_boost_view)
        val bassBoostSettings = effectManager.bassBoostSettings()
        val bassBoostPanel = EffectPanel(
            this,
            bassBoostSettings,
            bassBoostView,
            enabled,
            R.string.screen_bass_boost,
            R.id.bass_boost_seek_bar_view,
            R.id.bass_boost_switch_view,
            R.id.virtualizer_switch_view,
            R.id.bass_seek_bar_view
        )
        val virtualizerView = rootView.findViewById<View>(R.id.virtualizer_view)
        val virtualizerSettings = effectManager.virtualizerSettings()
        val virtualizerPanel = EffectPanel(
            this,
            virtualizerSettings,
            virtualizerView,
            enabled,
            R.string.screen_virtualizer,
            R.id.virtualizer_seek_bar_view,
            R.id.virtualizer_switch_view,
            R.id.speakers_switch_view,
            R.id.bass_boost_seek_bar_view
        )
        val speakersView = rootView.findViewById<View>(R.id.speakers_view)
        val speakersPanel = SpeakersPanel(this, effectManager, speakersView, enabled)
        val appSwitch = rootView.findViewById<Switch>(R.id.app_switch_view)
        appSwitch.isChecked = enabled
        // Moving focus down from the master switch lands on the bass switch, which is the start of
        // the chain set up above.
        appSwitch.nextFocusDownId = R.id.bass_switch_view
        appSwitch.setOnCheckedChangeListener(
            SwitchListener(
                effectManager,
                bassPanel,
                bassBoostPanel,
                virtualizerPanel,
                speakersPanel
            )
        )
    }

    private fun applyViewState(view: View, visible: Boolean) {
        // Disabled views stay visible but are dimmed to a quarter opacity.
        view.alpha = if (visible) 1.0f else 0.25f
        setViewInteractive(view, visible)
    }

    private fun animateViewState(view: View, visible: Boolean) {
        // The alpha fades over 250 ms, but interactivity changes at once, so a view that is fading
        // out stops responding immediately.
        view.animate()
            .setDuration(250L)
            .alpha(if (visible) 1.0f else 0.25f)
        setViewInteractive(view, visible)
    }

    /**
     * Disabling a view installs blockers for key and touch events. Enabling it sets both listeners
     * to null, which also removes any other listener that had been attached to the view.
     */
    private fun setViewInteractive(view: View, interactive: Boolean) {
        if (interactive) {
            view.isClickable = true
            view.setOnKeyListener(null)
            view.setOnTouchListener(null)
        } else {
            view.isClickable = false
            view.setOnKeyListener(KeyBlocker(view))
            view.setOnTouchListener(TouchBlocker)
        }
    }

    // Instance state is neither restored nor saved
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onSaveInstanceState(outState: Bundle) {}
}

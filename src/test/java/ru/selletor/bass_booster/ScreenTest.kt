package ru.selletor.bass_booster

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selletor.bass_booster.app.Application

@RunWith(RobolectricTestRunner::class)
public class ScreenTest {

    @Test
    public fun appSwitchStoresTheStateAndFadesAndBlocksThePanels() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val appSwitch = activity.findViewById<Switch>(R.id.app_switch_view)
        val bassSwitch = activity.findViewById<Switch>(R.id.bass_switch_view)
        val bassSeekBar = activity.findViewById<SeekBar>(R.id.bass_seek_bar_view)
        assertEquals("Bass", bassSwitch.text)
        assertEquals(R.id.app_switch_view, bassSwitch.nextFocusUpId)
        assertEquals(R.id.bass_seek_bar_view, bassSwitch.nextFocusDownId)
        assertEquals(R.id.bass_boost_switch_view, bassSeekBar.nextFocusDownId)

        appSwitch.performClick()
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(300))
        assertFalse((activity.application as Application).effectManager.isEnabled)
        assertEquals(0.25f, bassSeekBar.alpha)
        tap(bassSwitch)
        assertFalse(bassSwitch.isChecked)
        // A new screen starts with the panels as the stored state says.
        val reopened = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(reopened.findViewById<Switch>(R.id.app_switch_view).isChecked)
        assertEquals(0.25f, reopened.findViewById<Switch>(R.id.speakers_switch_view).alpha)

        appSwitch.performClick()
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(300))
        assertTrue((activity.application as Application).effectManager.isEnabled)
        assertEquals(1.0f, bassSeekBar.alpha)
        tap(bassSwitch)
        assertTrue(bassSwitch.isChecked)
    }

    private fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 1f, 1f, 0))
        }
        shadowOf(view.context.mainLooper).idle()
    }

    @Test
    public fun blockersSwallowWhatWouldChangeTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val switchView = activity.findViewById<Switch>(R.id.bass_switch_view)
        val seekBar = activity.findViewById<SeekBar>(R.id.bass_seek_bar_view)
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(KeyBlocker(switchView).onKey(switchView, KeyEvent.KEYCODE_DPAD_CENTER, event))
        assertFalse(KeyBlocker(switchView).onKey(switchView, KeyEvent.KEYCODE_DPAD_RIGHT, event))
        assertTrue(KeyBlocker(seekBar).onKey(seekBar, KeyEvent.KEYCODE_DPAD_RIGHT, event))
        assertFalse(KeyBlocker(seekBar).onKey(seekBar, KeyEvent.KEYCODE_DPAD_DOWN, event))
        val touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        assertTrue(TouchBlocker.onTouch(seekBar, touch))
    }
}

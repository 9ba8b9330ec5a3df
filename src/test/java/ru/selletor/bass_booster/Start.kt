package ru.selletor.bass_booster

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: Android's way in, under Robolectric. The manifest's Application starts first, then
 * the launcher Activity; this prints what the screen shows. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
public class Start {

    @Test
    public fun start() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        println("Screen of " + activity.getString(R.string.app_name) + ":")
        show(activity.findViewById(android.R.id.content))
        val service = shadowOf(activity.application).nextStartedService
        println("Started: " + service.component!!.className)
    }

    private fun show(view: View) {
        val faded = if (view.alpha < 1f) " (faded, blocked)" else ""
        when (view) {
            is Switch -> println("  [" + (if (view.isChecked) "on " else "off") + "] " + view.text + faded)
            is SeekBar -> println("      strength " + view.progress + " of " + view.max + faded)
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}

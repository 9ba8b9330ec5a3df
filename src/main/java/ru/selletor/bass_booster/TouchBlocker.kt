package ru.selletor.bass_booster

import android.view.MotionEvent
import android.view.View

/**
 * Swallows every touch: any touch on a blocked switch or seek bar would change it.
 */
public object TouchBlocker : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}

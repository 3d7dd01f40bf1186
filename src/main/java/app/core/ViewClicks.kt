package app.core

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL_MS = 500L

/** A click listener that ignores a second click within half a second of the last one. */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick = -SINGLE_CLICK_INTERVAL_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            listener(it)
        }
    }
}

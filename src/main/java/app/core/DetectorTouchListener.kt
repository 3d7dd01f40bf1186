package app.core

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Hands a view's touches to a GestureDetector (kind 1, the imported-app rows). */
class DetectorTouchListener(private val kind: Int, private val detector: GestureDetector) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}

package app.core

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gestures on an imported-app row: a tap hands the app to the adapter's callback, when the home has
 * one; a long press is the row's long click (the home pins the app's shortcut).
 */
class ItemGestureListener(
    private val adapter: ImportedAppAdapter,
    private val item: ImportedAppItem,
    private val row: ItemImportedAppBinding,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val callback = adapter.callback ?: return false
        callback.invoke(item)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        row.layout.performLongClick()
    }
}

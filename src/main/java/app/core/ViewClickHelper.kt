/* Click wiring of the profile screens: a debounced click (setOnSingleClickListener) that runs an action. */
package app.core

import android.view.View

object ViewClickHelper {
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        view.setOnSingleClickListener { action() }
    }

    @JvmStatic
    fun setClickAction(view: View, action: () -> Unit) {
        view.setOnSingleClickListener { action() }
    }
}

/** Closes a screen (its back button). */
class FinishAction(private val activity: android.app.Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/*
 * Goes back to the home screen at one of its tabs (by the tab's view id): inside the home the tab
 * is selected; from a screen of its own, the home is brought back to the front and this screen
 * closes.
 */
package app.core

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.torvenix.aitranslation.MainActivity

fun Fragment.navigateToRoot(tabId: Int) {
    val activity = requireActivity()
    val tab = activity.findViewById<View>(tabId)
    if (activity is MainActivity && tab != null) {
        tab.performClick()
        return
    }
    startActivity(
        Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )
    activity.finish()
}

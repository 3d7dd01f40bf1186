/*
 * When LoginActivity's saved-account drop-down closes: the arrow points down again and the
 * activity forgets the popup (unless a newer one has replaced it).
 */
package app.core

import android.widget.PopupWindow
import com.torvenix.translation.common.feature.ui.LoginActivity

class LoginPopupDismissListener(
    private val activity: LoginActivity,
    private val popup: PopupWindow,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.updateAccountArrow(false)
        if (activity.accountPopup === popup) {
            activity.accountPopup = null
        }
    }
}

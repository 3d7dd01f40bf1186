/*
 * The consent prompt that the login and register screens show when their agreement box is not
 * ticked: agreeing runs the listener (which ticks the box and repeats the action), declining just
 * closes the prompt.
 */
package app.core

import android.app.Activity
import com.torvenix.qingyi.R

object ProtocolDialog {
    @JvmStatic
    fun showUserProtocolDialog(activity: Activity, listener: () -> Any?) {
        val dialog = UpdateDialog(activity, 0, true)
        dialog.binding.titleView.text = activity.getString(R.string.protocol_dialog_title)
        dialog.binding.messageView.text = activity.getString(R.string.protocol_dialog_message)
        dialog.setNegativeButton(activity.getString(R.string.protocol_dialog_disagree))
        dialog.setPositiveButton(activity.getString(R.string.protocol_dialog_agree), null) { listener() }
        dialog.show()
    }
}

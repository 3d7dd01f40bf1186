/*
 * The Mine page's confirm dialog (switch account, log out, cancel account): the app's two-button
 * dialog; confirming runs onConfirm, cancelling only closes it.
 */
package app.core

import android.content.Context
import com.torvenix.qingyi.R

class BaseObject(private val context: Context, private val onConfirm: () -> Unit) {

    fun show() {
        val dialog = UpdateDialog(context, 0, true)
        dialog.binding.titleView.text = context.getString(R.string.profile_mine_confirm_title)
        dialog.binding.messageView.text = context.getString(R.string.profile_mine_confirm_message)
        dialog.setNegativeButton(context.getString(R.string.profile_mine_confirm_cancel))
        dialog.setPositiveButton(context.getString(R.string.profile_mine_confirm_ok), null, onConfirm)
        dialog.show()
    }
}

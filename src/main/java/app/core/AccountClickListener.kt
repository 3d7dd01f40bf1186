/*
 * A row of LoginActivity's saved-account drop-down: code 0 fills the account and password fields
 * with that account and closes the drop-down; code 1 forgets that account and shows the list again
 * (or closes it when none is left).
 */
package app.core

import android.view.View
import com.torvenix.translation.common.feature.ui.LoginActivity

class AccountClickListener(
    private val activity: LoginActivity,
    private val account: LoginAccount,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 0) {
            val views = activity.binding as ActivityProfileLoginBinding
            views.etAccount.setText(account.accountNumber)
            views.etAccount.setSelection(account.accountNumber.length)
            views.etPassword.setText(account.password)
            views.etPassword.setSelection(account.password.length)
            activity.accountPopup?.dismiss()
            return
        }
        LoginAccountStore.removeAccount(activity, account.accountNumber)
        activity.accountPopup?.dismiss()
        if (LoginAccountStore.getLoginAccounts(activity).isNotEmpty()) {
            activity.showAccountPopup()
        }
    }
}

/*
 * The one-key sign-in's presenter, as LoginRequestHandler uses it: the activity that started the
 * sign-in, a scope for follow-up requests, finish() (closes the SDK's page; that activity stays,
 * so the password-reset dialog that may follow has a host) and the saved-account extras built from
 * a token and user id.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.CoroutineScope

class OneKeyLoginPresenter(val activity: FragmentActivity) {
    val scope: CoroutineScope
        get() = activity.lifecycleScope

    fun finish() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    fun buildParams(token: String, userId: Int): Map<String, String> =
        VerificationCodeLoginActivity.buildRequestParams(userId, token)
}

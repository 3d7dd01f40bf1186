/*
 * After a one-key sign-in made a new account without a password: sets the generated password
 * (params carry the token and the encrypted password), saves the account with it and shows the
 * user name and password in SaveImageDialog, whose "set account" opens SetAccountPasswordActivity
 * with both filled in. A refused request shows its message.
 */
package app.core

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.feature.ui.SetAccountPasswordActivity
import kotlinx.coroutines.CoroutineScope

class ResetPasswordBlock(
    private val params: Map<String, Any>,
    private val activity: FragmentActivity,
    private val password: String,
    private val presenter: OneKeyLoginPresenter,
    private val token: String,
    private val username: String,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = UserApiRepository.getUserNickname(params)) {
            is ApiResult.Failure -> ToastUtils.showToast(result.error.message)
            is ApiResult.Success -> {
                val name = result.data.ifEmpty { username }
                val userId = KvStore2.getInt("profile_mine_user_id") ?: 0
                LoginAccountStore.saveAccount(activity, name, password, presenter.buildParams(token, userId))
                if (!activity.isFinishing && !activity.isDestroyed) {
                    SaveImageDialog(activity, name, password, token) {
                        activity.startActivity(
                            Intent(activity, SetAccountPasswordActivity::class.java)
                                .putExtra("extra_username", name)
                                .putExtra("extra_password", password)
                        )
                    }.show()
                }
            }
        }
    }
}

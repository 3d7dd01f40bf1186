/*
 * Handles the nickname lookup after a code login. On success it saves the account under the
 * fetched or default name and shows a save-image dialog; on failure it shows the error message as
 * a multiline toast.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

suspend fun VerificationCodeLoginActivity.VerificationLoginResultHandler(
    params: Map<String, String>,
    inputPhone: String,
    inputCode: String,
    defaultWechatName: String
) {
        when (val nicknameResult = UserApiRepository.getUserNickname(params)) {
        is ApiResult.Success -> {
            var wechatName = nicknameResult.data ?: ""
            if (wechatName.isEmpty()) {
                wechatName = defaultWechatName
            }
            if (!wechatName.isEmpty()) {
                // The stored user id defaults to 0 when absent, and the account is saved only when
                // some name is known.
                val userId = KvStore2.getInt("profile_mine_user_id") ?: 0
                val requestParams = VerificationCodeLoginActivity
                    .buildRequestParams(userId, inputCode)
                LoginAccountStore.saveAccount(
                    this@VerificationLoginResultHandler,
                    wechatName,
                    inputPhone,
                    requestParams
                )
            }
            // Skipping the dialog once the activity is finishing or destroyed avoids showing a
            // window on a dead activity. The dialog still shows when the name is empty.
            if (!isFinishing && !isDestroyed) {
                SaveImageDialog(
                    this@VerificationLoginResultHandler,
                    wechatName,
                    inputPhone,
                    inputCode,
                    // Runs VerificationLoginAction with the same name and phone whenever the dialog
                    // invokes this callback.
                    VerificationLoginAction(
                            this@VerificationLoginResultHandler,
                            wechatName,
                            inputPhone
                        )
                ).show()
            }
        }

        is ApiResult.Failure -> {
            ToastUtils.showMultilineToast(this@VerificationLoginResultHandler, nicknameResult.error.message)
        }
    }
    }

/*
 * ForgotPasswordActivity's clicks: 0 back; 1 looks the typed account (user name or phone) up
 * (GET api/user/v1/detail/phone-or-username), whose phone ForgotPasswordResultHandler then sends a
 * code to. A blank account is refused at once.
 */
package app.core

import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.launchApiRequest
import com.torvenix.translation.common.feature.ui.ForgotPasswordActivity

class ForgotPasswordClickListener(private val activity: ForgotPasswordActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 0) {
            activity.finish()
            return
        }
        val account = (activity.binding as ForgotPasswordBinding).etAccount.text?.toString().orEmpty().trim()
        if (account.isBlank()) {
            ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_login_account_required))
            return
        }
        activity.isFirstState = false
        val viewModel = activity.viewModel
        val params = PublicParamsUtils.getPublicNewParams(activity).apply { put("accountNumber", account) }
        viewModel.launchApiRequest(
            viewModel.requestState,
            viewModel.eventChannel,
            "getUserInfoByNameOrTel",
            onLoading = RequestHook(0),
            onSuccess = ResultHandler(0),
            onError = ResultHandler(0),
        ) { UserApiRepository.getUserDetailById(params) }
    }
}

/*
 * The clicks of UserNameModifyActivity: 0 back; 1 save: the trimmed name must be non-empty and
 * differ from the stored one, then the rename request starts (UserNameModifyCollector follows it).
 */
package app.core

import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.feature.ui.UserNameModifyActivity

class UserNameModifyClickListener(private val activity: UserNameModifyActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.finish()
            return
        }
        val name = (activity.binding as ActivityUsernameModifyBinding).etUserName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_username_modify_empty))
            return
        }
        if (name == KvStore2.getString("profile_mine_username")) {
            ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_username_modify_unchanged))
            return
        }
        activity.username = KvStore2.getString("profile_mine_username").orEmpty()
        activity.newUsername = name
        activity.setSubmitting(true)
        activity.viewModel.launchRequest(name, null, THEND_USER_NICKNAME, null)
    }
}

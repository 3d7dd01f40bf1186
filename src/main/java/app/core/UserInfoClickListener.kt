/*
 * The clicks of UserInfoActivity, by kind: 0 back, 1 the user name row (rename), 2 the phone row
 * (change the bound phone, or bind one when none is stored), 3 change password, 4 copy the user
 * name. The phone and password screens belong to the sign-in area; they are named by class name.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.torvenix.qingyi.R
import com.torvenix.translation.common.feature.ui.UserInfoActivity
import com.torvenix.translation.common.feature.ui.UserNameModifyActivity

class UserInfoClickListener(private val activity: UserInfoActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, UserNameModifyActivity::class.java))
            2 -> {
                val phone = KvStore2.getString("profile_mine_phone").orEmpty()
                activity.startActivity(screen(if (phone.isBlank()) "BindPhoneActivity" else "UpdateTelActivity"))
            }
            3 -> activity.startActivity(screen("ChangePasswordActivity"))
            else -> {
                val name = (activity.binding as ActivityProfileInfoBinding).tvUserName.text?.toString().orEmpty()
                if (name.isBlank()) return
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, name))
                Toast.makeText(activity, R.string.profile_info_name_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun screen(simpleName: String): Intent =
        Intent().setClassName(activity, "com.torvenix.translation.common.feature.ui.$simpleName")
}

/*
 * The clicks of CenterActivity (the native member centre): 0 back; 1 the login entry (the profile
 * when logged in, else the login screen); 2 the activation records; 3 buy: the member-centre page,
 * or the login screen first when not logged in.
 */
package app.core

import android.content.Intent
import android.view.View
import com.torvenix.translation.common.feature.ui.ActivationRecordActivity
import com.torvenix.translation.common.feature.ui.CenterActivity
import com.torvenix.translation.common.feature.ui.UserInfoActivity
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity

class CenterClickListener(private val activity: CenterActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val loggedIn = KvStore2.getBoolean("profile_mine_logged_in")
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(if (loggedIn) Intent(activity, UserInfoActivity::class.java) else loginIntent())
            2 -> activity.startActivity(Intent(activity, ActivationRecordActivity::class.java))
            else -> activity.startActivity(
                if (loggedIn) Intent(activity, VipCenterWebViewActivity::class.java) else loginIntent(),
            )
        }
    }

    // LoginActivity belongs to the sign-in area
    private fun loginIntent(): Intent =
        Intent().setClassName(activity, "com.torvenix.translation.common.feature.ui.LoginActivity")
}

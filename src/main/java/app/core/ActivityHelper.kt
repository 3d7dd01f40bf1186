package app.core

import android.app.Activity
import android.content.Intent
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity

/** Opens the reward-ad page over an activity (the guest's "load an ad" command, AIDL message 160). */
object ActivityHelper {

    @JvmStatic
    fun show(activity: Activity) {
        activity.startActivity(Intent(activity, SandboxRewardAdvActivity::class.java))
    }
}

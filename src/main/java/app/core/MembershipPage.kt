package app.core

import android.app.Activity
import android.content.Intent

/** Opens the membership (VIP) page, VipCenterWebViewActivity. */
object MembershipPage {
    private const val VIP_CENTER = "com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity"

    @JvmStatic
    fun open(activity: Activity, type: ButtonType) {
        runCatching { activity.startActivity(Intent().setClassName(activity, VIP_CENTER)) }
    }
}

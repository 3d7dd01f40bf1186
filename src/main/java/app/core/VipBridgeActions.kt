/*
 * The actions that VipWebJsBridge (the member-centre page's JS interface) posts to the UI thread,
 * and the pay page's JS interface. Each does what the bridge method it serves is named for.
 */
package app.core

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.ui.ActivationRecordActivity
import com.torvenix.translation.common.feature.ui.PayChannelActivity
import com.torvenix.translation.common.feature.ui.PayWebViewActivity
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 0 goLogin, 1 goToSubscriptionActivity (the activation records), 2 paySuccessFromGame (member
 * info reloaded, page refreshed), 3 closeGkWebViewActivity, 4 hideWebViewLoading,
 * 5 goToMainActivityAndLogOut (local log-out), 6 finishActivity, 7 closeCurrentWindow.
 */
class ActivityActionRunnable(private val bridge: VipWebJsBridge, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = bridge.activity
        when (kind) {
            0 -> activity.startActivity(
                Intent().setClassName(activity, "com.torvenix.translation.common.feature.ui.LoginActivity"),
            )
            1 -> activity.startActivity(Intent(activity, ActivationRecordActivity::class.java))
            2 -> {
                RefreshVipInfoRunnable.launch(activity)
                activity.webViews.lastOrNull()?.loadUrl("javascript:webRefresh()")
            }
            3, 6 -> activity.finish()
            4 -> (activity.binding as ActivityVipCenterWebviewBinding).progressBar.visibility = View.GONE
            5 -> ProfileLogoutTask(activity).run()
            else -> activity.closeCurrentWebView()
        }
    }
}

/** goBackCount(n): closes n stacked pages (the last one closes the screen). */
class GoBackRunnable(private val bridge: VipWebJsBridge, private val count: Int) : () -> Unit {
    override fun invoke() {
        repeat(count.coerceAtLeast(1)) {
            if (!bridge.activity.isFinishing) bridge.activity.closeCurrentWebView()
        }
    }
}

/** goToPayChannelActivity: the pay-channel screen for the chosen product. */
class PayChannelRunnable(
    private val bridge: VipWebJsBridge,
    private val type: Int,
    private val totalAmount: String?,
    private val memberId: String?,
) : () -> Unit {
    override fun invoke() {
        bridge.activity.startActivity(
            Intent(bridge.activity, PayChannelActivity::class.java)
                .putExtra("type", type)
                .putExtra("totalAmount", totalAmount)
                .putExtra("memberId", memberId),
        )
    }
}

/** setActionBarMiddleTitle: the title bar's text and whether it shows. */
class SetTitleRunnable(private val title: String?, private val bridge: VipWebJsBridge, private val visible: Boolean) : () -> Unit {
    override fun invoke() {
        val tvTitle = (bridge.activity.binding as ActivityVipCenterWebviewBinding).tvTitle
        tvTitle.text = title.orEmpty()
        tvTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** The tips dialog's button: closes the dialog. */
class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * H5RefreshVipInfo: loads the member info again and caches it as the Mine page does (VIP flag and
 * end of membership), so the native screens show what the page just changed.
 */
class RefreshVipInfoRunnable(
    private val host: VipCenterWebViewActivity,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!KvStore2.getBoolean("profile_mine_logged_in")) return
        val params = PublicParamsUtils.getPublicNoUUIDParamsString(host)
        params["type"] = "2"
        val result = UserApiRepository.getMemberUserInfo(params)
        if (result is ApiResult.Success) {
            val expireTime = result.data?.validEndTimeStr.orEmpty()
            KvStore2.put(expireTime.isNotEmpty(), MemberPrefs.vipFlagKey())
            KvStore2.put(expireTime, MemberPrefs.validEndTimeKey())
        }
    }

    companion object {
        fun launch(host: VipCenterWebViewActivity) {
            host.lifecycleScope.launch { RefreshVipInfoRunnable(host, null).invoke(this) }
        }
    }
}

/** The pay page's JS interface "obj": the page closes itself when the payment flow ends. */
class PayJsBridge(private val activity: PayWebViewActivity) {
    @JavascriptInterface
    fun closeWebView() {
        activity.runOnUiThread(PayPageCloser(activity))
    }

    @JavascriptInterface
    fun finishActivity() {
        activity.runOnUiThread(PayPageCloser(activity))
    }
}

/*
 * A tappable 《…》 title in the login and register screens' consent line: "type_terms" opens the
 * user agreement, "type_privacy" the privacy policy, in the app's plain web page
 * (NativeWebViewActivity). Their titles and addresses are the strings that the Mine page uses for
 * the same two pages (UserAgreement/UserAgreementUrl, PrivacyPolicy/PrivacyPolicyUrl), looked up
 * by name: nothing opens while the app has no address for them.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.qingyi.R
import com.torvenix.translation.common.feature.ui.NativeWebViewActivity

class AgreementSpan(private val type: String, private val activity: Activity, private val code: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val privacy = type == "type_privacy"
        val title = stringNamed(if (privacy) "PrivacyPolicy" else "UserAgreement")
        val url = stringNamed(if (privacy) "PrivacyPolicyUrl" else "UserAgreementUrl")
        if (url.isNullOrBlank()) return
        activity.startActivity(
            Intent(activity, NativeWebViewActivity::class.java).putExtra("extra_title", title).putExtra("extra_url", url)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color.main_color)
        ds.isUnderlineText = false
    }

    private fun stringNamed(name: String): String? {
        val id = activity.resources.getIdentifier(name, "string", activity.packageName)
        return if (id == 0) null else activity.getString(id)
    }
}

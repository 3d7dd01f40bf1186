/*
 * A tappable 《…》 title in the login and register screens' consent line: "type_terms" opens the
 * user agreement, "type_privacy" the privacy policy, in the page that the Mine screen uses for them
 * (AssetHtmlActivity with "title" and "url"; its strings UserAgreement/UserAgreementUrl and
 * PrivacyPolicy/PrivacyPolicyUrl). Looked up by name, so nothing opens while that page or its
 * strings are not in the app.
 */
package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.qingyi.R

class AgreementSpan(private val type: String, private val activity: Activity, private val code: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val privacy = type == "type_privacy"
        val title = stringNamed(if (privacy) "PrivacyPolicy" else "UserAgreement")
        val url = stringNamed(if (privacy) "PrivacyPolicyUrl" else "UserAgreementUrl")
        if (url.isNullOrBlank()) return
        try {
            activity.startActivity(
                Intent().setClassName(activity, "app.core.AssetHtmlActivity").putExtra("title", title).putExtra("url", url)
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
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

/*
 * The "contact customer service" phrase of ForgotPasswordActivity's hint: opens the customer
 * service chat, as the change-phone screen does.
 */
package app.core

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.qingyi.R
import com.torvenix.translation.common.feature.ui.CustomerServiceLauncher

class ContactServiceSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        CustomerServiceLauncher.startChat(
            activity,
            openType = "feedBack",
            groupId = activity.getString(R.string.cs_group_id),
            appToken = activity.getString(R.string.cs_app_token),
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color.main_color)
        ds.isUnderlineText = false
    }
}

/*
 * View holders of the profile and membership screens, in the shape of generated view bindings:
 * the screens look their views up themselves and hand them to these constructors (the inlined
 * bind() of a generated binding); the web-view screens call inflate().
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torvenix.qingyi.R

/** activity_profile_info. */
class ActivityProfileInfoBinding(
    private val rootView: FrameLayout,
    val btnBack: AppCompatImageButton,
    val ivAvatarMark: AppCompatImageView,
    val ivCopyName: AppCompatImageView,
    val llUsername: LinearLayoutCompat,
    val rlChangePassword: RelativeLayout,
    val rlUserPhone: RelativeLayout,
    val tvUserName: AppCompatTextView,
    val tvUserPhone: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_username_modify. */
class ActivityUsernameModifyBinding(
    private val rootView: LinearLayoutCompat,
    val btnBack: AppCompatImageButton,
    val etUserName: AppCompatEditText,
    val tvSave: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_profile_mine_container: the root is also the fragment container. */
class ActivityProfileMineContainerBinding(
    private val rootView: FrameLayout,
    val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_profile_mine (MineFragment). */
class SettingsViewHolder(
    private val rootView: FrameLayout,
    val btnBack: AppCompatImageButton,
    val btnOpenMember: AppCompatButton,
    val ivArrow: AppCompatImageView,
    val ivAvatarMark: AppCompatImageView,
    val ivUpdateRed: AppCompatImageView,
    val ivVipFlag: AppCompatImageView,
    val layoutMemberCard: LinearLayoutCompat,
    val layoutUserPanel: LinearLayoutCompat,
    val llBottomTab: LinearLayoutCompat,
    val llTranslationTool: LinearLayoutCompat,
    val refreshLayout: SmartRefreshLayout,
    val rlAboutVersion: RelativeLayout,
    val rlAccountCancellation: RelativeLayout,
    val rlChangeAccount: RelativeLayout,
    val rlLoginOut: RelativeLayout,
    val rlPrivacyPolicy: RelativeLayout,
    val rlUserAgreement: RelativeLayout,
    val tvContent: AppCompatTextView,
    val tvCurrentVersionName: AppCompatTextView,
    val tvFilingNumber: AppCompatTextView,
    val tvLoginNow: AppCompatTextView,
    val tvUserName: AppCompatTextView,
    val tvVipTitle: AppCompatTextView,
    val viewSplit: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_vip_center_webview. */
class ActivityVipCenterWebviewBinding(
    private val rootView: LinearLayoutCompat,
    val btnBack: AppCompatImageButton,
    val btnRight: AppCompatTextView,
    val contentPanel: FrameLayout,
    val progressBar: ProgressBar,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_pay_channel. */
class PayChannelBinding(
    private val rootView: LinearLayout,
    val btnBack: AppCompatImageButton,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
    val tvAmountFraction: TextView,
    val tvAmountInt: TextView,
    val tvNoData: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_pay_webview. */
class PayWebViewBinding(
    private val rootView: LinearLayout,
    val btnBack: AppCompatImageButton,
    val progressBar: ProgressBar,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_profile_center. */
class CenterBinding(
    private val rootView: LinearLayout,
    val btnBack: AppCompatImageButton,
    val btnBuyNow: TextView,
    val cbAgreement: CheckBox,
    val layoutLoginEntry: LinearLayout,
    val tvOpenRecords: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_activation_record: only the back button is kept. */
class ActivationRecordBinding(
    private val rootView: FrameLayout,
    val btnBack: AppCompatImageButton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_profile_webview: title bar and one WebView. */
class ProfileWebViewBinding(
    private val rootView: LinearLayout,
    val btnBack: AppCompatImageButton,
    val tvTitle: TextView,
    val webView: WebView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ProfileWebViewBinding {
            val view = inflater.inflate(R.layout.activity_profile_webview, null, false)
            return ProfileWebViewBinding(
                view as LinearLayout,
                required(view, R.id.btn_back),
                required(view, R.id.tv_title),
                required(view, R.id.web_view),
                required(view, R.id.progress_bar),
            )
        }
    }
}

/** activity_native_web_view: title bar and one WebView. */
class ActivityNativeWebViewBinding(
    private val rootView: LinearLayout,
    val btnBack: AppCompatImageButton,
    val tvTitle: TextView,
    val webView: WebView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityNativeWebViewBinding {
            val view = inflater.inflate(R.layout.activity_native_web_view, null, false)
            return ActivityNativeWebViewBinding(
                view as LinearLayout,
                required(view, R.id.btn_back),
                required(view, R.id.tv_title),
                required(view, R.id.web_view),
                required(view, R.id.progress_bar),
            )
        }
    }
}

private fun <T : View> required(root: View, id: Int): T =
    ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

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
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val ivAvatarMark: AppCompatImageView,
    @JvmField val ivCopyName: AppCompatImageView,
    @JvmField val llUsername: LinearLayoutCompat,
    @JvmField val rlChangePassword: RelativeLayout,
    @JvmField val rlUserPhone: RelativeLayout,
    @JvmField val tvUserName: AppCompatTextView,
    @JvmField val tvUserPhone: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_username_modify. */
class ActivityUsernameModifyBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val etUserName: AppCompatEditText,
    @JvmField val tvSave: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_profile_mine_container: the root is also the fragment container. */
class ActivityProfileMineContainerBinding(
    private val rootView: FrameLayout,
    @JvmField val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_profile_mine (MineFragment). */
class SettingsViewHolder(
    private val rootView: FrameLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnOpenMember: AppCompatButton,
    @JvmField val ivArrow: AppCompatImageView,
    @JvmField val ivAvatarMark: AppCompatImageView,
    @JvmField val ivUpdateRed: AppCompatImageView,
    @JvmField val ivVipFlag: AppCompatImageView,
    @JvmField val layoutMemberCard: LinearLayoutCompat,
    @JvmField val layoutUserPanel: LinearLayoutCompat,
    @JvmField val llBottomTab: LinearLayoutCompat,
    @JvmField val llTranslationTool: LinearLayoutCompat,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val rlAboutVersion: RelativeLayout,
    @JvmField val rlAccountCancellation: RelativeLayout,
    @JvmField val rlChangeAccount: RelativeLayout,
    @JvmField val rlLoginOut: RelativeLayout,
    @JvmField val rlPrivacyPolicy: RelativeLayout,
    @JvmField val rlUserAgreement: RelativeLayout,
    @JvmField val tvContent: AppCompatTextView,
    @JvmField val tvCurrentVersionName: AppCompatTextView,
    @JvmField val tvFilingNumber: AppCompatTextView,
    @JvmField val tvLoginNow: AppCompatTextView,
    @JvmField val tvUserName: AppCompatTextView,
    @JvmField val tvVipTitle: AppCompatTextView,
    @JvmField val viewSplit: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_vip_center_webview. */
class ActivityVipCenterWebviewBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnRight: AppCompatTextView,
    @JvmField val contentPanel: FrameLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_pay_channel. */
class PayChannelBinding(
    private val rootView: LinearLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvAmountFraction: TextView,
    @JvmField val tvAmountInt: TextView,
    @JvmField val tvNoData: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_pay_webview. */
class PayWebViewBinding(
    private val rootView: LinearLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_profile_center. */
class CenterBinding(
    private val rootView: LinearLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnBuyNow: TextView,
    @JvmField val cbAgreement: CheckBox,
    @JvmField val layoutLoginEntry: LinearLayout,
    @JvmField val tvOpenRecords: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** activity_activation_record: only the back button is kept. */
class ActivationRecordBinding(
    private val rootView: FrameLayout,
    @JvmField val btnBack: AppCompatImageButton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** activity_profile_webview: title bar and one WebView. */
class ProfileWebViewBinding(
    private val rootView: LinearLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val tvTitle: TextView,
    @JvmField val webView: WebView,
    @JvmField val progressBar: ProgressBar,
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
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val tvTitle: TextView,
    @JvmField val webView: WebView,
    @JvmField val progressBar: ProgressBar,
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

/** item_pay_channel (a row of MultiTypeListAdapter). */
class ItemPayChannelBinding(
    private val rootView: LinearLayout,
    @JvmField val ivPayIcon: android.widget.ImageView,
    @JvmField val tvPayMode: TextView,
    @JvmField val tvPayName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** A pay-channel row of MultiTypeListAdapter. */
class PayChannelViewHolder(
    @JvmField val adapter: MultiTypeListAdapter,
    @JvmField val binding: ItemPayChannelBinding,
) : RecyclerView.ViewHolder(binding.root)

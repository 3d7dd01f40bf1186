/*
 * Runs the profile page: it shows login state, the membership card, the app version and account
 * actions, and it downloads and installs an app update. onCreateView builds a SettingsViewHolder
 * by looking up each required child, and getBinding is the only way to reach it until
 * onDestroyView clears it. onViewCreated wires the click handlers and starts three collectors on
 * the view lifecycle: login status, the view model's membership result and two more collectors.
 * Login and membership state are read from and written to KvStore2, and refreshLoginState turns
 * that state into row visibility on every resume. An update goes from startDownload through the
 * shared TaggedAdapter to a callback holding this fragment, then either to retryDownload, at most
 * up to attempt 3, or to installApk.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.feature.ui.CenterActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

class MineFragment : Fragment() {

    /**
     * Handed to InvalidationHandler.handleLoginSuccess and mineApiSource.checkPro; its
     * proVipSource drives the membership card collector in onViewCreated.
     */
    val viewModel: InitViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding, which
     * throws outside that window.
     */
    private var binding: SettingsViewHolder? = null

    /**
     * Its buttons are reset whenever a download cannot start, fails validation or runs out of
     * retries, and it is dismissed before install; the null-safe calls make an absent dialog a
     * no-op.
     */
    @JvmField
    var progressDialog: UpdateInfoDialog? = null
    /**
     * Dismissed and cleared in onDestroyView so it does not outlive the view.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * Guards against starting a second download: set just before downloadFile, cleared on install,
     * on an invalid file or when retryDownload gives up.
     */
    @JvmField
    var downloading = false

    /**
     * Starts fetching the update APK; force skips the in-progress guard, and attempt travels with
     * the callback so retryDownload can count restarts.
     */
    fun startDownload(
        versionInfo: VersionInfo,
        force: Boolean,
        attempt: Int
    ) {
        // A normal call while a download is running is ignored; only the retry path passes force
        // true.
        if (downloading && !force) return
        val url = versionInfo.downloadUrl
        // A null or empty URL resets the dialog buttons and shows a data error toast, and
        // downloading stays as it was.
        if (url == null || StringUtils.isEmpty(url)) {
            progressDialog?.resetButtons()
            ToastUtils.showToastInContext(
                requireContext(),
                getString(R.string.data_error)
            )
            return
        }
        // Creates the shared TaggedAdapter lazily; the second check inside the class lock keeps
        // two threads that both saw null from each creating an instance.
        if (TaggedAdapter.instance == null) {
            synchronized(TaggedAdapter::class.java) {
                if (TaggedAdapter.instance == null) {
                    TaggedAdapter.instance = TaggedAdapter(0)
                }
            }
        }
        val adapter = TaggedAdapter.instance
        // If no adapter is available, the buttons are reset and nothing is marked as downloading.
        if (adapter == null) {
            progressDialog?.resetButtons()
            return
        }

        // Set before the call so any repeat startDownload during the transfer hits the guard
        // above.
        downloading = true
        // The file is saved as tl.apk; the callback gets this fragment, the version info and the
        // current attempt number.
        adapter.downloadFile(url, "tl.apk", ApkDownloadCallback(this, versionInfo, attempt))
    }

    /**
     * Throws IllegalStateException when called before onCreateView or after onDestroyView, so code
     * running later, such as coroutines or callbacks, has to run while the view exists.
     */
    fun getBinding(): SettingsViewHolder {
        return binding ?: throw IllegalStateException("MineFragment binding is not ready")
    }

    /**
     * False when the fragment has no arguments or the key is absent.
     */
    private val showBackFromArgs: Boolean
        get() = arguments?.getBoolean(ARG_SHOW_BACK, false) ?: false

    /**
     * Installs only a file that passes isValidApk; a failed check clears downloading and resets
     * the buttons so the user can try again.
     */
    fun installApk(apk: File) {
        if (!isValidApk(apk)) {
            downloading = false
            progressDialog?.resetButtons()
            return
        }

        downloading = false
        // Allowing state loss lets the dismiss succeed even if the fragment's state was already
        // saved.
        progressDialog?.dismissAllowingStateLoss()

        try {
            // Makes the file readable by all users; the process is started but not awaited, and an
            // IOException is only printed, so install goes on either way.
            ProcessBuilder("chmod", "644", apk.absolutePath).start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The authority is the package name plus .FileProvider; it has to match a provider
        // declared in the manifest, otherwise getUriForFile throws IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".FileProvider",
            apk
        )
        // VIEW with the APK MIME type hands the file to the system installer, and the read grant
        // lets it open the content URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "application/vnd.android.package-archive")
        }
        startActivity(intent)
        // The hosting activity is finished right after the installer is launched.
        requireActivity().finish()
    }

    /**
     * Checks, in order, that the file exists, is longer than zero bytes and can be parsed by
     * PackageManager; a zero-byte file fails at the length check before any parsing.
     */
    fun isValidApk(apk: File): Boolean {
        if (!apk.exists()) return false
        if (apk.length() <= 0L) return false
        val packageManager = requireContext().packageManager
        return packageManager.getPackageArchiveInfo(apk.absolutePath, 0) != null
    }

    /** The home shows the page again (its mine tab). */
    fun refresh() = refreshLoginState()

    /**
     * Turns the stored login flag into UI: the same five rows are shown when logged in and hidden
     * when not, with tvLoginNow always the opposite.
     */
    private fun refreshLoginState() {
        val loggedIn = KvStore2.getBoolean("profile_mine_logged_in")
        getBinding().tvLoginNow.visibility = if (loggedIn) View.GONE else View.VISIBLE
        getBinding().tvUserName.visibility = if (loggedIn) View.VISIBLE else View.GONE
        getBinding().rlLoginOut.visibility = if (loggedIn) View.VISIBLE else View.GONE
        getBinding().rlChangeAccount.visibility = if (loggedIn) View.VISIBLE else View.GONE
        getBinding().rlAccountCancellation.visibility = if (loggedIn) View.VISIBLE else View.GONE

        if (loggedIn) {
            val nickname = KvStore2.getString("profile_mine_nickname")
            // Shows the nickname, and falls back to the stored username when the nickname is
            // empty.
            getBinding().tvUserName.text = if (StringUtils.isEmpty(nickname)) {
                KvStore2.getString("profile_mine_username")
            } else {
                nickname
            }
            loadAvatar(KvStore2.getString("profile_mine_avatar"))
        } else {
            getBinding().tvUserName.text = ""
            loadAvatar("")
            KvKeys.clear()
            updateMemberCard("", false)
        }

        // Reads the flag again instead of reusing loggedIn; when set, the login follow-up runs in
        // the view lifecycle scope and is cancelled with the view. onViewCreated and onResume both
        // call this method, so it can launch more than once.
        if (KvStore2.getBoolean("profile_mine_logged_in")) {
            viewLifecycleOwner.lifecycleScope.launch { InvalidationHandler.handleLoginSuccess(viewModel) }
        }
    }

    /**
     * Always starts from the default icon; any non-empty value switches to the generic avatar, and
     * the string's content is used only to test whether it is empty.
     */
    fun loadAvatar(avatar: String) {
        getBinding().ivAvatarMark.setImageResource(R.drawable.ic_default_icon)
        if (StringUtils.isEmpty(avatar)) return
        getBinding().ivAvatarMark.setImageResource(R.drawable.ic_user_generic_avatar)
    }

    fun updateMemberCard(expireTime: String, isVip: Boolean) {
        // Ends the pull-to-refresh animation first, so every caller stops the spinner whichever
        // branch follows.
        getBinding().refreshLayout.finishRefresh()
        // The card is shown only when KvStore2 returns a non-null string for this key; otherwise
        // both the card and the VIP flag are hidden.
        val hasVipFlag = KvStore2.getString("localization_reward_video") != null
        if (hasVipFlag) {
            getBinding().layoutMemberCard.visibility = View.VISIBLE
            // isVip picks the colors, texts and backgrounds; expireTime is used only in the VIP
            // validity text, so callers pass an empty string for non-members.
            if (isVip) {
                getBinding().ivArrow.visibility = View.GONE
                getBinding().ivVipFlag.setImageResource(R.drawable.ic_mine_vip_flag)
                getBinding().tvVipTitle.text = getString(R.string.profile_mine_member_opened)
                getBinding().tvVipTitle.setTextColor(requireContext().getColor(R.color.color_633309))
                getBinding().tvContent.text = getString(R.string.profile_mine_member_valid_template, expireTime)
                getBinding().tvContent.setTextColor(requireContext().getColor(R.color.color_633309))
                getBinding().btnOpenMember.text = getString(R.string.profile_mine_view_benefit)
                getBinding().btnOpenMember.setBackgroundResource(R.drawable.bg_mine_button_vip)
                getBinding().layoutMemberCard.setBackgroundResource(R.drawable.bg_card_is_vip)
            } else {
                getBinding().ivArrow.visibility = View.VISIBLE
                getBinding().ivVipFlag.setImageResource(R.drawable.ic_mine_no_vip_flag)
                getBinding().tvVipTitle.text = getString(R.string.profile_mine_open_member)
                getBinding().tvVipTitle.setTextColor(requireContext().getColor(R.color.main_color))
                getBinding().tvContent.text = getString(R.string.profile_mine_open_member_desc)
                getBinding().tvContent.setTextColor(requireContext().getColor(R.color.main_color))
                getBinding().btnOpenMember.text = getString(R.string.profile_mine_open_member_now)
                getBinding().btnOpenMember.setBackgroundResource(R.drawable.bg_mine_button_not_vip)
                getBinding().layoutMemberCard.setBackgroundResource(R.drawable.bg_card_not_vip)
            }
            getBinding().ivVipFlag.visibility = View.VISIBLE
        } else {
            getBinding().layoutMemberCard.visibility = View.GONE
            getBinding().ivVipFlag.visibility = View.GONE
        }
    }

    /**
     * Binds the layout by hand: every listed child has to be present, or the missing helper throws
     * a NullPointerException with that child's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_profile_mine, container, false)

        // Fails with the resource name of the first required child that is absent
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
            ?: missing(R.id.btn_back)
        val btnOpenMember = ViewBindings.findChildViewById<View>(view, R.id.btn_open_member) as AppCompatButton?
            ?: missing(R.id.btn_open_member)
        val ivArrow = ViewBindings.findChildViewById<View>(view, R.id.iv_arrow) as AppCompatImageView?
            ?: missing(R.id.iv_arrow)
        val ivAvatarMark = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar_mark) as AppCompatImageView?
            ?: missing(R.id.iv_avatar_mark)
        // Looked up only to require that it is present; the view is not kept in the holder.
        ViewBindings.findChildViewById<View>(view, R.id.iv_current_version_arrow) as AppCompatImageView?
            ?: missing(R.id.iv_current_version_arrow)
        val ivUpdateRed = ViewBindings.findChildViewById<View>(view, R.id.iv_update_red) as AppCompatImageView?
            ?: missing(R.id.iv_update_red)
        val ivVipFlag = ViewBindings.findChildViewById<View>(view, R.id.iv_vip_flag) as AppCompatImageView?
            ?: missing(R.id.iv_vip_flag)
        ViewBindings.findChildViewById<View>(view, R.id.iv_vip_icon) as AppCompatImageView?
            ?: missing(R.id.iv_vip_icon)
        val layoutMemberCard = ViewBindings.findChildViewById<View>(view, R.id.layout_member_card) as LinearLayoutCompat?
            ?: missing(R.id.layout_member_card)
        val layoutUserPanel = ViewBindings.findChildViewById<View>(view, R.id.layout_user_panel) as LinearLayoutCompat?
            ?: missing(R.id.layout_user_panel)
        val llBottomTab = ViewBindings.findChildViewById<View>(view, R.id.ll_bottom_tab) as LinearLayoutCompat?
            ?: missing(R.id.ll_bottom_tab)
        val llTranslationTool = ViewBindings.findChildViewById<View>(view, R.id.ll_translation_tool) as LinearLayoutCompat?
            ?: missing(R.id.ll_translation_tool)
        val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refresh_layout) as SmartRefreshLayout?
            ?: missing(R.id.refresh_layout)
        val rlAboutVersion = ViewBindings.findChildViewById<View>(view, R.id.rl_about_version) as RelativeLayout?
            ?: missing(R.id.rl_about_version)
        val rlAccountCancellation = ViewBindings.findChildViewById<View>(view, R.id.rl_account_cancellation) as RelativeLayout?
            ?: missing(R.id.rl_account_cancellation)
        val rlChangeAccount = ViewBindings.findChildViewById<View>(view, R.id.rl_change_account) as RelativeLayout?
            ?: missing(R.id.rl_change_account)
        val rlLoginOut = ViewBindings.findChildViewById<View>(view, R.id.rl_login_out) as RelativeLayout?
            ?: missing(R.id.rl_login_out)
        val rlPrivacyPolicy = ViewBindings.findChildViewById<View>(view, R.id.rl_privacy_policy) as RelativeLayout?
            ?: missing(R.id.rl_privacy_policy)
        val rlUserAgreement = ViewBindings.findChildViewById<View>(view, R.id.rl_user_agreement) as RelativeLayout?
            ?: missing(R.id.rl_user_agreement)
        ViewBindings.findChildViewById<View>(view, R.id.tv_about_version_title) as AppCompatTextView?
            ?: missing(R.id.tv_about_version_title)
        ViewBindings.findChildViewById<View>(view, R.id.tv_account_cancellation_title) as AppCompatTextView?
            ?: missing(R.id.tv_account_cancellation_title)
        ViewBindings.findChildViewById<View>(view, R.id.tv_change_account_title) as AppCompatTextView?
            ?: missing(R.id.tv_change_account_title)
        val tvContent = ViewBindings.findChildViewById<View>(view, R.id.tv_content) as AppCompatTextView?
            ?: missing(R.id.tv_content)
        val tvCurrentVersionName = ViewBindings.findChildViewById<View>(view, R.id.tv_current_version_name) as AppCompatTextView?
            ?: missing(R.id.tv_current_version_name)
        val tvFilingNumber = ViewBindings.findChildViewById<View>(view, R.id.tv_filing_number) as AppCompatTextView?
            ?: missing(R.id.tv_filing_number)
        val tvLoginNow = ViewBindings.findChildViewById<View>(view, R.id.tv_login_now) as AppCompatTextView?
            ?: missing(R.id.tv_login_now)
        ViewBindings.findChildViewById<View>(view, R.id.tv_login_out_title) as AppCompatTextView?
            ?: missing(R.id.tv_login_out_title)
        ViewBindings.findChildViewById<View>(view, R.id.tv_privacy_policy_title) as AppCompatTextView?
            ?: missing(R.id.tv_privacy_policy_title)
        ViewBindings.findChildViewById<View>(view, R.id.tv_user_agreement_title) as AppCompatTextView?
            ?: missing(R.id.tv_user_agreement_title)
        val tvUserName = ViewBindings.findChildViewById<View>(view, R.id.tv_user_name) as AppCompatTextView?
            ?: missing(R.id.tv_user_name)
        val tvVipTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_vip_title) as AppCompatTextView?
            ?: missing(R.id.tv_vip_title)
        // Kept as a plain View, so no cast is applied.
        val viewSplit = ViewBindings.findChildViewById<View>(view, R.id.view_split)
            ?: missing(R.id.view_split)

        // The cast requires the inflated root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        binding = SettingsViewHolder(
            view as FrameLayout, btnBack, btnOpenMember,
            ivArrow, ivAvatarMark, ivUpdateRed, ivVipFlag, layoutMemberCard,
            layoutUserPanel, llBottomTab, llTranslationTool, refreshLayout,
            rlAboutVersion, rlAccountCancellation, rlChangeAccount, rlLoginOut,
            rlPrivacyPolicy, rlUserAgreement, tvContent, tvCurrentVersionName, tvFilingNumber,
            tvLoginNow, tvUserName, tvVipTitle, viewSplit
        )
        return getBinding().root
    }

    /**
     * Dismisses the dialog and drops the binding before super, so any later getBinding fails fast
     * instead of touching a detached view.
     */
    override fun onDestroyView() {
        updateDialog?.dismiss()
        updateDialog = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Redraws login state whenever the page returns, for example after LoginBridgeActivity
     * finishes.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginState()
    }

    /**
     * Wires every click handler and then starts the collectors; all coroutines use the view
     * lifecycle scope so they end with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().btnBack.visibility = if (showBackFromArgs) View.VISIBLE else View.GONE
        ViewClickHelper.setOnClick(getBinding().btnBack) {
            requireActivity().finish()
        }
        getBinding().tvFilingNumber.visibility = View.GONE
        getBinding().viewSplit.visibility = View.GONE

        // The listener gets this fragment; updateMemberCard calls finishRefresh, which ends the
        // refresh animation.
        getBinding().refreshLayout.setOnRefreshListener(MineRefreshListener(this))
        // Opens the login screen with entry type 0 only while logged out; a tap when logged in
        // does nothing.
        ViewClickHelper.setOnClick(getBinding().layoutUserPanel) {
            val loggedIn = KvStore2.getBoolean("profile_mine_logged_in")
            if (loggedIn) return@setOnClick
            startActivity(
                Intent(requireContext(), LoginBridgeActivity::class.java).apply {
                    putExtra(LoginBridgeActivity.EXTRA_ENTRY_TYPE, 0)
                }
            )
        }
        ViewClickHelper.setOnClick(getBinding().llTranslationTool) {
            navigateToRoot(R.id.home)
        }
        // The card and the button behave the same way: non-members per MemberPrefs go to
        // CenterActivity, and members' taps are ignored.
        ViewClickHelper.setOnClick(getBinding().layoutMemberCard) {
            if (MemberPrefs.isVip()) return@setOnClick
            startActivity(Intent(requireContext(), CenterActivity::class.java))
        }
        ViewClickHelper.setOnClick(getBinding().btnOpenMember) {
            if (MemberPrefs.isVip()) return@setOnClick
            startActivity(Intent(requireContext(), CenterActivity::class.java))
        }

        ViewClickHelper.setOnClick(getBinding().rlAboutVersion) {
            startActivity(Intent(requireContext(), AboutAppActivity::class.java))
        }
        ViewClickHelper.setOnClick(getBinding().rlPrivacyPolicy) {
            startActivity(Intent(requireContext(), AssetHtmlActivity::class.java).apply {
                putExtra("title", getString(R.string.PrivacyPolicy))
                putExtra("url", getString(R.string.PrivacyPolicyUrl))
            })
        }
        ViewClickHelper.setOnClick(getBinding().rlUserAgreement) {
            startActivity(Intent(requireContext(), AssetHtmlActivity::class.java).apply {
                putExtra("title", getString(R.string.UserAgreement))
                putExtra("url", getString(R.string.UserAgreementUrl))
            })
        }
        // The block given to BaseObject clears KvKeys, redraws the card as non-member and
        // refreshes the rows; log out and cancellation also call handleLoginFailure with true, and
        // cancellation also navigates to home.
        ViewClickHelper.setOnClick(getBinding().rlChangeAccount) {
            BaseObject(requireContext()) {
                KvKeys.clear()
                updateMemberCard("", false)
                refreshLoginState()
            }.show()
        }
        ViewClickHelper.setOnClick(getBinding().rlLoginOut) {
            BaseObject(requireContext()) {
                KvKeys.clear()
                updateMemberCard("", false)
                InvalidationHandler.handleLoginFailure(true)
                refreshLoginState()
            }.show()
        }
        ViewClickHelper.setOnClick(getBinding().rlAccountCancellation) {
            BaseObject(requireContext()) {
                KvKeys.clear()
                updateMemberCard("", false)
                InvalidationHandler.handleLoginFailure(true)
                navigateToRoot(R.id.home)
                refreshLoginState()
            }.show()
        }
        // An empty handler is set on the bottom tab.
        ViewClickHelper.setOnClick(getBinding().llBottomTab) { }
        // Falls back to 1.0.0 when the package lookup throws or the version name is null or empty.
        getBinding().tvCurrentVersionName.text = getString(
            R.string.profile_mine_version_template,
            runCatching {
                val packageInfo = requireContext().packageManager.getPackageInfo(
                    requireContext().packageName,
                    0
                )
                val versionName = packageInfo.versionName.orEmpty()
                if (StringUtils.isEmpty(versionName)) "1.0.0" else versionName
            }.getOrDefault("1.0.0")
        )

        // The red dot reflects LoadingState.hasUpdate as it is when the view is created.
        getBinding().ivUpdateRed.visibility = if (LoadingState.hasUpdate) View.VISIBLE else View.GONE
        refreshLoginState()
        viewLifecycleOwner.lifecycleScope.launch { appVersionLifecycleCollector() }
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector() }

        // Collects only while the view is at least STARTED, the flowWithLifecycle default. SUCCESS
        // shows the account rows and starts handleSuccess and checkPro in separate coroutines;
        // FAILURE passes false to handleLoginFailure, while the user actions above pass true.
        viewLifecycleOwner.lifecycleScope.launch {
            InvalidationHandler.loginStatus.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { status ->
                when (status) {
                    InvalidationHandler.Status.IDLE -> Unit
                    InvalidationHandler.Status.LOADING -> getBinding().tvLoginNow.text = getString(R.string.profile_mine_login_loading)
                    InvalidationHandler.Status.SUCCESS -> {
                        getBinding().tvLoginNow.visibility = View.GONE
                        getBinding().tvUserName.visibility = View.VISIBLE
                        getBinding().rlLoginOut.visibility = View.VISIBLE
                        getBinding().rlChangeAccount.visibility = View.VISIBLE
                        viewLifecycleOwner.lifecycleScope.launch { InvalidationHandler.handleSuccess(this@MineFragment) }
                        viewLifecycleOwner.lifecycleScope.launch { mineApiSource.checkPro(viewModel) }
                    }
                    InvalidationHandler.Status.FAILURE -> {
                        getBinding().tvLoginNow.text = getString(R.string.profile_mine_login_now)
                        InvalidationHandler.handleLoginFailure(false)
                        viewLifecycleOwner.lifecycleScope.launch { InvalidationHandler.handleFailed(this@MineFragment) }
                        getBinding().tvLoginNow.visibility = View.VISIBLE
                        getBinding().tvUserName.visibility = View.GONE
                        getBinding().rlLoginOut.visibility = View.GONE
                        getBinding().rlChangeAccount.visibility = View.GONE
                    }
                }
            }
        }

        // A null result is skipped. On success the content is stored as the expiry, and
        // vip_checked becomes true if vip is set or the content is non-empty. For example, vip
        // false with non-empty content gives true, hides the card and shows a toast; vip false
        // with empty content and MemberPrefs false shows the card and returns early.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.proVipSource.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { result ->
                val proVip = result ?: return@collect
                if (proVip.success) {
                    KvStore2.put(proVip.content, "vip_checked_expire_time")
                    val nextVipState = !StringUtils.isEmpty(proVip.content)
                    KvStore2.put(proVip.vip || nextVipState, "vip_checked")
                    val vipState = MemberPrefs.isVip() ||
                        KvStore2.getBoolean("vip_checked")
                    if (vipState) {
                        getBinding().layoutMemberCard.visibility = View.GONE
                        ShareData.iFloatingService?.showToast(proVip.content)
                    } else {
                        getBinding().layoutMemberCard.visibility = View.VISIBLE
                        updateMemberCard(proVip.content, proVip.vip)
                        return@collect
                    }
                }
                // Reached after a successful VIP result or any unsuccessful one, and draws the
                // card from MemberPrefs or the stored vip_checked flag.
                updateMemberCard(
                    "",
                    MemberPrefs.isVip() ||
                        KvStore2.getBoolean("vip_checked")
                )
            }
        }
    }

    companion object {
        /**
         * Boolean argument key read by showBackFromArgs to show the back button.
         */
        private const val ARG_SHOW_BACK = "arg_show_back"

        /**
         * Stops once attempt reaches 3 and otherwise restarts with attempt plus one; starting from
         * 0, calls with 0, 1 and 2 restart the download as attempts 1, 2 and 3, and a call with 3
         * gives up.
         */
        @JvmStatic
        fun retryDownload(self: MineFragment, versionInfo: VersionInfo, attempt: Int) {
            if (attempt >= 3) {
                self.downloading = false
                self.progressDialog?.resetButtons()
            } else {
                if (TaggedAdapter.instance == null) {
                    synchronized(TaggedAdapter::class.java) {
                        if (TaggedAdapter.instance == null) {
                            TaggedAdapter.instance = TaggedAdapter(0)
                        }
                    }
                }
                if (TaggedAdapter.instance != null) {
                    // Cancels the current transfer through TaggedAdapter before the restart; the
                    // call is made only once an instance exists.
                    TaggedAdapter.cancelDownload()
                }
                // force is true because downloading is still set from the previous attempt and
                // would otherwise block the restart.
                self.startDownload(versionInfo, true, attempt + 1)
            }
        }
    }
}

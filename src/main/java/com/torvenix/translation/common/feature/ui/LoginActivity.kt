/*
 * Password login screen with account and password fields, an agreement checkbox and links, a
 * drop-down of saved accounts, and a loading dialog that blocks repeat submits. createBinding
 * resolves every child view or throws. setupViews then wires listeners, each given its own integer
 * code, and prefills the first saved account. attemptLogin validates the input and hands the
 * credentials to the view model through launchApiRequest, while setLoading keeps the button and
 * dialog in step. The account popup can be parked in pendingAction and replayed later from
 * onResume or from a permission result.
 */
package com.torvenix.translation.common.feature.ui

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import app.core.AccountClickListener
import app.core.AccountLoginCall
import app.core.ActivityProfileLoginBinding
import app.core.ActivityRegistry
import app.core.AgreementAction
import app.core.AgreementListener
import app.core.AgreementSpan
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.LoginAccountStore
import app.core.LoginClickListener
import app.core.LoginFlowCollector
import app.core.LoginPopupDismissListener
import app.core.LoginResultCallback
import app.core.LoginViewModel
import app.core.PendingAction
import app.core.PhoneTextWatcher
import app.core.ProtocolDialog
import app.core.RequestResultHandler
import app.core.RequestStartHandler
import app.core.ToastUtils
import app.core.UpdateDialog

/**
 * Fields are public so the helper objects given this (click listeners, watchers, collectors) are
 * able to reach them; loading gates attemptLogin and accountPopup holds the one popup that may be
 * showing.
 */
class LoginActivity : BaseBindingActivity() {
    var agreementChecked = false
    @JvmField
    var loading = false
    /**
     * Created lazily by setLoading(true) and reused; set back to null when loading ends or the
     * activity is destroyed.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Only dismissed and cleared, in onDestroy, within this class.
     */
    var secondaryDialog: UpdateDialog? = null
    /**
     * Replaced each time showAccountPopup runs; the previous popup is dismissed first.
     */
    var accountPopup: PopupWindow? = null
    /**
     * Work deferred until storage permission is present; resumePendingAction clears it before
     * running it, so it fires once.
     */
    var pendingAction: PendingAction? = null
    /**
     * Scoped to this activity by the viewModels delegate and created on first access, so it
     * outlives configuration changes.
     */
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; registering later throws.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this))

    /**
     * Casts the base class's binding on each access; createBinding only ever returns
     * ActivityProfileLoginBinding or throws, so the cast holds once binding is set.
     */
    private val views: ActivityProfileLoginBinding
        get() = binding as ActivityProfileLoginBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_profile_login, null, false)
        // id is set just before each lookup, so when any lookup returns null control falls through
        // to the throw naming that view; if et_password is absent, id was just set to
        // R.id.et_password and the message names it.
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.btn_login
            val btnLogin = ViewBindings.findChildViewById<View>(view, R.id.btn_login) as AppCompatTextView?
            if (btnLogin != null) {
                id = R.id.cb_agreement
                val cbAgreement = ViewBindings.findChildViewById<View>(view, R.id.cb_agreement) as AppCompatCheckBox?
                if (cbAgreement != null) {
                    id = R.id.et_account
                    val etAccount = ViewBindings.findChildViewById<View>(view, R.id.et_account) as AppCompatEditText?
                    if (etAccount != null) {
                        id = R.id.et_password
                        val etPassword = ViewBindings.findChildViewById<View>(view, R.id.et_password) as AppCompatEditText?
                        if (etPassword != null) {
                            id = R.id.iv_account_clear
                            val ivAccountClear = ViewBindings.findChildViewById<View>(view, R.id.iv_account_clear) as AppCompatImageView?
                            if (ivAccountClear != null) {
                                id = R.id.iv_account_more
                                val ivAccountMore = ViewBindings.findChildViewById<View>(view, R.id.iv_account_more) as AppCompatImageView?
                                if (ivAccountMore != null) {
                                    id = R.id.iv_password_toggle
                                    val ivPasswordToggle = ViewBindings.findChildViewById<View>(view, R.id.iv_password_toggle) as AppCompatImageView?
                                    if (ivPasswordToggle != null) {
                                        id = R.id.layout_agreement
                                        val layoutAgreement = ViewBindings.findChildViewById<View>(view, R.id.layout_agreement) as LinearLayoutCompat?
                                        if (layoutAgreement != null) {
                                            id = R.id.ll_account
                                            val llAccount = ViewBindings.findChildViewById<View>(view, R.id.ll_account) as LinearLayoutCompat?
                                            if (llAccount != null) {
                                                id = R.id.tv_agreement
                                                val tvAgreement = ViewBindings.findChildViewById<View>(view, R.id.tv_agreement) as AppCompatTextView?
                                                if (tvAgreement != null) {
                                                    id = R.id.tv_code_login
                                                    val tvCodeLogin = ViewBindings.findChildViewById<View>(view, R.id.tv_code_login) as AppCompatTextView?
                                                    if (tvCodeLogin != null) {
                                                        id = R.id.tv_forgot_password
                                                        val tvForgotPassword = ViewBindings.findChildViewById<View>(view, R.id.tv_forgot_password) as AppCompatTextView?
                                                        if (tvForgotPassword != null) {
                                                            id = R.id.tv_login_title
                                                            // tv_login_title must exist, but it is not passed
                                                            // into the binding.
                                                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_login_title) as AppCompatTextView? != null) {
                                                                id = R.id.tv_register
                                                                val tvRegister = ViewBindings.findChildViewById<View>(view, R.id.tv_register) as AppCompatTextView?
                                                                if (tvRegister != null) {
                                                                    // The root is cast to LinearLayoutCompat, so the
                                                                    // layout's root element must be of that type.
                                                                    return ActivityProfileLoginBinding(
                                                                        view as LinearLayoutCompat, btnBack, btnLogin,
                                                                        cbAgreement, etAccount, etPassword, ivAccountClear,
                                                                        ivAccountMore, ivPasswordToggle, layoutAgreement,
                                                                        llAccount, tvAgreement, tvCodeLogin,
                                                                        tvForgotPassword, tvRegister
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Paired with the removal from ActivityTracker in onDestroy.
        ActivityRegistry.register(this)
        // Each LoginClickListener gets this activity and its own integer code, 0 to 8, one per
        // clickable view.
        views.btnBack.setOnClickListener(LoginClickListener(this, 0))
        views.tvAgreement.text = buildAgreementText()
        // LinkMovementMethod is what lets the AgreementSpans receive taps; highlightColor 0 is a
        // fully transparent color, so a tapped link gets no pressed background.
        views.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        views.tvAgreement.highlightColor = 0
        views.tvRegister.text = buildRegisterText()
        // The watcher is attached before fillSavedAccount, so the prefilled setText also passes
        // through it.
        views.etAccount.addTextChangedListener(PhoneTextWatcher(this, 2))
        views.ivAccountClear.setOnClickListener(LoginClickListener(this, 1))
        views.ivPasswordToggle.setOnClickListener(LoginClickListener(this, 2))
        views.ivAccountMore.setOnClickListener(LoginClickListener(this, 3))
        views.btnLogin.setOnClickListener(LoginClickListener(this, 4))
        views.tvCodeLogin.setOnClickListener(LoginClickListener(this, 5))
        views.tvRegister.setOnClickListener(LoginClickListener(this, 6))
        views.tvForgotPassword.setOnClickListener(LoginClickListener(this, 7))
        views.layoutAgreement.setOnClickListener(LoginClickListener(this, 8))
        // Prefill runs before updateClearButtonVisibility so the clear icon matches the restored
        // account text.
        fillSavedAccount()
        updateClearButtonVisibility()
    }

    override fun onViewBound() {
        // The coroutine is bound to lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { LoginFlowCollector(this@LoginActivity).collect() }
    }

    fun attemptLogin() {
        // loading stays true between setLoading(true) and setLoading(false), so repeated taps in
        // that window return here without a second request.
        if (loading) {
            return
        }
        val accountNumber = views.etAccount.text?.toString()
        // Only blankness is checked; the text is sent untrimmed, so an account typed as " 123 "
        // goes out with its spaces.
        if (accountNumber.isNullOrBlank()) {
            ToastUtils.show(this, getString(R.string.profile_login_account_required))
            return
        }
        val password = views.etPassword.text?.toString()
        if (password.isNullOrBlank()) {
            ToastUtils.show(this, getString(R.string.profile_login_password_required))
            return
        }
        // With the box unchecked the protocol dialog is shown and no request is made;
        // AgreementListener and AgreementAction both receive this activity and code 2.
        if (!views.cbAgreement.isChecked) {
            ProtocolDialog.showUserProtocolDialog(this, AgreementListener(this, 2, AgreementAction(this, 2)))
            return
        }
        val loginViewModel = viewModel
        // The fields are read again rather than reusing accountNumber and password; both reads see
        // the same contents, and the null-safe checks above already ruled out null text.
        val accountText = views.etAccount.text.toString()
        val passwordText = views.etPassword.text.toString()
        // launchApiRequest receives the view model's loadingState and loginState, the tag "login",
        // numbered start, success and error handlers, and an AccountLoginCall carrying the two
        // credentials with a null third argument.
        loginViewModel.launchApiRequest(
            loginViewModel.loadingState,
            loginViewModel.loginState,
            "login",
            onLoading = RequestStartHandler(12),
            onSuccess = RequestResultHandler(6),
            onError = RequestResultHandler(7),
            request = AccountLoginCall(accountText, passwordText, null)
        )
    }

    fun resumePendingAction() {
        // pendingAction is read and cleared before dispatch, so when both onResume and
        // onRequestPermissionsResult call this, only the first call runs the action; a null action
        // returns at once.
        val action = pendingAction ?: return
        pendingAction = null
        when (action) {
            PendingAction.SHOW_ACCOUNT_POPUP -> showAccountPopup()
        }
    }

    fun showAccountPopup() {
        // Accounts are read from LoginAccountStore on every call; with none saved, the arrow is
        // reset to its collapsed image and a toast replaces the popup.
        val accounts = LoginAccountStore.getLoginAccounts(this)
        if (accounts.isEmpty()) {
            updateAccountArrow(false)
            ToastUtils.show(this, getString(R.string.profile_login_no_saved_account))
            return
        }
        // Dismissing an earlier popup first keeps at most one on screen.
        accountPopup?.dismiss()

        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = getDrawable(R.drawable.bg_profile_account_popup)
        }
        accounts.forEach { account ->
            val item = LinearLayout(this).apply {
                // Each account gets one 46 dp row in store order; at density 3.0 that is 46 × 3 +
                // 0.5 = 138.5, truncated to 138 px.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(46))
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(14), 0, dpToPx(8), 0)
                // The row and its clear icon both use AccountClickListener with the same account,
                // but with codes 0 and 1.
                setOnClickListener(AccountClickListener(this@LoginActivity, account, 0))
            }
            item.addView(TextView(this).apply {
                // Width 0 with weight 1 lets the text take all remaining width, which pushes the
                // icon to the row's right end.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                gravity = Gravity.CENTER_VERTICAL
                text = account.accountNumber
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                maxLines = 1
                isSingleLine = true
            })
            item.addView(AppCompatImageView(this, null).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(dpToPx(8), 0, dpToPx(8), 0)
                setImageResource(R.drawable.ic_clear_account)
                scaleType = ImageView.ScaleType.CENTER
                setOnClickListener(AccountClickListener(this@LoginActivity, account, 1))
            })
            content.addView(item)
        }

        // Width copies llAccount's current measured width so the popup lines up with the account
        // row; the final true makes it focusable, and with isOutsideTouchable a touch outside
        // dismisses it.
        val popup = PopupWindow(content, views.llAccount.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            elevation = 8f
            // A background drawable is needed for outside-touch dismissal on some Android
            // versions; keeping it transparent leaves bg_profile_account_popup on content as the
            // visible shape.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener(LoginPopupDismissListener(this@LoginActivity, this))
            // showAsDropDown offsets are in pixels, not dp, so the popup sits 8 px below
            // etAccount.
            showAsDropDown(views.etAccount, 0, 8)
        }
        // The arrow flips to expanded only after the popup is shown; the dismiss listener receives
        // both this activity and the popup.
        updateAccountArrow(true)
        accountPopup = popup
    }

    private fun fillSavedAccount() {
        // Only the first stored account is used; with none, the fields are left as they are.
        val account = LoginAccountStore.getLoginAccounts(this).firstOrNull() ?: return
        views.etAccount.setText(account.accountNumber)
        // Places the cursor at the end of each restored value.
        views.etAccount.setSelection(account.accountNumber.length)
        views.etPassword.setText(account.password)
        views.etPassword.setSelection(account.password.length)
    }

    fun setLoading(value: Boolean) {
        loading = value
        // The button is disabled and dimmed to 60% opacity while loading, and restored when
        // loading ends.
        views.btnLogin.isEnabled = !value
        views.btnLogin.alpha = if (value) 0.6f else 1f
        if (value) {
            // Showing a dialog on a finishing or destroyed activity throws BadTokenException, so
            // the dialog is skipped then, though loading still becomes true.
            if (!isFinishing && !isDestroyed) {
                // An existing dialog is reused and shown only if hidden, so repeated true calls
                // never stack dialogs.
                progressDialog = (progressDialog ?: LoadingDialog(this, getString(R.string.please_wait), false)).also {
                    if (!it.isShowing) it.show()
                }
            }
        } else {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
            // Nulled so that the next true builds a fresh dialog.
            progressDialog = null
        }
    }

    private fun buildAgreementText(): SpannableString {
        val text = getString(R.string.profile_login_agreement)
        return SpannableString(text).apply {
            val terms = "《轻译汉化姬用户协议》"
            // indexOf gives -1 when the literal is absent from the string resource, and takeIf
            // drops that case so no span is set; the literal must match the resource text exactly,
            // brackets included.
            text.indexOf(terms).takeIf { it >= 0 }?.let {
                // The span ends at start plus literal length; the terms literal is 11 characters,
                // so a match at index 5 spans 5 to 16.
                setSpan(AgreementSpan("type_terms", this@LoginActivity, 0), it, it + terms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val privacy = "《隐私协议》"
            text.indexOf(privacy).takeIf { it >= 0 }?.let {
                // The privacy literal is 6 characters; both spans get this activity and code 0 and
                // differ only by their type key.
                setSpan(AgreementSpan("type_privacy", this@LoginActivity, 0), it, it + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun buildRegisterText(): SpannableString {
        val text = getString(R.string.profile_login_register)
        return SpannableString(text).apply {
            val keyword = "立即注册"
            text.indexOf(keyword).takeIf { it >= 0 }?.let {
                // Only the keyword is recolored; the rest keeps the view's own color, and no click
                // span is added because tvRegister has its own listener.
                setSpan(ForegroundColorSpan(getColor(R.color.color_D3A45A)), it, it + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun dpToPx(value: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 46 dp at density 2.75 is
        // 126.5, plus 0.5 gives 127.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    fun hasStoragePermission(): Boolean {
        // API 30 and up checks all-files access through isExternalStorageManager; API 29 needs
        // only READ_EXTERNAL_STORAGE; below 29, read and write must both be granted.
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else if (Build.VERSION.SDK_INT >= 29) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onDestroy() {
        // Drop this activity and any cleared references from the tracker
        val trackedActivities = ActivityRegistry.activities
        // Locks on the list itself, so removal through the iterator is serialized with any other
        // code that synchronizes on it.
        synchronized(trackedActivities) {
            val iterator = trackedActivities.iterator()
            while (iterator.hasNext()) {
                val reference = iterator.next()
                // An entry is kept only while it still holds an activity other than this one;
                // everything else is removed.
                if (reference.get() != null && reference.get() !== this) {
                    continue
                }
                iterator.remove()
            }
        }
        // Dialogs are dismissed before super.onDestroy so none outlives the activity's window.
        secondaryDialog?.takeIf { it.isShowing }?.dismiss()
        secondaryDialog = null
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        accountPopup?.takeIf { it.isShowing }?.dismiss()
        accountPopup = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Replays a parked action once permission is present, each time the activity comes back to
        // the foreground; with nothing parked, nothing happens.
        if (pendingAction != null && hasStoragePermission()) {
            resumePendingAction()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 triggers a replay; other codes go to the superclass alone.
        if (requestCode == 1001 && hasStoragePermission()) {
            resumePendingAction()
        }
    }

    fun updateClearButtonVisibility() {
        // Blank counts as empty, so whitespace-only text also hides the clear icon.
        views.ivAccountClear.visibility = if (views.etAccount.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun updateAccountArrow(expanded: Boolean) {
        // Shows the up arrow while the popup is open and the down arrow otherwise.
        views.ivAccountMore.setImageResource(
            if (expanded) R.drawable.ic_profile_arrow_up else R.drawable.ic_profile_arrow_down
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/*
 * Phone and SMS-code login screen. setupViews registers the activity in ActivityRegistry, builds
 * clickable agreement links inside the consent text, and wires the back, agreement row, clear,
 * get-code and login controls plus a phone text watcher. sendSmsCode and submitLogin check their
 * inputs and the consent checkbox in a fixed order, open the protocol dialog instead of sending
 * when consent is missing, then record mobile and call the view model. The sendingCode and
 * submitting flags share one loading dialog that stays up while either is true. onDestroy removes
 * this activity and any cleared entries from the registry, cancels job and closes the dialog.
 */
package com.torvenix.translation.common.feature.ui

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.AccountViewModel
import app.core.ActivityRegistry
import app.core.ActivityVerificationCodeLoginBinding
import app.core.AgreementSpan
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.PhoneTextWatcher
import app.core.LoginCodeResetAction
import app.core.ProtocolAgreementCallback
import app.core.ProtocolDialog
import app.core.RequestCallbacks
import app.core.ResponseCallbacks
import app.core.SubmitPhoneCaptchaRequest
import app.core.ToastUtils
import app.core.VerificationCodeClickListener
import app.core.VerificationCodeCollector

class VerificationCodeLoginActivity : BaseBindingActivity() {
    companion object {
        /**
         * Builds the map key by key, so an empty token or a non-positive userId leaves its key
         * out. For example, (0, "") gives an empty map, while (42, "abc") gives token=abc then
         * userId=42, in the insertion order that buildMap keeps.
         */
        fun buildRequestParams(userId: Int, token: String): Map<String, String> =
            buildMap {
                if (token.isNotBlank()) put("token", token)
                if (userId > 0) {
                    put("userId", userId.toString())
                }
            }
    }

    @JvmField

    var job: Job? = null
    var loadingDialog: LoadingDialog? = null
    val viewModel by viewModels<AccountViewModel>()
    /**
     * sendingCode and submitting are read together by setSubmitting and setSendingCode, and each
     * setter changes only its own flag.
     */
    @JvmField
    var sendingCode = false
    @JvmField
    var submitting = false
    /**
     * codeRequested and loginRequested are set to false right before the matching request is sent.
     */
    var codeRequested = true
    var loginRequested = true
    var mobile: String = ""

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_verification_code_login, null, false)
        // id holds the view being looked up, so the exception below names the first missing one.
        // For example, if cb_agreement is absent, the message names cb_agreement.
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.btn_login
            val btnLogin = ViewBindings.findChildViewById<View>(view, R.id.btn_login) as AppCompatTextView?
            if (btnLogin != null) {
                id = R.id.cb_agreement
                val cbAgreement = ViewBindings.findChildViewById<View>(view, R.id.cb_agreement) as AppCompatCheckBox?
                if (cbAgreement != null) {
                    id = R.id.et_code
                    val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as AppCompatEditText?
                    if (etCode != null) {
                        id = R.id.et_phone
                        val etPhone = ViewBindings.findChildViewById<View>(view, R.id.et_phone) as AppCompatEditText?
                        if (etPhone != null) {
                            id = R.id.iv_phone_clear
                            val ivPhoneClear = ViewBindings.findChildViewById<View>(view, R.id.iv_phone_clear) as AppCompatImageView?
                            if (ivPhoneClear != null) {
                                id = R.id.layout_agreement
                                val layoutAgreement = ViewBindings.findChildViewById<View>(view, R.id.layout_agreement) as LinearLayoutCompat?
                                if (layoutAgreement != null) {
                                    id = R.id.tv_agreement
                                    val tvAgreement = ViewBindings.findChildViewById<View>(view, R.id.tv_agreement) as AppCompatTextView?
                                    if (tvAgreement != null) {
                                        id = R.id.tv_get_code
                                        val tvGetCode = ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as AppCompatTextView?
                                        if (tvGetCode != null) {
                                            id = R.id.tv_login_title
                                            // tv_login_title must exist, but only the views passed
                                            // below are kept in the binding.
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_login_title) as AppCompatTextView?) != null) {
                                                return ActivityVerificationCodeLoginBinding(
                                                    view as LinearLayoutCompat,
                                                    btnBack,
                                                    btnLogin,
                                                    cbAgreement,
                                                    etCode,
                                                    etPhone,
                                                    ivPhoneClear,
                                                    layoutAgreement,
                                                    tvAgreement,
                                                    tvGetCode,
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
        // Reports the first required view that is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Starts the state collector in the lifecycle scope:
    override fun onViewBound() {
        // The collector receives this activity and runs in lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(block = VerificationCodeCollector(this, null))
    }

    // Behavioral setup:
    override fun setupViews(savedInstanceState: Bundle?) {
        // Registration here is matched by the removal loop in onDestroy.
        ActivityRegistry.register(this)
        (binding as ActivityVerificationCodeLoginBinding).btnBack.setOnClickListener(VerificationCodeClickListener(this, 0))

        val fullText = getString(R.string.profile_login_agreement)
        val spannable = SpannableString(fullText)

        val termsTitle = "《轻译汉化姬用户协议》"
        // indexOf returns -1 when the title is not in the string resource. In that case the span
        // is skipped, because setSpan with a negative start would throw.
        val termsStart = fullText.indexOf(termsTitle)
        if (termsStart >= 0) {
            spannable.setSpan(
                AgreementSpan("type_terms", this, 4),
                termsStart,
                termsStart + termsTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        val privacyTitle = "《隐私协议》"
        // Located separately from the terms title, so either link can be missing without affecting
        // the other.
        val privacyStart = fullText.indexOf(privacyTitle)
        if (privacyStart >= 0) {
            spannable.setSpan(
                AgreementSpan("type_privacy", this, 4),
                privacyStart,
                privacyStart + privacyTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        (binding as ActivityVerificationCodeLoginBinding).tvAgreement.text = spannable
        (binding as ActivityVerificationCodeLoginBinding).tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        (binding as ActivityVerificationCodeLoginBinding).tvAgreement.highlightColor = 0
        (binding as ActivityVerificationCodeLoginBinding).layoutAgreement.setOnClickListener(VerificationCodeClickListener(this, 1))
        (binding as ActivityVerificationCodeLoginBinding).etPhone.addTextChangedListener(PhoneTextWatcher(this, 5))
        (binding as ActivityVerificationCodeLoginBinding).ivPhoneClear.setOnClickListener(VerificationCodeClickListener(this, 2))
        (binding as ActivityVerificationCodeLoginBinding).tvGetCode.setOnClickListener(VerificationCodeClickListener(this, 3))
        (binding as ActivityVerificationCodeLoginBinding).btnLogin.setOnClickListener(VerificationCodeClickListener(this, 4))
    }

    /**
     * Checks run in this order: blank phone first, then consent. A blank phone with the box
     * unchecked therefore shows only the toast. The phone is only trimmed; its format is not
     * checked here.
     */
    fun sendSmsCode() {
        val phone = (binding as ActivityVerificationCodeLoginBinding).etPhone.text?.toString().orEmpty().trim()
        if (phone.isBlank()) {
            ToastUtils.showMultilineToast(this, getString(R.string.verification_login_phone_required))
            return
        }
        if (!(binding as ActivityVerificationCodeLoginBinding).cbAgreement.isChecked) {
            // Without consent, the protocol dialog is shown and the send stops. The accepted
            // action is tagged 1 here and 2 in submitLogin.
            ProtocolDialog.showUserProtocolDialog(
                this,
                ProtocolAgreementCallback(this, 11, LoginCodeResetAction(this, 1)),
            )
            return
        }
        // mobile is updated only after every check passes, so a rejected attempt keeps the
        // previous value.
        mobile = phone
        codeRequested = false
        viewModel.sendSmsCode(phone)
    }

    /**
     * Checks phone, then code, then consent, and stops at the first failure. If both fields are
     * empty, only the phone toast appears.
     */
    fun submitLogin() {
        val phone = (binding as ActivityVerificationCodeLoginBinding).etPhone.text?.toString().orEmpty().trim()
        if (phone.isBlank()) {
            ToastUtils.showMultilineToast(this, getString(R.string.verification_login_phone_required))
            return
        }
        val code = (binding as ActivityVerificationCodeLoginBinding).etCode.text?.toString().orEmpty().trim()
        if (code.isBlank()) {
            ToastUtils.showMultilineToast(this, getString(R.string.verification_login_code_required))
            return
        }
        if (!(binding as ActivityVerificationCodeLoginBinding).cbAgreement.isChecked) {
            ProtocolDialog.showUserProtocolDialog(
                this,
                ProtocolAgreementCallback(this, 11, LoginCodeResetAction(this, 2)),
            )
            return
        }
        mobile = phone
        // The request body uses the just-stored mobile and the trimmed code. The view model's
        // smsCaptchaLoginState is passed as the state for this request.
        loginRequested = false
        val accountViewModel = viewModel
        accountViewModel.launchApiRequest(
            accountViewModel.requestTracker,
            accountViewModel.smsCaptchaLoginState,
            "smsCaptchaLogin",
            "data error",
            false,
            RequestCallbacks(5),
            ResponseCallbacks(28),
            ResponseCallbacks(29),
            null,
            SubmitPhoneCaptchaRequest(mobile, code, null),
        )
    }

    /**
     * The dialog follows both flags. Ending submission while a code send is still running keeps
     * the dialog visible.
     */
    fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        (binding as ActivityVerificationCodeLoginBinding).btnLogin.isEnabled = !isSubmitting
        if (sendingCode || submitting) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * tvGetCode is enabled only if no send is running and job is null, so it stays disabled while
     * job is set.
     */
    fun setSendingCode(isSending: Boolean) {
        sendingCode = isSending
        (binding as ActivityVerificationCodeLoginBinding).tvGetCode.isEnabled = !sendingCode && job == null
        if (sendingCode || submitting) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Whitespace-only text counts as blank, so the clear icon stays hidden until a non-space
     * character is typed.
     */
    fun updateClearButtonVisibility() {
        (binding as ActivityVerificationCodeLoginBinding).ivPhoneClear.visibility =
            if ((binding as ActivityVerificationCodeLoginBinding).etPhone.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun showLoadingDialog() {
        // Skipped for a finishing or destroyed activity, so no dialog window is attached to an
        // activity that is going away.
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, getString(R.string.please_wait), false)
            }
            // The existing dialog is reused, so repeated calls do not stack dialogs.
            if (loadingDialog?.isShowing != true) {
                loadingDialog?.show()
            }
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        // The reference is cleared after dismissal, so the next busy period creates a new dialog.
        loadingDialog = null
    }

    override fun onDestroy() {
        ActivityRegistry.activities.apply {
            // Inside apply, this is the activities collection, so the lock is on the registry
            // itself, while this@VerificationCodeLoginActivity refers to the activity.
            synchronized(this) {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Entries whose referent is already gone are pruned as well as this activity's
                    // own entry.
                    if (next.get() == null || next.get() == this@VerificationCodeLoginActivity) {
                        // Removing through the iterator is allowed during iteration, whereas
                        // removing from the collection directly while iterating would throw
                        // ConcurrentModificationException.
                        iterator.remove()
                    }
                }
            }
        }
        // The job is cancelled and the dialog dismissed before super.onDestroy, so neither
        // outlives the activity.
        job?.cancel(null)
        job = null
        dismissLoadingDialog()
        super.onDestroy()
    }
}

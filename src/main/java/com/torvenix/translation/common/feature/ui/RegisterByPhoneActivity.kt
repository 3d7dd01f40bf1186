/*
 * Registers an account from a phone number, an SMS code and a password through AccountViewModel.
 * setupViews wires the agreement text with clickable spans, the phone-clear and
 * password-visibility controls, the get-code button (sendCode) and the next button
 * (submitRegistration). Both actions validate fields in a fixed order. If the agreement box is
 * unchecked, they open the protocol dialog instead of continuing. updateLoadingDialog combines the
 * codeLoading and submitting flags, so one loading dialog stays up while either is set. onDestroy
 * cancels countdownJob and dismisses that dialog.
 */
package com.torvenix.translation.common.feature.ui

import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import app.core.AccountViewModel
import app.core.AgreementSpan
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.PhoneTextWatcher
import app.core.ProtocolAgreementAction
import app.core.ProtocolAgreementRequest
import app.core.ProtocolDialog
import app.core.RegisterByPhoneBinding
import app.core.RegisterPhoneLauncher
import app.core.RegisterPhoneRequest
import app.core.RequestHook
import app.core.ResultHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegisterByPhoneActivity : BaseBindingActivity() {

    /**
     * Activity-scoped view model from viewModels(). It outlives configuration changes, and both
     * sendCode and submitRegistration go through it.
     */
    val viewModel: AccountViewModel by viewModels()
    /**
     * Trimmed phone number, stored by sendCode or submitRegistration just before each request.
     */
    var phone = ""
    /**
     * Password exactly as typed, with no trimming, stored by submitRegistration.
     */
    var password = ""
    private var loginAllowed = true
    /**
     * Cleared by sendCode just before the registration check is requested.
     */
    var sendCodeAllowed = true
    private var agreementAccepted = false
    var registerAllowed = true
    /**
     * codeLoading and submitting are independent flags. updateLoadingDialog shows the dialog while
     * either is true.
     */
    private var codeLoading = false
    private var submitting = false
    /**
     * Created on demand by updateLoadingDialog and set back to null when dismissed, so each
     * loading period gets a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * While this is non-null, setCodeLoading keeps the get-code button disabled. onDestroy cancels
     * it.
     */
    var countdownJob: Job? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_register_by_phone, null, false)
        // missingId is moved forward before each lookup, so the thrown message names the first
        // view that is absent.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_next
            val btnNext = ViewBindings.findChildViewById<View>(view, R.id.btn_next) as AppCompatTextView?
            if (btnNext != null) {
                missingId = R.id.cb_agreement
                val cbAgreement = ViewBindings.findChildViewById<View>(view, R.id.cb_agreement) as AppCompatCheckBox?
                if (cbAgreement != null) {
                    missingId = R.id.et_code
                    val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as AppCompatEditText?
                    if (etCode != null) {
                        missingId = R.id.et_password
                        val etPassword = ViewBindings.findChildViewById<View>(view, R.id.et_password) as AppCompatEditText?
                        if (etPassword != null) {
                            missingId = R.id.et_phone
                            val etPhone = ViewBindings.findChildViewById<View>(view, R.id.et_phone) as AppCompatEditText?
                            if (etPhone != null) {
                                missingId = R.id.iv_password_toggle
                                val ivPasswordToggle =
                                    ViewBindings.findChildViewById<View>(view, R.id.iv_password_toggle) as AppCompatImageView?
                                if (ivPasswordToggle != null) {
                                    missingId = R.id.iv_phone_clear
                                    val ivPhoneClear =
                                        ViewBindings.findChildViewById<View>(view, R.id.iv_phone_clear) as AppCompatImageView?
                                    if (ivPhoneClear != null) {
                                        missingId = R.id.layout_agreement
                                        val layoutAgreement =
                                            ViewBindings.findChildViewById<View>(view, R.id.layout_agreement) as LinearLayoutCompat?
                                        if (layoutAgreement != null) {
                                            missingId = R.id.tv_agreement
                                            val tvAgreement =
                                                ViewBindings.findChildViewById<View>(view, R.id.tv_agreement) as AppCompatTextView?
                                            if (tvAgreement != null) {
                                                missingId = R.id.tv_get_code
                                                val tvGetCode =
                                                    ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as AppCompatTextView?
                                                if (tvGetCode != null) {
                                                    missingId = R.id.tv_register_title
                                                    // tv_register_title must exist in the layout, but
                                                    // the binding does not keep a reference to it.
                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tv_register_title) as AppCompatTextView?) != null) {
                                                        missingId = R.id.tv_showIdentifyingCodeErr
                                                        val tvShowIdentifyingCodeErr =
                                                            ViewBindings.findChildViewById<View>(view, R.id.tv_showIdentifyingCodeErr) as AppCompatTextView?
                                                        if (tvShowIdentifyingCodeErr != null) {
                                                            missingId = R.id.tv_showPasswordErr
                                                            val tvShowPasswordErr =
                                                                ViewBindings.findChildViewById<View>(view, R.id.tv_showPasswordErr) as AppCompatTextView?
                                                            if (tvShowPasswordErr != null) {
                                                                missingId = R.id.tv_showTelErr
                                                                val tvShowTelErr =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.tv_showTelErr) as AppCompatTextView?
                                                                if (tvShowTelErr != null) {
                                                                    // The layout root must be a LinearLayoutCompat for
                                                                    // this cast to succeed.
                                                                    return RegisterByPhoneBinding(
                                                                        view as LinearLayoutCompat,
                                                                        btnBack,
                                                                        btnNext,
                                                                        cbAgreement,
                                                                        etCode,
                                                                        etPassword,
                                                                        etPhone,
                                                                        ivPasswordToggle,
                                                                        ivPhoneClear,
                                                                        layoutAgreement,
                                                                        tvAgreement,
                                                                        tvGetCode,
                                                                        tvShowIdentifyingCodeErr,
                                                                        tvShowPasswordErr,
                                                                        tvShowTelErr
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewBound() {
        // Runs in lifecycleScope, so the lifecycle scope cancels this coroutine when the activity
        // is destroyed.
        lifecycleScope.launch { RegisterPhoneLauncher() }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val b = binding as RegisterByPhoneBinding

        b.btnBack.setOnClickListener {
            finish()
        }
        // Each keyword is looked up in the localized agreement string. If a translation lacks it,
        // indexOf returns -1 and that span is skipped instead of throwing.
        val agreementText = getString(R.string.profile_login_agreement)
        val spannable = SpannableString(agreementText)
        val keyWord1 = "《轻译汉化姬用户协议》"
        val index1 = agreementText.indexOf(keyWord1)
        if (index1 >= 0) {
            // The span end is exclusive. A keyword of 11 chars found at index 5 gets a span from 5
            // up to 16, brackets included.
            val end1 = index1 + keyWord1.length
            spannable.setSpan(
                AgreementSpan("type_terms", this, 1),
                index1,
                end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val keyWord2 = "《隐私协议》"
        val index2 = agreementText.indexOf(keyWord2)
        if (index2 >= 0) {
            val end2 = index2 + keyWord2.length
            spannable.setSpan(
                AgreementSpan("type_privacy", this, 1),
                index2,
                end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        b.tvAgreement.text = spannable
        // LinkMovementMethod is needed for taps on the spans to reach them. The transparent
        // highlight hides the selection color on tap.
        b.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        b.tvAgreement.highlightColor = Color.TRANSPARENT

        // 点击整行勾选协议
        b.layoutAgreement.setOnClickListener {
            b.cbAgreement.isChecked = !b.cbAgreement.isChecked
        }
        b.etPhone.addTextChangedListener(
            PhoneTextWatcher(this, 3)
        )
        b.ivPhoneClear.setOnClickListener {
            // setText("") also triggers the phone text watcher added above.
            b.etPhone.setText("")
        }
        // 点击验证码获取按钮
        b.tvGetCode.setOnClickListener {
            sendCode()
        }
        b.ivPasswordToggle.setOnClickListener {
            // isSelected holds the state: selected means the password is shown in plain text.
            b.ivPasswordToggle.isSelected = !b.ivPasswordToggle.isSelected
            if (b.ivPasswordToggle.isSelected) {
                // 显示密码
                b.ivPasswordToggle.setImageResource(R.drawable.ic_eye_open)
                b.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                b.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                b.ivPasswordToggle.setImageResource(R.drawable.ic_eye_close)
            }
            // Puts the cursor back at the end after the transformation changes. Null text gives
            // position 0.
            b.etPassword.setSelection(b.etPassword.text?.length ?: 0)
        }

        b.btnNext.setOnClickListener {
            submitRegistration()
        }
    }

    /**
     * Disabling the next button while a registration request is pending blocks repeat submits. The
     * shared dialog is then refreshed.
     */
    fun setSubmitting(loading: Boolean) {
        submitting = loading
        val b = binding as RegisterByPhoneBinding
        b.btnNext.isEnabled = !loading
        updateLoadingDialog()
    }

    fun setCodeLoading(loading: Boolean) {
        codeLoading = loading
        val b = binding as RegisterByPhoneBinding
        // The button is enabled again only when no code request is loading and countdownJob is
        // null. If a request ends during a countdown, the button stays disabled.
        b.tvGetCode.isEnabled = !loading && countdownJob == null
        updateLoadingDialog()
    }

    private fun showPhoneRequiredError() {
        val b = binding as RegisterByPhoneBinding
        val msg = getString(R.string.verification_login_phone_required)
        b.tvShowTelErr.text = msg
        b.tvShowTelErr.isVisible = true
    }

    fun updatePhoneClearVisibility() {
        val b = binding as RegisterByPhoneBinding
        // Hidden for null, empty or whitespace-only input.
        b.ivPhoneClear.isVisible = !b.etPhone.text.isNullOrBlank()
    }

    private fun hideErrors() {
        val b = binding as RegisterByPhoneBinding
        // INVISIBLE keeps the space of the error rows, so showing an error later does not move the
        // other fields.
        b.tvShowTelErr.visibility = View.INVISIBLE
        b.tvShowIdentifyingCodeErr.visibility = View.INVISIBLE
        b.tvShowPasswordErr.visibility = View.INVISIBLE
    }

    private fun updateLoadingDialog() {
        val shouldShow = codeLoading || submitting
        // When both flags are false, the dialog is dismissed and its reference dropped, so the
        // next loading state builds a new one.
        if (!shouldShow) {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            loadingDialog = null
            return
        }
        // Showing a dialog for a finishing or destroyed activity can fail on its window, so
        // nothing is shown then.
        if (isFinishing || isDestroyed) return
        // The existing dialog is reused. For example, setCodeLoading(true) followed by
        // setSubmitting(true) shows one dialog, not two.
        val dialog = loadingDialog ?: LoadingDialog(this, getString(R.string.please_wait), false).also {
            loadingDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun submitRegistration() {
        // Old errors are hidden first. The checks then run in order (phone, code, password,
        // agreement) and stop at the first failure, so at most one error is visible.
        hideErrors()
        val b = binding as RegisterByPhoneBinding
        val phoneText = b.etPhone.text
        if (phoneText.isNullOrBlank()) {
            showPhoneRequiredError()
            return
        }
        val codeText = b.etCode.text
        if (codeText.isNullOrBlank()) {
            val msg = getString(R.string.verification_login_code_required)
            b.tvShowIdentifyingCodeErr.text = msg
            b.tvShowIdentifyingCodeErr.isVisible = true
            return
        }
        val passwordText = b.etPassword.text
        if (passwordText.isNullOrBlank()) {
            b.tvShowPasswordErr.text = getString(R.string.profile_login_password_required)
            b.tvShowPasswordErr.isVisible = true
            return
        }
        if (!b.cbAgreement.isChecked) {
            // Uses ProtocolAgreementAction(this, 1), while sendCode passes 2 for its own dialog.
            ProtocolDialog.showUserProtocolDialog(
                this,
                ProtocolAgreementRequest(this, 8, ProtocolAgreementAction(this, 1))
            )
            return
        }

        // The phone and code are trimmed, but the password keeps any leading or trailing spaces.
        // The blank checks above guarantee the trimmed phone is non-empty.
        phone = b.etPhone.text.toString().trim()
        password = b.etPassword.text.toString()

        registerAllowed = false
        val accountViewModel = viewModel
        val smsCaptcha = b.etCode.text.toString().trim()
        // Sends the trimmed phone, the untrimmed password and the trimmed code. Results go to the
        // view model's loadingState and registerState under the "registerPhoneAndLogin" label.
        accountViewModel.launchApiRequest(
            accountViewModel.loadingState,
            accountViewModel.registerState,
            "registerPhoneAndLogin",
            onLoading = RequestHook(4),
            onSuccess = ResultHandler(25),
            onError = ResultHandler(26),
            request = RegisterPhoneRequest(phone, password, smsCaptcha, null)
        )
    }

    fun sendCode() {
        hideErrors()
        val b = binding as RegisterByPhoneBinding
        val phoneText = b.etPhone.text
        // Null text becomes an empty string, and whitespace-only input counts as blank, so "   "
        // shows the required error.
        val phoneInput = phoneText?.toString()?.trim().orEmpty()
        if (phoneInput.isBlank()) {
            showPhoneRequiredError()
            return
        }
        // The agreement is checked only after the phone passes, so the protocol dialog never
        // appears for an empty field.
        if (!b.cbAgreement.isChecked) {
            ProtocolDialog.showUserProtocolDialog(
                this,
                ProtocolAgreementRequest(this, 8, ProtocolAgreementAction(this, 2))
            )
            return
        }
        phone = phoneInput
        sendCodeAllowed = false
        loginAllowed = true
        // Only the registration check for this number is requested here; this method makes no code
        // request itself.
        viewModel.checkPhoneRegistered(phone)
    }

    override fun onDestroy() {
        // The countdown is cancelled and a showing dialog is dismissed before super.onDestroy, so
        // neither outlives the activity.
        countdownJob?.cancel()
        countdownJob = null
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

}

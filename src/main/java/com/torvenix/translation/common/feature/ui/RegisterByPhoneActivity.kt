package com.torvenix.translation.common.feature.ui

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
import core.AgreementSpan
import app.core.BaseBindingActivity
import app.core.CaptureJob
import app.core.LoadingDialog
import app.core.PhoneTextWatcher
import core.ProtocolAgreementAction
import core.ProtocolAgreementRequest
import app.core.ProtocolDialog
import core.RegisterByPhoneBinding
import app.core.RegisterPhoneLauncher
import core.RegisterPhoneRequest
import core.RequestHook
import core.ResultHandler
import core.ViewFinder
import kotlinx.coroutines.launch

class RegisterByPhoneActivity : BaseBindingActivity() {

    private val viewModel: AccountViewModel by viewModels()
    private var phone = ""
    private var password = ""
    private var loginAllowed = true
    private var sendCodeAllowed = true
    private var agreementAccepted = false
    private var registerAllowed = true
    private var codeLoading = false
    private var submitting = false
    private var loadingDialog: LoadingDialog? = null
    private var countdownJob: CaptureJob? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_register_by_phone, null, false)
        var missingId = R.id.btn_back
        val btnBack = ViewFinder.find(R.id.btn_back, view) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_next
            val btnNext = ViewFinder.find(R.id.btn_next, view) as AppCompatTextView?
            if (btnNext != null) {
                missingId = R.id.cb_agreement
                val cbAgreement = ViewFinder.find(R.id.cb_agreement, view) as AppCompatCheckBox?
                if (cbAgreement != null) {
                    missingId = R.id.et_code
                    val etCode = ViewFinder.find(R.id.et_code, view) as AppCompatEditText?
                    if (etCode != null) {
                        missingId = R.id.et_password
                        val etPassword = ViewFinder.find(R.id.et_password, view) as AppCompatEditText?
                        if (etPassword != null) {
                            missingId = R.id.et_phone
                            val etPhone = ViewFinder.find(R.id.et_phone, view) as AppCompatEditText?
                            if (etPhone != null) {
                                missingId = R.id.iv_password_toggle
                                val ivPasswordToggle =
                                    ViewFinder.find(R.id.iv_password_toggle, view) as AppCompatImageView?
                                if (ivPasswordToggle != null) {
                                    missingId = R.id.iv_phone_clear
                                    val ivPhoneClear =
                                        ViewFinder.find(R.id.iv_phone_clear, view) as AppCompatImageView?
                                    if (ivPhoneClear != null) {
                                        missingId = R.id.layout_agreement
                                        val layoutAgreement =
                                            ViewFinder.find(R.id.layout_agreement, view) as LinearLayoutCompat?
                                        if (layoutAgreement != null) {
                                            missingId = R.id.tv_agreement
                                            val tvAgreement =
                                                ViewFinder.find(R.id.tv_agreement, view) as AppCompatTextView?
                                            if (tvAgreement != null) {
                                                missingId = R.id.tv_get_code
                                                val tvGetCode =
                                                    ViewFinder.find(R.id.tv_get_code, view) as AppCompatTextView?
                                                if (tvGetCode != null) {
                                                    missingId = R.id.tv_register_title
                                                    if ((ViewFinder.find(R.id.tv_register_title, view) as AppCompatTextView?) != null) {
                                                        missingId = R.id.tv_showIdentifyingCodeErr
                                                        val tvShowIdentifyingCodeErr =
                                                            ViewFinder.find(R.id.tv_showIdentifyingCodeErr, view) as AppCompatTextView?
                                                        if (tvShowIdentifyingCodeErr != null) {
                                                            missingId = R.id.tv_showPasswordErr
                                                            val tvShowPasswordErr =
                                                                ViewFinder.find(R.id.tv_showPasswordErr, view) as AppCompatTextView?
                                                            if (tvShowPasswordErr != null) {
                                                                missingId = R.id.tv_showTelErr
                                                                val tvShowTelErr =
                                                                    ViewFinder.find(R.id.tv_showTelErr, view) as AppCompatTextView?
                                                                if (tvShowTelErr != null) {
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
        lifecycleScope.launch(block = RegisterPhoneLauncher(this, null))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val b = binding as RegisterByPhoneBinding

        b.btnBack.setOnClickListener {
            finish()
        }
        val agreementText = getString(R.string.profile_login_agreement)
        val spannable = SpannableString(agreementText)
        val keyWord1 = "《轻译汉化姬用户协议》"
        val index1 = agreementText.indexOf(keyWord1)
        if (index1 >= 0) {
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
            b.etPhone.setText("")
        }
        // 点击验证码获取按钮
        b.tvGetCode.setOnClickListener {
            sendCode()
        }
        b.ivPasswordToggle.setOnClickListener {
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
            b.etPassword.setSelection(b.etPassword.text?.length ?: 0)
        }

        b.btnNext.setOnClickListener {
            submitRegistration()
        }
    }

    private fun setSubmitting(loading: Boolean) {
        submitting = loading
        val b = binding as RegisterByPhoneBinding
        b.btnNext.isEnabled = !loading
        updateLoadingDialog()
    }

    private fun setCodeLoading(loading: Boolean) {
        codeLoading = loading
        val b = binding as RegisterByPhoneBinding
        b.tvGetCode.isEnabled = !loading && countdownJob == null
        updateLoadingDialog()
    }

    private fun showPhoneRequiredError() {
        val b = binding as RegisterByPhoneBinding
        val msg = getString(R.string.verification_login_phone_required)
        b.tvShowTelErr.text = msg
        b.tvShowTelErr.isVisible = true
    }

    private fun updatePhoneClearVisibility() {
        val b = binding as RegisterByPhoneBinding
        b.ivPhoneClear.isVisible = !b.etPhone.text.isNullOrBlank()
    }

    private fun hideErrors() {
        val b = binding as RegisterByPhoneBinding
        b.tvShowTelErr.visibility = View.INVISIBLE
        b.tvShowIdentifyingCodeErr.visibility = View.INVISIBLE
        b.tvShowPasswordErr.visibility = View.INVISIBLE
    }

    private fun updateLoadingDialog() {
        val shouldShow = codeLoading || submitting
        if (!shouldShow) {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            loadingDialog = null
            return
        }
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: LoadingDialog(this, getString(R.string.please_wait), false).also {
            loadingDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun submitRegistration() {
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
            ProtocolDialog.showUserProtocolDialog(
                this,
                ProtocolAgreementRequest(this, 8, ProtocolAgreementAction(this, 1))
            )
            return
        }

        phone = b.etPhone.text.toString().trim()
        password = b.etPassword.text.toString()

        registerAllowed = false
        val accountViewModel = viewModel
        val smsCaptcha = b.etCode.text.toString().trim()
        accountViewModel.launchApiRequest(
            accountViewModel.loadingState,
            accountViewModel.registerState,
            "registerPhoneAndLogin",
            onStart = RequestHook(4),
            onSuccess = ResultHandler(25),
            onFailure = ResultHandler(26),
            request = RegisterPhoneRequest(phone, password, smsCaptcha, null)
        )
    }

    private fun sendCode() {
        hideErrors()
        val b = binding as RegisterByPhoneBinding
        val phoneText = b.etPhone.text
        val phoneInput = phoneText?.toString()?.trim().orEmpty()
        if (phoneInput.isBlank()) {
            showPhoneRequiredError()
            return
        }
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
        viewModel.checkPhoneRegistered(phone)
    }

    override fun onDestroy() {
        countdownJob?.cancel()
        countdownJob = null
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

}

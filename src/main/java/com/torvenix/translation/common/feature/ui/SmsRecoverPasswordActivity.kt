/*
 * Sends an SMS code for the account passed in the intent, then checks the code the user types
 * through AccountViewModel.verifyCode. Two flags, isCodeSending and isSubmitting, drive one shared
 * progress dialog through updateLoadingDialog. pendingJob marks a code request in flight, so
 * repeated taps on the get-code view are ignored while it is set. The onViewBound collector clears
 * both flags and cancels pendingJob on any error, and also whenever isLoading turns false.
 * sendCode starts its own collector that waits for the send-code success text. setupViews must run
 * first, because it loads account and status from the intent.
 */
package com.torvenix.translation.common.feature.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import app.core.AccountViewModel
import app.core.ActivityRecoverPasswordBinding
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.ToastUtils
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import kotlinx.coroutines.Job
import app.core.activityStartedCoroutine
import kotlinx.coroutines.launch

class SmsRecoverPasswordActivity : BaseBindingActivity() {
    val viewModel by viewModels<AccountViewModel>()
    private var progressDialog: LoadingDialog? = null
    /**
     * Set by sendCode and cleared on error, on a non-loading state, on the success text, or in
     * onDestroy; while it is set, sendCode returns at once and the get-code view stays disabled.
     */
    private var pendingJob: Job? = null
    private var codeStateJob: Job? = null
    var account: String = ""
    var status: String = ""
    /**
     * Either of these two flags being true keeps the progress dialog on screen; both must be false
     * for it to close.
     */
    private var isSubmitting = false
    private var isCodeSending = false
    private var canSubmit = true
    private var canSendCode = true

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_profile_sms_recover_password, null, false)
        // missingId tracks the view being looked up, so the exception below names the first one
        // not found.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<View>(view, R.id.btn_confirm) as AppCompatTextView?
            if (btnConfirm != null) {
                missingId = R.id.et_code
                val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as AppCompatEditText?
                if (etCode != null) {
                    missingId = R.id.tv_get_code
                    val tvGetCode = ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as AppCompatTextView?
                    if (tvGetCode != null) {
                        missingId = R.id.tv_phone
                        val tvPhone = ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as AppCompatTextView?
                        if (tvPhone != null) {
                            missingId = R.id.tv_recover_title
                            // The title is only checked for presence and is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_recover_title) as AppCompatTextView? != null) {
                                return ActivityRecoverPasswordBinding(
                                    view as LinearLayoutCompat,
                                    btnBack,
                                    btnConfirm,
                                    etCode,
                                    tvGetCode,
                                    tvPhone
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewBound() {
        lifecycleScope.launch { activityStartedCoroutine() }
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                state.error?.let {
                    ToastUtils.showToast(this@SmsRecoverPasswordActivity, it)
                    viewModel.consumeError()
                    // An error ends everything in progress: the job is cancelled and both flags
                    // are cleared, which closes the dialog and re-enables both controls.
                    pendingJob?.cancel(null)
                    pendingJob = null
                    setSubmitting(false)
                    setSending(false)
                }
                if (state.isLoading) {
                    // A loading state that no local flag accounts for is treated as a submit, e.g.
                    // after a confirm tap with no code request running, isSubmitting becomes true
                    // and confirm is disabled; while a code is being sent, the loading is left
                    // attributed to that.
                    if (!isSubmitting && !isCodeSending) {
                        setSubmitting(true)
                    }
                } else {
                    // pendingJob is cleared before setSending(false), because setSending enables
                    // the get-code view only when pendingJob is already null.
                    pendingJob?.cancel(null)
                    pendingJob = null
                    setSending(false)
                    setSubmitting(false)
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        account = intent.getStringExtra("extra_account").orEmpty()
        status = intent.getStringExtra("extra_status").orEmpty()

        val binding = binding as ActivityRecoverPasswordBinding
        binding.btnBack.setOnClickListener {
            if (canSubmit) {
                finish()
            }
        }

        // 11 位纯数字账号按手机号格式显示
        val cleanId = account.trimStart().toString()
        // Leading whitespace was removed first, so an account with leading spaces followed by 11
        // digits still takes the first branch; any other non-empty account is shown as is, and an
        // empty one leaves the view blank.
        val phone = if (cleanId.length == 11 && cleanId.all { it.isDigit() }) {
            cleanId.trimEnd().toString()
        } else if (!cleanId.isEmpty()) {
            cleanId
        } else {
            ""
        }
        binding.tvPhone.text = phone

        binding.tvGetCode.setOnClickListener {
            sendCode(binding)
        }

        binding.btnConfirm.setOnClickListener {
            // Trimmed before the check, so a code made only of spaces is rejected locally and
            // never reaches the view model.
            val code = binding.etCode.text?.toString().orEmpty().trim()
            if (code.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.profile_error_sms_code))
                return@setOnClickListener
            }
            // The status extra is passed in the username parameter, alongside the account and the
            // typed code.
            viewModel.verifyCode(account, username = status, code = code)
        }
    }

    private fun sendCode(binding: ActivityRecoverPasswordBinding) {
        // Ignores taps while a previous code request is still pending.
        if (pendingJob != null) return
        if (account.isBlank()) {
            ToastUtils.showToast(this, getString(R.string.profile_error_phone))
            return
        }
        // The flag is set before the request starts, so the dialog is already showing when the
        // view model reports loading, and the onViewBound collector does not count it as a submit.
        setSending(true)
        // The returned job is kept so that an error, a non-loading state or onDestroy can cancel
        // it.
        pendingJob = viewModel.sendCode(account, status)
        codeStateJob?.cancel(null)
        codeStateJob = lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.success == getString(R.string.profile_send_code_success)) {
                    ToastUtils.showToast(this@SmsRecoverPasswordActivity, state.success)
                    pendingJob = null
                    setSending(false)
                }
            }
        }
    }

    private fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting
        (binding as ActivityRecoverPasswordBinding).btnConfirm.isEnabled = !submitting
        updateLoadingDialog()
    }

    private fun setSending(sending: Boolean) {
        isCodeSending = sending
        (binding as ActivityRecoverPasswordBinding).tvGetCode.isEnabled = !sending && pendingJob == null
        updateLoadingDialog()
    }

    private fun updateLoadingDialog() {
        if (isCodeSending || isSubmitting) {
            // With a flag still set but the activity closing, the dialog is neither shown nor
            // dismissed here; onDestroy dismisses it.
            if (isFinishing || isDestroyed) return
            (progressDialog ?: LoadingDialog(
                this,
                getString(R.string.please_wait),
                cancelable = false
            ).also { progressDialog = it }).apply {
                if (!isShowing) show()
            }
        } else {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
            // Cleared so the next loading state builds a fresh dialog.
            progressDialog = null
        }
    }

    override fun onDestroy() {
        // Any pending code request is cancelled before the dialog is closed and the activity is
        // torn down.
        pendingJob?.cancel(null)
        pendingJob = null
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}

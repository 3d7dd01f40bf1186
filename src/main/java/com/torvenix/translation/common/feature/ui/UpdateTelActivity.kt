/*
 * Shows the phone currently bound to the profile, read from MmkvStore, then sends an SMS code to
 * it and checks the entered code through AccountViewModel.verifyCode. A link opens a
 * customer-service chat. Two flags, isCodeSending and isSubmitting, share one progress dialog
 * through updateLoadingDialog. pendingJob marks an in-flight code request and keeps the get-code
 * view disabled. The onViewBound collector clears both flags and the job on errors and whenever
 * isLoading is false, and sendCode adds a collector that ends the send state when the send-code
 * success text arrives. setupViews fills phone from storage, so sendCode and the next button
 * depend on it having run.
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
import app.core.ActivityUpdateTelBinding
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.KvStore2
import app.core.ToastUtils
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import kotlinx.coroutines.Job
import app.core.UpdateTelFlowCollector
import kotlinx.coroutines.launch

class UpdateTelActivity : BaseBindingActivity() {
    val viewModel by viewModels<AccountViewModel>()
    /**
     * Created on demand by updateLoadingDialog and cleared on every hide and in onDestroy.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Set only while a code request is in flight; while it is set, sendCode returns early and the
     * get-code view stays disabled.
     */
    private var pendingJob: Job? = null
    private var successCollector: Job? = null
    /**
     * Filled in setupViews from the stored "profile_mine_phone" value and used as the target of
     * both the code request and the verification.
     */
    private var phone: String = ""
    private var isCodeSending = false
    private var isSubmitting = false
    /**
     * Starts true; sendCode returns early whenever it is false.
     */
    private var isPhoneValid = true

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_update_tel, null, false)
        // missingId always holds the id being checked, so the exception below names the first view
        // that is missing.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_next
            val btnNext = ViewBindings.findChildViewById<View>(view, R.id.btn_next) as AppCompatTextView?
            if (btnNext != null) {
                missingId = R.id.et_code
                val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as AppCompatEditText?
                if (etCode != null) {
                    missingId = R.id.tv_contact_intro
                    // tv_contact_intro, tv_explain and tv_toolbar_title are only checked for
                    // presence and are not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.tv_contact_intro) as AppCompatTextView? != null) {
                        missingId = R.id.tv_contact_service
                        val tvContactService =
                            ViewBindings.findChildViewById<View>(view, R.id.tv_contact_service) as AppCompatTextView?
                        if (tvContactService != null) {
                            missingId = R.id.tv_current_phone
                            val tvCurrentPhone =
                                ViewBindings.findChildViewById<View>(view, R.id.tv_current_phone) as AppCompatTextView?
                            if (tvCurrentPhone != null) {
                                missingId = R.id.tv_explain
                                if (ViewBindings.findChildViewById<View>(view, R.id.tv_explain) as AppCompatTextView? != null) {
                                    missingId = R.id.tv_get_code
                                    val tvGetCode =
                                        ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as AppCompatTextView?
                                    if (tvGetCode != null) {
                                        missingId = R.id.tv_phone
                                        val tvPhone =
                                            ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as AppCompatTextView?
                                        if (tvPhone != null) {
                                            missingId = R.id.tv_toolbar_title
                                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_toolbar_title) as AppCompatTextView? != null) {
                                                // The root is cast to LinearLayoutCompat, so the
                                                // layout's root view must have that type.
                                                return ActivityUpdateTelBinding(
                                                    view as LinearLayoutCompat,
                                                    btnBack,
                                                    btnNext,
                                                    etCode,
                                                    tvContactService,
                                                    tvCurrentPhone,
                                                    tvGetCode,
                                                    tvPhone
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewBound() {
        lifecycleScope.launch { UpdateTelFlowCollector(this@UpdateTelActivity).collect() }
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                state.error?.let {
                    ToastUtils.showToast(this@UpdateTelActivity, it)
                    viewModel.consumeError()
                    // An error cancels any pending code request and clears both flags, which
                    // closes the dialog and re-enables the next button and the get-code view.
                    pendingJob?.cancel(null)
                    pendingJob = null
                    setSubmitting(false)
                    setSending(false)
                }
                if (state.isLoading) {
                    // Loading that no local flag accounts for is treated as a verify submit, e.g.
                    // after tapping next with no code request running; if a code is being sent,
                    // the loading belongs to that request and nothing changes.
                    if (!isSubmitting && !isCodeSending) {
                        setSubmitting(true)
                    }
                } else {
                    // The job is cleared before setSending(false), because setSending enables the
                    // get-code view only when pendingJob is null.
                    pendingJob?.cancel(null)
                    pendingJob = null
                    setSending(false)
                    setSubmitting(false)
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = binding as ActivityUpdateTelBinding
        binding.btnBack.setOnClickListener { finish() }
        binding.tvGetCode.setOnClickListener { sendCode(binding) }
        binding.btnNext.setOnClickListener {
            // Trimmed before the check, so a code of only spaces is rejected locally with a toast.
            val code = binding.etCode.text?.toString().orEmpty().trim()
            if (code.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.profile_error_sms_code))
                return@setOnClickListener
            }
            // The username is read from storage again at tap time, so it carries the same stored
            // phone value unless the store changed after setupViews.
            viewModel.verifyCode(
                phone = phone,
                username = KvStore2.getString("profile_mine_phone").orEmpty(),
                code = code
            )
        }
        binding.tvContactService.setOnClickListener {
            // The chat is opened with openType "feedBack", and the group id and app token are read
            // from string resources.
            CustomerServiceLauncher.startChat(
                this,
                openType = "feedBack",
                groupId = getString(R.string.cs_group_id),
                appToken = getString(R.string.cs_app_token)
            )
        }

        // Read once here, so later code requests and verifications use the phone as it was stored
        // when the page was set up.
        phone = KvStore2.getString("profile_mine_phone").orEmpty()
        isPhoneValid = phone.isNotEmpty()
        // 11 位纯数字号码按手机号格式显示
        val cleanId = KvStore2.getString("profile_mine_phone").orEmpty()
        // Only an 11-character all-digit value takes the first branch; any other non-empty value
        // is shown as is, and an empty one falls through to "".
        val phoneNumber = if (cleanId.length == 11 && cleanId.all { it.isDigit() }) {
            cleanId.trimEnd().toString()
        } else if (!cleanId.isEmpty()) {
            cleanId
        } else {
            ""
        }
        // Only the display uses the fallback mask when nothing is stored; the phone field keeps
        // the stored value.
        val displayPhone = if (phoneNumber.isEmpty()) "130****0000" else phoneNumber
        // The label and tvPhone show the same value, so both reflect the fallback when the stored
        // phone is empty.
        binding.tvCurrentPhone.text = "当前已绑定手机号： $displayPhone"
        binding.tvPhone.text = displayPhone
    }

    private fun sendCode(binding: ActivityUpdateTelBinding) {
        // A second tap while a request is pending does nothing.
        if (pendingJob != null) return
        if (!isPhoneValid) return
        setSending(true)
        // Only the phone is sent; the second argument is an empty string.
        pendingJob = viewModel.sendCode(phone, "")
        // Waits for the localized send-code success text; when it arrives, the pending job is
        // dropped and the get-code view can become enabled again.
        successCollector?.cancel()
        successCollector = lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.success == getString(R.string.profile_send_code_success)) {
                    ToastUtils.showToast(this@UpdateTelActivity, state.success)
                    pendingJob = null
                    setSending(false)
                }
            }
        }
    }

    private fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting
        (binding as ActivityUpdateTelBinding).btnNext.isEnabled = !submitting
        updateLoadingDialog()
    }

    private fun setSending(sending: Boolean) {
        isCodeSending = sending
        (binding as ActivityUpdateTelBinding).tvGetCode.isEnabled = !sending && pendingJob == null
        updateLoadingDialog()
    }

    private fun updateLoadingDialog() {
        // The dialog stays while either flag is true and closes only once both are false.
        if (isCodeSending || isSubmitting) {
            // Nothing is shown on a finishing or destroyed activity; onDestroy dismisses any
            // existing dialog.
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
            progressDialog = null
        }
    }

    override fun onDestroy() {
        // Any pending code request is cancelled before the dialog is closed and the activity is
        // destroyed.
        pendingJob?.cancel(null)
        pendingJob = null
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}

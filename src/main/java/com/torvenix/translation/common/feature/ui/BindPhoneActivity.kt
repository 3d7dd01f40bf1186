/*
 * Lets the user enter a phone number and a code and then bind them, with a clear button for the
 * number field and a shared loading dialog. createBinding validates the layout. setupViews
 * attaches click listeners and a text watcher, each constructed with this activity and an index,
 * and onViewBound starts a coroutine in lifecycleScope. setCodeSending and setSubmitting record
 * two independent busy flags, and both call updateLoadingDialog, so the dialog stays up while
 * either flag is set. onDestroy cancels pendingJob and dismisses the dialog before the activity is
 * torn down.
 */
package com.torvenix.translation.common.feature.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch

class BindPhoneActivity : app.core.BaseBindingActivity() {

    val viewModel by viewModels<app.core.AccountViewModel>()

    @JvmField
    var pendingPhone: String = ""
    @JvmField
    var codeValid = true
    @JvmField
    var formEnabled = true
    @JvmField
    var phoneValid = true
    /**
     * While non-null, this keeps the get-code button disabled even when no code is being sent;
     * onDestroy cancels it and clears it.
     */
    @JvmField
    var pendingJob: kotlinx.coroutines.Job? = null
    var loadingDialog: app.core.LoadingDialog? = null
    @JvmField
    var codeSending = false
    @JvmField
    var submitting = false

    /**
     * Seven views are checked in layout order, and each id is stored in missingId before its
     * lookup, so the exception names the first view that is null. The title view is required but
     * is not kept in the binding.
     */
    override fun createBinding(inflater: android.view.LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_bind_phone, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(root, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_bind
            val btnBind = ViewBindings.findChildViewById<View>(root, R.id.btn_bind) as AppCompatTextView?
            if (btnBind != null) {
                missingId = R.id.et_code
                val etCode = ViewBindings.findChildViewById<View>(root, R.id.et_code) as AppCompatEditText?
                if (etCode != null) {
                    missingId = R.id.et_phone
                    val etPhone = ViewBindings.findChildViewById<View>(root, R.id.et_phone) as AppCompatEditText?
                    if (etPhone != null) {
                        missingId = R.id.iv_phone_clear
                        val ivPhoneClear = ViewBindings.findChildViewById<View>(root, R.id.iv_phone_clear) as AppCompatImageView?
                        if (ivPhoneClear != null) {
                            missingId = R.id.tv_bind_title
                            if ((ViewBindings.findChildViewById<View>(root, R.id.tv_bind_title) as AppCompatTextView?) != null) {
                                missingId = R.id.tv_get_code
                                val tvGetCode = ViewBindings.findChildViewById<View>(root, R.id.tv_get_code) as AppCompatTextView?
                                if (tvGetCode != null) {
                                    return app.core.BindPhoneBinding(
                                        root as androidx.appcompat.widget.LinearLayoutCompat,
                                        btnBack,
                                        btnBind,
                                        etCode,
                                        etPhone,
                                        ivPhoneClear,
                                        tvGetCode
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            missingId
        )))
    }

    override fun onViewBound() {
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(block = app.core.BindPhoneContinuation(this, null))
    }

    override fun setupViews(savedInstanceState: android.os.Bundle?) {
        (binding as app.core.BindPhoneBinding).apply {
            btnBack.setOnClickListener(app.core.BindPhoneClickListener(this@BindPhoneActivity, 0))
            tvGetCode.setOnClickListener(app.core.BindPhoneClickListener(this@BindPhoneActivity, 1))
            btnBind.setOnClickListener(app.core.BindPhoneClickListener(this@BindPhoneActivity, 2))
            // Listeners share one class and are told apart only by the integer passed in, so each
            // view keeps its own index.
            etPhone.addTextChangedListener(app.core.PhoneTextWatcher(this@BindPhoneActivity, 0))
            ivPhoneClear.setOnClickListener(app.core.BindPhoneClickListener(this@BindPhoneActivity, 3))
        }
    }

    /**
     * Disables the bind button for as long as isSubmitting is true, then lets updateLoadingDialog
     * decide from both flags.
     */
    fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        (binding as app.core.BindPhoneBinding).btnBind.isEnabled = !isSubmitting
        updateLoadingDialog()
    }

    fun setCodeSending(isSending: Boolean) {
        codeSending = isSending
        val activityBindPhoneBinding = binding as app.core.BindPhoneBinding
        // For example, if sending has finished but pendingJob is still set, this gives false and
        // the get-code button stays disabled.
        val enabled = !isSending && pendingJob == null
        activityBindPhoneBinding.tvGetCode?.isEnabled = enabled
        updateLoadingDialog()
    }

    fun updateClearButton() {
        val phone = (binding as app.core.BindPhoneBinding).etPhone.getText()
        (binding as app.core.BindPhoneBinding).ivPhoneClear.visibility =
            if (phone != null && !phone.isBlank()) 0 else 8
    }

    /**
     * Shows the dialog while either flag is true and dismisses it once both are false. For
     * example, after setCodeSending(true) and then setSubmitting(true), a call to
     * setCodeSending(false) keeps the dialog up because submitting is still true.
     */
    fun updateLoadingDialog() {
        if (codeSending || submitting) {
            // On a finishing or destroyed activity this returns before the dismiss branch below,
            // so no dialog is created or shown.
            if (isFinishing || isDestroyed) return
            (loadingDialog ?: app.core.LoadingDialog(
                this,
                getString(R.string.please_wait),
                false
            ).also { loadingDialog = it }).let { dialog ->
                return if (dialog.isShowing()) Unit else dialog.show()
            }
        }
        // Reached only when both flags are false. The reference is dropped so the next busy state
        // builds a fresh dialog.
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // The job is cancelled and the dialog dismissed before super.onDestroy, so no dialog is
        // left showing once the activity is gone.
        pendingJob?.cancel(null)
        pendingJob = null
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

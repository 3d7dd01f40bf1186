/*
 * Screen with a phone field, a code field, a get-code button and a confirm button. createBinding
 * inflates the layout and fails fast if a required view is missing. setupViews wires the three
 * buttons to one shared listener type, and onViewBound starts UpdateTelStepTwoCollector in the
 * lifecycle scope. The sendingCode and submitting flags, changed through setSendingCode and
 * setSubmitting, drive a single loading dialog that stays up while either flag is true. The job
 * field also keeps the get-code button disabled, and onDestroy cancels it and closes the dialog
 * before the base class tears down.
 */
package com.torvenix.translation.common.feature.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.AccountViewModel
import app.core.ActivityUpdateTelStepTwoBinding
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.UpdateTelStepTwoClickListener
import app.core.UpdateTelStepTwoCollector

class UpdateTelStepTwoActivity : BaseBindingActivity() {
    var loadingDialog: LoadingDialog? = null
    val viewModel by viewModels<AccountViewModel>()

    var phone = ""

    var phoneValid = true
    var codeValid = true
    var agreementChecked = true
    /**
     * updateLoadingDialog reads sendingCode and submitting together, and each setter changes only
     * its own flag.
     */
    @JvmField
    var sendingCode = false
    @JvmField
    var submitting = false
    /**
     * While job is non-null, setSendingCode keeps the get-code button disabled; onDestroy cancels
     * and clears it.
     */
    var job: Job? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_update_tel_step_two, null, false)
        // id always names the view being looked up, so when a lookup returns null the nested
        // checks fall through with id on that view. For example, if btn_back and btn_confirm exist
        // but et_code does not, the exception names et_code.
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<View>(view, R.id.btn_confirm) as AppCompatTextView?
            if (btnConfirm != null) {
                id = R.id.et_code
                val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as AppCompatEditText?
                if (etCode != null) {
                    id = R.id.et_phone
                    val etPhone = ViewBindings.findChildViewById<View>(view, R.id.et_phone) as AppCompatEditText?
                    if (etPhone != null) {
                        id = R.id.iv_phone_clear
                        // iv_phone_clear, tv_toolbar_title and tv_verified_hint must exist in the
                        // layout, but they are not passed to the binding.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.iv_phone_clear) as AppCompatImageView?) != null) {
                            id = R.id.tv_get_code
                            val tvGetCode = ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as AppCompatTextView?
                            if (tvGetCode != null) {
                                id = R.id.tv_toolbar_title
                                if ((ViewBindings.findChildViewById<View>(view, R.id.tv_toolbar_title) as AppCompatTextView?) != null) {
                                    id = R.id.tv_verified_hint
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tv_verified_hint) as AppCompatTextView?) != null) {
                                        // The root view is cast to LinearLayoutCompat, so the
                                        // layout's root element must be that type or the cast
                                        // throws.
                                        return ActivityUpdateTelStepTwoBinding(
                                            view as LinearLayoutCompat,
                                            btnBack,
                                            btnConfirm,
                                            etCode,
                                            etPhone,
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
        // Reports the first required view that is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Starts the state collector in the lifecycle scope:
    override fun onViewBound() {
        // The collector receives this activity and runs in lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(block = UpdateTelStepTwoCollector(this, null))
    }

    // Behavioral setup:
    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as ActivityUpdateTelStepTwoBinding).btnBack.setOnClickListener(UpdateTelStepTwoClickListener(this, 0))
        (binding as ActivityUpdateTelStepTwoBinding).tvGetCode.setOnClickListener(UpdateTelStepTwoClickListener(this, 1))
        (binding as ActivityUpdateTelStepTwoBinding).btnConfirm.setOnClickListener(UpdateTelStepTwoClickListener(this, 2))
    }

    fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        (binding as ActivityUpdateTelStepTwoBinding).btnConfirm.isEnabled = !isSubmitting
        // The dialog state is worked out from both flags, so setSubmitting(false) leaves the
        // dialog up while a code send is still running.
        updateLoadingDialog()
    }

    fun setSendingCode(isSending: Boolean) {
        // tvGetCode is enabled only if no send is running and job is null. After sending ends, it
        // stays disabled for as long as job is set.
        sendingCode = isSending
        (binding as ActivityUpdateTelStepTwoBinding).tvGetCode.isEnabled = !sendingCode && job == null
        updateLoadingDialog()
    }

    fun updateLoadingDialog() {
        if (sendingCode || submitting) {
            // No dialog is created or shown once the activity is finishing or destroyed, so no
            // window is attached to an activity that is going away.
            if (!isFinishing && !isDestroyed) {
                // One dialog instance is reused for the whole busy period, so repeated calls never
                // stack dialogs.
                if (loadingDialog == null) {
                    loadingDialog =
                        LoadingDialog(this, getString(R.string.please_wait), false)
                }
                if (loadingDialog?.isShowing != true) {
                    loadingDialog?.show()
                }
            }
        } else {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            // The reference is dropped after dismissal, so the next busy period builds a new
            // dialog.
            loadingDialog = null
        }
    }

    override fun onDestroy() {
        // The job is cancelled and the dialog dismissed before super.onDestroy, so neither
        // outlives the activity.
        job?.cancel(null)
        job = null
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

/*
 * Inflates activity_change_password and collects an old and a new password, with two toggle
 * images, two error labels, a forgot-password link and a confirm button. createBinding validates
 * that all these views are present. setupViews gives each tappable view a
 * ChangePasswordClickListener carrying this activity and an index from 0 to 4, and onViewBound
 * launches a coroutine in lifecycleScope. setLoading couples the confirm button's enabled state to
 * a loading dialog that is built on first use and reused. onDestroy dismisses that dialog before
 * the activity is torn down.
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

class ChangePasswordActivity : app.core.BaseBindingActivity() {

    val viewModel by viewModels<app.core.AccountViewModel>()

    var oldPasswordVisible = false
    var newPasswordVisible = false
    var loadingDialog: app.core.LoadingDialog? = null
    var isFirstState = true
    var oldPasswordInput: String = ""
    var newPasswordInput: String = ""

    /**
     * Ten views are checked in layout order, each id recorded in missingId just before its lookup,
     * so the exception names the first view that is null. The title is required but not kept in
     * the binding. For example, if everything through iv_old_password_toggle exists but
     * tv_change_password_title is missing, the message names tv_change_password_title.
     */
    override fun createBinding(inflater: android.view.LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_change_password, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(root, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<View>(root, R.id.btn_confirm) as AppCompatTextView?
            if (btnConfirm != null) {
                missingId = R.id.et_new_password
                val etNewPassword = ViewBindings.findChildViewById<View>(root, R.id.et_new_password) as AppCompatEditText?
                if (etNewPassword != null) {
                    missingId = R.id.et_old_password
                    val etOldPassword = ViewBindings.findChildViewById<View>(root, R.id.et_old_password) as AppCompatEditText?
                    if (etOldPassword != null) {
                        missingId = R.id.iv_new_password_toggle
                        val ivNewPasswordToggle =
                            ViewBindings.findChildViewById<View>(root, R.id.iv_new_password_toggle) as AppCompatImageView?
                        if (ivNewPasswordToggle != null) {
                            missingId = R.id.iv_old_password_toggle
                            val ivOldPasswordToggle =
                                ViewBindings.findChildViewById<View>(root, R.id.iv_old_password_toggle) as AppCompatImageView?
                            if (ivOldPasswordToggle != null) {
                                missingId = R.id.tv_change_password_title
                                if ((ViewBindings.findChildViewById<View>(root, R.id.tv_change_password_title) as AppCompatTextView?) != null) {
                                    missingId = R.id.tv_forgot_password
                                    val tvForgotPassword =
                                        ViewBindings.findChildViewById<View>(root, R.id.tv_forgot_password) as AppCompatTextView?
                                    if (tvForgotPassword != null) {
                                        missingId = R.id.tv_show_new_password_err
                                        val tvShowNewPasswordErr =
                                            ViewBindings.findChildViewById<View>(root, R.id.tv_show_new_password_err) as AppCompatTextView?
                                        if (tvShowNewPasswordErr != null) {
                                            missingId = R.id.tv_show_old_password_err
                                            val tvShowOldPasswordErr =
                                                ViewBindings.findChildViewById<View>(root, R.id.tv_show_old_password_err) as AppCompatTextView?
                                            if (tvShowOldPasswordErr != null) {
                                                return app.core.ChangePasswordBinding(
                                                    root as androidx.appcompat.widget.LinearLayoutCompat,
                                                    btnBack,
                                                    btnConfirm,
                                                    etNewPassword,
                                                    etOldPassword,
                                                    ivNewPasswordToggle,
                                                    ivOldPasswordToggle,
                                                    tvForgotPassword,
                                                    tvShowNewPasswordErr,
                                                    tvShowOldPasswordErr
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
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            missingId
        )))
    }

    override fun onViewBound() {
        // The coroutine runs in the activity's lifecycle scope and is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(block = app.core.ChangePasswordContinuation(this, null))
    }

    /**
     * All five listeners share one class, and the integer is the only thing distinguishing them,
     * so each view must keep its own value: back 0, old toggle 1, new toggle 2, confirm 3, forgot
     * link 4.
     */
    override fun setupViews(savedInstanceState: android.os.Bundle?) {
        (binding as app.core.ChangePasswordBinding).apply {
            btnBack.setOnClickListener(
                app.core.ChangePasswordClickListener(
                    this@ChangePasswordActivity,
                    0
                )
            )
            ivOldPasswordToggle.setOnClickListener(
                app.core.ChangePasswordClickListener(
                    this@ChangePasswordActivity,
                    1
                )
            )
            ivNewPasswordToggle.setOnClickListener(
                app.core.ChangePasswordClickListener(
                    this@ChangePasswordActivity,
                    2
                )
            )
            btnConfirm.setOnClickListener(
                app.core.ChangePasswordClickListener(
                    this@ChangePasswordActivity,
                    3
                )
            )
            tvForgotPassword.setOnClickListener(
                app.core.ChangePasswordClickListener(
                    this@ChangePasswordActivity,
                    4
                )
            )
        }
    }

    /**
     * Disables confirm while loading. The button state is set before the finishing check, so it
     * still updates when the dialog is skipped.
     */
    fun setLoading(isLoading: Boolean) {
        (binding as app.core.ChangePasswordBinding).btnConfirm.isEnabled = !isLoading
        if (isLoading) {
            // Returning here also skips the dismiss below, so when the activity is finishing a
            // dialog that already exists is left as it is.
            if (isFinishing || isDestroyed) return
            (loadingDialog ?: app.core.LoadingDialog(
                this,
                getString(R.string.please_wait),
                false
            ).also { loadingDialog = it }).let { dialog ->
                return if (dialog.isShowing()) Unit else dialog.show()
            }
        }
        // When not loading, the dialog is dismissed if it is showing and the reference is dropped,
        // so the next load creates a new dialog.
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so none is left showing over the closed
        // activity.
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

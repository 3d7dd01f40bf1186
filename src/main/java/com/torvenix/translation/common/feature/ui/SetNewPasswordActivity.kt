/*
 * Collects a new password and passes it to AccountViewModel.resetPassword, together with the
 * phone, verification code and status that the previous screen sent as intent extras. The result
 * returns through viewModel.state. The collector started in onViewBound shows errors, finishes the
 * page on success, and mirrors isLoading into the confirm button and the shared progress dialog.
 * setupViews copies the extras into fields before any click can read them, so every confirm sends
 * the values this page was opened with.
 */
package com.torvenix.translation.common.feature.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import app.core.AccountViewModel
import app.core.ActivitySetNewPasswordBinding
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.ToastUtils
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch

class SetNewPasswordActivity : BaseBindingActivity() {
    /**
     * The view model is obtained with the viewModels delegate, so it is scoped to this activity
     * and kept across configuration changes.
     */
    private val viewModel by viewModels<AccountViewModel>()
    private var progressDialog: LoadingDialog? = null
    /**
     * These three are filled from the intent in setupViews; a missing extra leaves an empty
     * string, which is sent unchanged.
     */
    private var phone: String = ""
    private var verifyCode: String = ""
    private var status: String = ""
    private var newPassword: String = ""
    private var passwordVisible: Boolean = false

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_set_new_password, null, false)
        // Same lookup chain as the other screens: missingId always names the view being checked,
        // so the exception below reports the first one missing.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<View>(view, R.id.btn_confirm) as AppCompatTextView?
            if (btnConfirm != null) {
                missingId = R.id.et_password
                val etPassword = ViewBindings.findChildViewById<View>(view, R.id.et_password) as AppCompatEditText?
                if (etPassword != null) {
                    missingId = R.id.iv_password_toggle
                    val ivPasswordToggle =
                        ViewBindings.findChildViewById<View>(view, R.id.iv_password_toggle) as AppCompatImageView?
                    if (ivPasswordToggle != null) {
                        missingId = R.id.tv_set_password_title
                        // The title is only checked for presence and is not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_set_password_title) as AppCompatTextView? != null) {
                            missingId = R.id.tv_showPasswordErr
                            val tvShowPasswordErr =
                                ViewBindings.findChildViewById<View>(view, R.id.tv_showPasswordErr) as AppCompatTextView?
                            if (tvShowPasswordErr != null) {
                                return ActivitySetNewPasswordBinding(
                                    view as LinearLayoutCompat,
                                    btnBack,
                                    btnConfirm,
                                    etPassword,
                                    ivPasswordToggle,
                                    tvShowPasswordErr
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
        lifecycleScope.launch {
            // collect suspends for as long as the coroutine lives, so this block handles every
            // state until lifecycleScope is cancelled on destroy.
            viewModel.state.collect { state ->
                state.error?.let {
                    ToastUtils.showToast(this@SetNewPasswordActivity, it)
                    viewModel.consumeError()
                }
                state.success?.let {
                    // finish only marks the activity as finishing, so the statements after it
                    // still run; if isLoading is still true, setLoading skips showing the dialog
                    // because isFinishing is now true.
                    finish()
                    viewModel.consumeSuccess()
                }
                // Runs on every emission, including error and success ones, so the button and
                // dialog always follow isLoading.
                setLoading(state.isLoading)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("extra_phone").orEmpty()
        verifyCode = intent.getStringExtra("extra_verify_code").orEmpty()
        status = intent.getStringExtra("extra_status").orEmpty()

        val binding = binding as ActivitySetNewPasswordBinding
        binding.btnBack.setOnClickListener { finish() }
        binding.ivPasswordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            // The cursor is captured before inputType changes and restored afterwards;
            // coerceAtMost keeps it inside the text, e.g. a stored position of 8 with 6 characters
            // becomes 6.
            val position = binding.etPassword.selectionEnd
            binding.etPassword.inputType = if (passwordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.etPassword.setSelection(position.coerceAtMost(binding.etPassword.text?.length ?: 0))
        }
        binding.btnConfirm.setOnClickListener {
            // Trimmed before the check, so a password made only of spaces is rejected with the tip
            // message instead of being sent.
            newPassword = binding.etPassword.text?.toString()?.trim().orEmpty()
            if (newPassword.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.profile_error_password_tip))
                return@setOnClickListener
            }
            // No loading state is set here; the dialog appears only when the view model's state
            // reports isLoading.
            viewModel.resetPassword(phone, verifyCode, status, newPassword)
        }
    }

    private fun setLoading(loading: Boolean) {
        val binding = binding as ActivitySetNewPasswordBinding
        binding.btnConfirm.isEnabled = !loading
        if (loading) {
            // The button has already been disabled above, even if the activity is closing and no
            // dialog is shown.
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
            // Cleared so the next loading state creates a new dialog instead of reusing a
            // dismissed one.
            progressDialog = null
        }
    }

    override fun onDestroy() {
        // Closes any dialog still on screen before the activity goes away.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}

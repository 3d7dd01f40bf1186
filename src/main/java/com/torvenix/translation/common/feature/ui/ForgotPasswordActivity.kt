/*
 * Inflates activity_forgot_password and shows an account field, a confirm button and a hint
 * sentence in which one phrase is covered by ContactServiceSpan. createBinding validates the
 * layout. setupViews wires two ForgotPasswordClickListener instances and builds the spanned hint,
 * and onViewBound starts a coroutine in lifecycleScope. setLoading ties the confirm button to a
 * loading dialog that is created on first use, and onDestroy dismisses that dialog. setupViews
 * casts binding to ForgotPasswordBinding, so it relies on createBinding having returned that type.
 */
package com.torvenix.translation.common.feature.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch

class ForgotPasswordActivity : app.core.BaseBindingActivity() {

    val viewModel by viewModels<app.core.AccountViewModel>()

    var loadingDialog: app.core.LoadingDialog? = null
    @JvmField
    var isFirstState = true

    /**
     * Checks five views in order and stores each id in missingId before its lookup, so a null
     * result throws with that view's name. For example, if btn_back, btn_confirm and et_account
     * exist but tv_contact_hint does not, the message names tv_contact_hint. The title is required
     * but is not kept in the binding.
     */
    override fun createBinding(inflater: android.view.LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_forgot_password, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(root, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<View>(root, R.id.btn_confirm) as AppCompatTextView?
            if (btnConfirm != null) {
                missingId = R.id.et_account
                val etAccount = ViewBindings.findChildViewById<View>(root, R.id.et_account) as AppCompatEditText?
                if (etAccount != null) {
                    missingId = R.id.tv_contact_hint
                    val tvContactHint = ViewBindings.findChildViewById<View>(root, R.id.tv_contact_hint) as AppCompatTextView?
                    if (tvContactHint != null) {
                        missingId = R.id.tv_title
                        if ((ViewBindings.findChildViewById<View>(root, R.id.tv_title) as AppCompatTextView?) != null) {
                            return app.core.ForgotPasswordBinding(
                                root as androidx.appcompat.widget.LinearLayoutCompat,
                                btnBack,
                                btnConfirm,
                                etAccount,
                                tvContactHint
                            )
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
        lifecycleScope.launch(block = app.core.ForgotPasswordContinuation(this, null))
    }

    override fun setupViews(savedInstanceState: android.os.Bundle?) {
        (binding as app.core.ForgotPasswordBinding).apply {
            // The two listeners differ only by their index, 0 for back and 1 for confirm.
            btnBack.setOnClickListener(
                app.core.ForgotPasswordClickListener(
                    this@ForgotPasswordActivity,
                    0
                )
            )
            btnConfirm.setOnClickListener(
                app.core.ForgotPasswordClickListener(
                    this@ForgotPasswordActivity,
                    1
                )
            )
        }
        // The service phrase is located inside the full hint string. If the hint does not contain
        // it, indexOf returns -1 and the text is shown with no span.
        val hint = getString(R.string.forgot_password_contact_hint)
        val service = getString(R.string.forgot_password_contact_service)
        val spannableString = android.text.SpannableString(hint)
        val start = hint.indexOf(service)
        // The span runs from start to start plus the phrase length, with the end exclusive. For
        // example, a 4-character phrase found at index 10 covers 10 to 14.
        if (start >= 0) spannableString.setSpan(
            app.core.ContactServiceSpan(this),
            start,
            service.length + start,
            33
        )
        (binding as app.core.ForgotPasswordBinding).tvContactHint.apply {
            setText(spannableString)
            // LinkMovementMethod passes touches on the text to any clickable spans. A highlight
            // color of 0 is fully transparent, so a press leaves no colored highlight.
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
            highlightColor = 0
        }
    }

    /**
     * Disables confirm while loading. The button state is set before the finishing check, so it
     * updates even when the dialog is skipped.
     */
    fun setLoading(isLoading: Boolean) {
        (binding as app.core.ForgotPasswordBinding).btnConfirm.isEnabled = !isLoading
        if (isLoading) {
            // Returning here also skips the dismiss below, so on a finishing activity an existing
            // dialog is left untouched.
            if (isFinishing || isDestroyed) return
            (loadingDialog ?: app.core.LoadingDialog(
                this,
                getString(R.string.please_wait),
                false
            ).also { loadingDialog = it }).let { dialog ->
                return if (dialog.isShowing()) Unit else dialog.show()
            }
        }
        // Once loading ends, the dialog is dismissed if it is showing and forgotten, so the next
        // load creates a new one.
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not remain showing after the
        // activity closes.
        loadingDialog?.run { if (isShowing()) this else null }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

/*
 * Edit-username screen. After binding, the text field is pre-filled from the stored username with
 * the cursor at the end, and the back and save controls share one listener type with distinct
 * integers. onViewBound starts UserNameModifyCollector in the lifecycle scope with this activity.
 * setSubmitting toggles the save control and shows or removes a single loading dialog, and
 * onDestroy removes that dialog before the base class tears down.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch
import app.core.AccountViewModel
import app.core.ActivityUsernameModifyBinding
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.LoginAccountStore
import app.core.KvStore2
import app.core.UserNameModifyClickListener
import app.core.UserNameModifyCollector

class UserNameModifyActivity : BaseBindingActivity() {
    val viewModel by viewModels<AccountViewModel>()
    var username = ""
    var newUsername = ""

    var loadingDialog: LoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_username_modify, null, false)
        // id follows each lookup, so a missing view is reported by its own resource name. For
        // example, if tv_save is missing, the message names tv_save.
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<android.view.View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.et_user_name
            val etUserName = ViewBindings.findChildViewById<android.view.View>(view, R.id.et_user_name) as AppCompatEditText?
            if (etUserName != null) {
                id = R.id.tv_hint
                // tv_hint and tv_title must be present, but only btn_back, et_user_name and
                // tv_save go into the binding.
                if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_hint) as AppCompatTextView?) != null) {
                    id = R.id.tv_save
                    val tvSave = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_save) as AppCompatTextView?
                    if (tvSave != null) {
                        id = R.id.tv_title
                        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_title) as AppCompatTextView?) != null) {
                            // The root is cast to LinearLayoutCompat, so the layout root must be
                            // that type.
                            return ActivityUsernameModifyBinding(
                                view as LinearLayoutCompat,
                                btnBack,
                                etUserName,
                                tvSave,
                            )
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
        // The collector gets this activity and runs in lifecycleScope, so it stops when the
        // activity is destroyed.
        lifecycleScope.launch(block = UserNameModifyCollector(this, null))
    }

    // Behavioral setup:
    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as ActivityUsernameModifyBinding).btnBack.setOnClickListener(UserNameModifyClickListener(this, 0))

        (binding as ActivityUsernameModifyBinding).etUserName.setText(KvStore2.getString("profile_mine_username").orEmpty())
        (binding as ActivityUsernameModifyBinding).etUserName.setSelection(
            (binding as ActivityUsernameModifyBinding).etUserName.text?.length ?: 0,
        )

        (binding as ActivityUsernameModifyBinding).tvSave.setOnClickListener(UserNameModifyClickListener(this, 1))
    }

    /**
     * There is a single busy state here: the argument alone decides both whether save is enabled
     * and whether the dialog is visible.
     */
    fun setSubmitting(isSubmitting: Boolean) {
        (binding as ActivityUsernameModifyBinding).tvSave.isEnabled = !isSubmitting
        if (isSubmitting) {
            // Nothing is created or shown once the activity is finishing or destroyed, so no
            // dialog window outlives its activity.
            if (!isFinishing && !isDestroyed) {
                if (loadingDialog == null) {
                    loadingDialog =
                        LoadingDialog(this, getString(R.string.please_wait), false)
                }
                // The existing dialog is reused, so repeated true calls do not stack dialogs.
                if (loadingDialog?.isShowing != true) {
                    loadingDialog?.show()
                }
            }
        } else {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            // The reference is cleared after dismissal, so the next submission creates a fresh
            // dialog.
            loadingDialog = null
        }
    }

    fun hideLoading() {
        setSubmitting(false)
    }

    /**
     * After a rename: the stored user name becomes the new one and the cached nickname goes, so
     * the profile screens show the new name until the member info is loaded again. A login saved
     * under the old name is saved again under the new one, for the next start's re-login.
     */
    fun clearUserInfo() {
        KvStore2.put(newUsername, "profile_mine_username")
        KvStore2.remove("profile_mine_nickname")
        LoginAccountStore.getLoginAccounts(this).firstOrNull { it.accountNumber == username }?.let {
            LoginAccountStore.removeAccount(this, username)
            LoginAccountStore.saveAccount(this, newUsername, it.password, it.extras)
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is not left attached to a
        // destroyed activity.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

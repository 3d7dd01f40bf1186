/*
 * Lets the user enter an account name and password and submits them with the common request
 * parameters. On success, it stores the returned token, the profile and the credentials, then
 * closes the page. createBinding inflates the layout and checks each required view. setupViews
 * wires the listeners and pre-fills both fields from intent extras. A submit click runs
 * doRegister, which validates the input and launches submitAccount in the lifecycle scope.
 * setLoading and onDestroy share the single progressDialog field, which is created on demand and
 * dropped on every hide, so the next loading call builds a fresh dialog.
 */
package com.torvenix.translation.common.feature.ui

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.core.ActivityAccountPasswordBinding
import app.core.AppEventNotifier
import app.core.BaseBindingActivity
import app.core.LoadingDialog
import app.core.LoginAccountStore
import app.core.KvStore2
import app.core.ProfileStore
import app.core.ToastUtils
import app.core.UserApiRepository
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import kotlinx.coroutines.launch

class SetAccountPasswordActivity : BaseBindingActivity() {
    /**
     * Starts false, so the first toggle click switches the password field to visible text.
     */
    private var passwordVisible: Boolean = false
    /**
     * Set by setLoading(true) and cleared on every hide and in onDestroy, so it is non-null only
     * while a dialog may be on screen.
     */
    private var progressDialog: LoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_set_account_password, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception below names the first view that was not found; e.g. if btn_submit is absent,
        // the chain falls through with missingId still equal to R.id.btn_submit.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_submit
            val btnSubmit = ViewBindings.findChildViewById<View>(view, R.id.btn_submit) as AppCompatTextView?
            if (btnSubmit != null) {
                missingId = R.id.et_password
                val etPassword = ViewBindings.findChildViewById<View>(view, R.id.et_password) as AppCompatEditText?
                if (etPassword != null) {
                    missingId = R.id.et_username
                    val etUsername = ViewBindings.findChildViewById<View>(view, R.id.et_username) as AppCompatEditText?
                    if (etUsername != null) {
                        missingId = R.id.iv_password_toggle
                        val ivPasswordToggle =
                            ViewBindings.findChildViewById<View>(view, R.id.iv_password_toggle) as AppCompatImageView?
                        if (ivPasswordToggle != null) {
                            missingId = R.id.iv_user_name_clear
                            val ivUserNameClear =
                                ViewBindings.findChildViewById<View>(view, R.id.iv_user_name_clear) as AppCompatImageView?
                            if (ivUserNameClear != null) {
                                missingId = R.id.tv_set_account_title
                                // The title view is only checked for presence; it is not passed to
                                // the binding.
                                if (ViewBindings.findChildViewById<View>(view, R.id.tv_set_account_title) as AppCompatTextView? != null) {
                                    // The root is cast to LinearLayoutCompat, so the layout's root
                                    // view must be of that type or this cast throws.
                                    return ActivityAccountPasswordBinding(
                                        view as LinearLayoutCompat,
                                        btnBack,
                                        btnSubmit,
                                        etPassword,
                                        etUsername,
                                        ivPasswordToggle,
                                        ivUserNameClear
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the resource name makes the
        // failure message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The cast holds only because createBinding always returns an
        // ActivityAccountPasswordBinding or throws.
        val binding = binding as ActivityAccountPasswordBinding

        // 返回按钮
        binding.btnBack.setOnClickListener { finish() }

        // 密码可见性切换
        binding.ivPasswordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            binding.etPassword.inputType = if (passwordVisible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the current
            // text; null text puts it at 0.
            binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
        }

        // 提交按钮
        binding.btnSubmit.setOnClickListener {
            doRegister(binding)
        }

        // 账号输入框文字监听
        binding.etUsername.addTextChangedListener { updateClearButtonVisibility() }

        // 清空账号按钮
        binding.ivUserNameClear.setOnClickListener {
            // Setting empty text fires the text listener, which then hides this button through
            // updateClearButtonVisibility.
            binding.etUsername.setText("")
        }

        // 接收传递的参数
        val account = intent.getStringExtra("extra_username") ?: ""
        // A missing extra becomes an empty string, so both fields always receive a value and the
        // cursor positions below are valid.
        val password = intent.getStringExtra("extra_password") ?: ""
        binding.etUsername.setText(account)
        binding.etUsername.setSelection(account.length)
        binding.etPassword.setText(password)
        binding.etPassword.setSelection(password.length)
        // Sets the clear button's state for the pre-filled account, e.g. an empty extra leaves it
        // GONE.
        updateClearButtonVisibility()
    }

    /**
     * 执行设置账号密码操作
     */
    private fun doRegister(binding: ActivityAccountPasswordBinding) {
        // Both values are trimmed before the checks, so input made only of spaces counts as empty,
        // and surrounding spaces are never sent or saved.
        val account = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // 校验账号
        if (account.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.profile_error_username))
            return
        }

        // 校验密码
        if (password.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.profile_error_password))
            return
        }

        // The submit button is disabled before the request starts, so a second tap cannot launch a
        // parallel request while this one runs.
        setLoading(true)

        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // mid-request.
        lifecycleScope.launch {
            submitAccount(account, password)
        }
    }

    /**
     * 携带公共参数提交账号密码，成功后保存登录信息并关闭页面
     */
    private suspend fun submitAccount(account: String, password: String) {
        // The common parameter map is written to by key, and the account and password are added on
        // top of whatever it already holds.
        val params = PublicParamsUtils.getPublicNewParams(this)
        params["accountNumber"] = account
        params["password"] = password

        when (val r = UserApiRepository.getUserInfo(params)) {
            is ApiResult.Success -> {
                val info = r.data
                // A success without data only ends the loading state: nothing is saved, no message
                // is shown, and the page stays open.
                if (info == null) {
                    setLoading(false)
                    return
                }
                setLoading(false)

                // A userToken whose token is null is stored as an empty string under
                // "profile_mine_token"; a null userToken leaves the stored value untouched.
                info.userToken?.let { userToken ->
                    KvStore2.put(userToken.token ?: "", "profile_mine_token")
                }
                info.userDetail?.let { detail ->
                    ProfileStore.saveProfile(detail)
                }

                // Missing values fall back to an empty token and userId 0, which the map below
                // then leaves out.
                val token = info.userToken?.token.orEmpty()
                val userId = info.userDetail?.userId ?: 0
                // Only meaningful entries are added: token "abc" with userId 0 gives {token=abc};
                // no token and userId 7 gives {userId=7}; neither gives an empty map.
                val extra = buildMap {
                    if (!token.isEmpty()) put("token", token)
                    if (userId > 0) put("userId", userId.toString())
                }
                // The saved password is the trimmed value that was sent, not the raw field text.
                LoginAccountStore.saveAccount(this, account, password, extra)

                ToastUtils.showToast(this, getString(R.string.profile_login_success))
                // Listeners are notified before finish, while the page is still open.
                AppEventNotifier.notifyLogin()
                finish()
            }

            is ApiResult.Failure -> {
                // On failure the page stays open with both fields kept, so the user can correct
                // the input and submit again.
                setLoading(false)
                ToastUtils.showToast(this, r.error.message)
            }
        }
    }

    /**
     * 显示或隐藏加载对话框
     */
    private fun setLoading(loading: Boolean) {
        (binding as ActivityAccountPasswordBinding).btnSubmit.isEnabled = !loading
        // The button state above is always updated, even when the dialog step below is skipped.
        if (loading) {
            // No dialog is shown on a finishing or destroyed activity; the submit button has
            // already been disabled at this point.
            if (isFinishing || isDestroyed) return
            (progressDialog ?: LoadingDialog(
                this,
                getString(R.string.please_wait),
                cancelable = false
            ).also { progressDialog = it }).apply {
                // A reused dialog is shown only if it is hidden, so repeated loading calls never
                // stack dialogs.
                if (!isShowing) show()
            }
        } else {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
            // Dropping the reference means the next setLoading(true) builds a new dialog.
            progressDialog = null
        }
    }

    /**
     * 根据输入框内容，控制清空按钮的显示或隐藏
     */
    private fun updateClearButtonVisibility() {
        val binding = binding as ActivityAccountPasswordBinding
        val text = binding.etUsername.text
        // A null or empty account hides the button with GONE, which also removes its space from
        // the layout.
        binding.ivUserNameClear.visibility =
            if (text != null && !text.isEmpty()) View.VISIBLE else View.GONE
    }


    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not stay attached to the
        // window of an activity that is going away.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}

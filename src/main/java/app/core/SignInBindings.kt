/*
 * The view bindings of the sign-in, registration, password and phone screens: what the build's
 * view-binding step would generate for their layouts (root plus the views the screens keep). The
 * screens' createBinding look the views up and call these constructors.
 */
package app.core

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** activity_profile_login */
class ActivityProfileLoginBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnLogin: AppCompatTextView,
    @JvmField val cbAgreement: AppCompatCheckBox,
    @JvmField val etAccount: AppCompatEditText,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val ivAccountClear: AppCompatImageView,
    @JvmField val ivAccountMore: AppCompatImageView,
    @JvmField val ivPasswordToggle: AppCompatImageView,
    @JvmField val layoutAgreement: LinearLayoutCompat,
    @JvmField val llAccount: LinearLayoutCompat,
    @JvmField val tvAgreement: AppCompatTextView,
    @JvmField val tvCodeLogin: AppCompatTextView,
    @JvmField val tvForgotPassword: AppCompatTextView,
    @JvmField val tvRegister: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_verification_code_login */
class ActivityVerificationCodeLoginBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnLogin: AppCompatTextView,
    @JvmField val cbAgreement: AppCompatCheckBox,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val ivPhoneClear: AppCompatImageView,
    @JvmField val layoutAgreement: LinearLayoutCompat,
    @JvmField val tvAgreement: AppCompatTextView,
    @JvmField val tvGetCode: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_register_by_phone */
class RegisterByPhoneBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnNext: AppCompatTextView,
    @JvmField val cbAgreement: AppCompatCheckBox,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val ivPasswordToggle: AppCompatImageView,
    @JvmField val ivPhoneClear: AppCompatImageView,
    @JvmField val layoutAgreement: LinearLayoutCompat,
    @JvmField val tvAgreement: AppCompatTextView,
    @JvmField val tvGetCode: AppCompatTextView,
    @JvmField val tvShowIdentifyingCodeErr: AppCompatTextView,
    @JvmField val tvShowPasswordErr: AppCompatTextView,
    @JvmField val tvShowTelErr: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_set_account_password */
class ActivityAccountPasswordBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnSubmit: AppCompatTextView,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val etUsername: AppCompatEditText,
    @JvmField val ivPasswordToggle: AppCompatImageView,
    @JvmField val ivUserNameClear: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_forgot_password */
class ForgotPasswordBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnConfirm: AppCompatTextView,
    @JvmField val etAccount: AppCompatEditText,
    @JvmField val tvContactHint: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_profile_sms_recover_password */
class ActivityRecoverPasswordBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnConfirm: AppCompatTextView,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val tvGetCode: AppCompatTextView,
    @JvmField val tvPhone: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_set_new_password */
class ActivitySetNewPasswordBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnConfirm: AppCompatTextView,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val ivPasswordToggle: AppCompatImageView,
    @JvmField val tvShowPasswordErr: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_change_password */
class ChangePasswordBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnConfirm: AppCompatTextView,
    @JvmField val etNewPassword: AppCompatEditText,
    @JvmField val etOldPassword: AppCompatEditText,
    @JvmField val ivNewPasswordToggle: AppCompatImageView,
    @JvmField val ivOldPasswordToggle: AppCompatImageView,
    @JvmField val tvForgotPassword: AppCompatTextView,
    @JvmField val tvShowNewPasswordErr: AppCompatTextView,
    @JvmField val tvShowOldPasswordErr: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_bind_phone */
class BindPhoneBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnBind: AppCompatTextView,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val ivPhoneClear: AppCompatImageView,
    @JvmField val tvGetCode: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_update_tel */
class ActivityUpdateTelBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnNext: AppCompatTextView,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val tvContactService: AppCompatTextView,
    @JvmField val tvCurrentPhone: AppCompatTextView,
    @JvmField val tvGetCode: AppCompatTextView,
    @JvmField val tvPhone: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** activity_update_tel_step_two */
class ActivityUpdateTelStepTwoBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val btnConfirm: AppCompatTextView,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val tvGetCode: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/** dialog_show_user_pw (SaveImageDialog) */
class DialogShowUserPwBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val tvPassword: AppCompatTextView,
    @JvmField val tvSaveImage: AppCompatTextView,
    @JvmField val tvSetAccount: AppCompatTextView,
    @JvmField val tvUsername: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

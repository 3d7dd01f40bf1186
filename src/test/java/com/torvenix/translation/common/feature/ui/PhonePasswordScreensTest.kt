package com.torvenix.translation.common.feature.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.KvStore2
import app.core.LoginAccountStore
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.feature.ui.AccountScreens.agreeInProtocolDialog
import com.torvenix.translation.common.feature.ui.AccountScreens.app
import com.torvenix.translation.common.feature.ui.AccountScreens.click
import com.torvenix.translation.common.feature.ui.AccountScreens.lastToast
import com.torvenix.translation.common.feature.ui.AccountScreens.launch
import com.torvenix.translation.common.feature.ui.AccountScreens.newPhone
import com.torvenix.translation.common.feature.ui.AccountScreens.next
import com.torvenix.translation.common.feature.ui.AccountScreens.server
import com.torvenix.translation.common.feature.ui.AccountScreens.smsCount
import com.torvenix.translation.common.feature.ui.AccountScreens.string
import com.torvenix.translation.common.feature.ui.AccountScreens.type
import com.torvenix.translation.common.feature.ui.AccountScreens.waitForSms
import com.torvenix.translation.common.feature.ui.AccountScreens.waitForToast
import com.torvenix.translation.common.feature.ui.AccountScreens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Register, set account and password, forgot password, change password, bind a phone, change the
 * bound phone.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePasswordScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }


    @Before
    fun setUp() = AccountScreens.setUp()

    @After
    fun tearDown() = AccountScreens.tearDown()

    private fun token(): String? = KvStore2.getString("profile_mine_token")

    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun textOf(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** A logged-in user, as the login screens leave one: token and profile stored. */
    private fun loggedIn(username: String, password: String, phone: String?): Int {
        val userId = server.addAccount(username, password, phone ?: "")
        KvStore2.put(server.accounts().issueToken(userId), "profile_mine_token")
        KvStore2.put(username, "profile_mine_username")
        KvStore2.put(phone ?: "", "profile_mine_phone")
        return userId
    }

    private fun loginScreenLink(id: Int): LoginActivity {
        val login = launch(LoginActivity::class.java)
        click(login, id)
        return login
    }

    @Test
    fun registerByPhoneMakesTheAccountAndLogsIn() {
        val phone = newPhone()
        val login = loginScreenLink(R.id.tv_register)
        val screen = next(login, RegisterByPhoneActivity::class.java)
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.layout_agreement)
        click(screen, R.id.tv_get_code)
        type(screen, R.id.et_code, waitForSms(phone))
        waitForToast(string(R.string.profile_info_code_sent))
        type(screen, R.id.et_password, "secret88")
        click(screen, R.id.btn_next)

        waitUntil("token") { token() != null }
        val account = server.accounts().find(phone)
        assertEquals("secret88", account.password)
        assertEquals(account.userId, server.accounts().byToken(token()).userId)
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals(listOf(phone, "secret88"), listOf(saved.accountNumber, saved.password))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun registerRefusesATakenPhoneAndChecksItsFields() {
        val phone = newPhone()
        server.addAccount("eve$phone", "pw", phone)
        val screen = launch(RegisterByPhoneActivity::class.java)
        click(screen, R.id.btn_next)
        assertTrue(visible(screen, R.id.tv_showTelErr))
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.btn_next)
        assertTrue(visible(screen, R.id.tv_showIdentifyingCodeErr))
        type(screen, R.id.et_code, "123456")
        click(screen, R.id.btn_next)
        assertTrue(visible(screen, R.id.tv_showPasswordErr))

        click(screen, R.id.tv_get_code) // agreement not ticked: the prompt first
        agreeInProtocolDialog()
        waitForToast("this phone number is already registered")
        assertEquals(0, smsCount(phone))
    }

    @Test
    fun setAccountPasswordLogsInWithTheShownCredentials() {
        val phone = newPhone()
        val userId = server.addAccount("fay$phone", "made1234", phone)
        // as SaveImageDialog's "set account" opens it after a one-key sign-in made the account
        val screen = launch(
            SetAccountPasswordActivity::class.java,
            Intent(app, SetAccountPasswordActivity::class.java).putExtra("extra_username", "fay$phone").putExtra("extra_password", "made1234"),
        )
        assertEquals("fay$phone", textOf(screen, R.id.et_username))
        click(screen, R.id.btn_submit)
        waitUntil("token") { token() != null }
        assertEquals(userId, server.accounts().byToken(token()).userId)
        assertEquals(listOf("fay$phone", "made1234"), LoginAccountStore.getLoginAccounts(app).first().let { listOf(it.accountNumber, it.password) })
        waitForToast(string(R.string.profile_login_success))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun setAccountPasswordRefusesBlankFieldsAndAWrongPassword() {
        val phone = newPhone()
        server.addAccount("gus$phone", "right", phone)
        val screen = launch(SetAccountPasswordActivity::class.java)
        click(screen, R.id.btn_submit)
        assertEquals(string(R.string.profile_error_username), lastToast())
        type(screen, R.id.et_username, "gus$phone")
        click(screen, R.id.btn_submit)
        assertEquals(string(R.string.profile_error_password), lastToast())
        type(screen, R.id.et_password, "wrong")
        click(screen, R.id.btn_submit)
        waitForToast("wrong account or password")
        assertNull(token())
        assertFalse(screen.isFinishing)
    }

    /** SMS step and new password, as the forgot-password and change-password screens open them. */
    private fun recoverWithSms(recover: SmsRecoverPasswordActivity, phone: String, newPassword: String) {
        click(recover, R.id.tv_get_code)
        val code = waitForSms(phone, string(R.string.profile_send_code_success))
        type(recover, R.id.et_code, code)
        click(recover, R.id.btn_confirm)
        waitUntil("next step") { shadowOf(recover).peekNextStartedActivity() != null }
        val setNew = next(recover, SetNewPasswordActivity::class.java)
        click(setNew, R.id.btn_confirm)
        assertEquals(string(R.string.profile_error_password_tip), lastToast())
        type(setNew, R.id.et_password, newPassword)
        click(setNew, R.id.btn_confirm)
        waitUntil("screen closed") { setNew.isFinishing }
    }

    @Test
    fun forgotPasswordResetsItThroughTheAccountsPhone() {
        val phone = newPhone()
        val userId = server.addAccount("hal$phone", "forgotten", phone)
        val login = loginScreenLink(R.id.tv_forgot_password)
        val forgot = next(login, ForgotPasswordActivity::class.java)
        type(forgot, R.id.et_account, "hal$phone")
        click(forgot, R.id.btn_confirm)
        waitUntil("SMS step") { shadowOf(forgot).peekNextStartedActivity() != null }
        val recover = next(forgot, SmsRecoverPasswordActivity::class.java)
        assertEquals(phone, textOf(recover, R.id.tv_phone))

        recoverWithSms(recover, phone, "brandnew1")
        assertEquals("brandnew1", server.accounts().find(phone).password)
        assertEquals(userId, server.accounts().byToken(token()).userId)
        assertEquals(listOf(phone, "brandnew1"), LoginAccountStore.getLoginAccounts(app).first().let { listOf(it.accountNumber, it.password) })
    }

    @Test
    fun forgotPasswordNeedsAPhoneAndTheRightCode() {
        val name = "ivy" + newPhone()
        server.addAccount(name, "pw", "")
        val forgot = launch(ForgotPasswordActivity::class.java)
        type(forgot, R.id.et_account, name)
        click(forgot, R.id.btn_confirm)
        waitForToast(string(R.string.forgot_password_phone_empty))
        type(forgot, R.id.et_account, "nobody-" + newPhone())
        click(forgot, R.id.btn_confirm)
        waitForToast("account does not exist")

        val phone = newPhone()
        server.addAccount("jon$phone", "pw", phone)
        val recover = launch(
            SmsRecoverPasswordActivity::class.java,
            Intent(app, SmsRecoverPasswordActivity::class.java).putExtra("extra_account", phone).putExtra("extra_status", "reset"),
        )
        click(recover, R.id.btn_confirm)
        assertEquals(string(R.string.profile_error_sms_code), lastToast())
        click(recover, R.id.tv_get_code)
        val code = waitForSms(phone, string(R.string.profile_send_code_success))
        type(recover, R.id.et_code, if (code == "000000") "111111" else "000000")
        click(recover, R.id.btn_confirm)
        waitForToast("wrong verification code")
        assertNull(shadowOf(recover).peekNextStartedActivity())

        // the right code goes on to the new password, whose reset uses the code up
        type(recover, R.id.et_code, code)
        click(recover, R.id.btn_confirm)
        waitUntil("next step") { shadowOf(recover).peekNextStartedActivity() != null }
        val setNew = next(recover, SetNewPasswordActivity::class.java)
        type(setNew, R.id.et_password, "reset-once")
        click(setNew, R.id.btn_confirm)
        waitUntil("screen closed") { setNew.isFinishing }
        assertEquals("reset-once", server.accounts().find(phone).password)

        // the same code once more, on the SMS step opened again: the screen shows the server's refusal
        val again = launch(
            SmsRecoverPasswordActivity::class.java,
            Intent(app, SmsRecoverPasswordActivity::class.java).putExtra("extra_account", phone).putExtra("extra_status", "reset"),
        )
        type(again, R.id.et_code, code)
        click(again, R.id.btn_confirm)
        waitForToast("the code has expired, please get a new one")
        assertNull(shadowOf(again).peekNextStartedActivity())
        assertTrue(again.findViewById<View>(R.id.btn_confirm).isEnabled)
    }

    @Test
    fun changePasswordWithTheOldOne() {
        val phone = newPhone()
        val userId = loggedIn("kim$phone", "old-pass", phone)
        val screen = launch(ChangePasswordActivity::class.java)
        click(screen, R.id.btn_confirm)
        assertTrue(visible(screen, R.id.tv_show_old_password_err))
        type(screen, R.id.et_old_password, "not-it")
        type(screen, R.id.et_new_password, "new-pass")
        click(screen, R.id.btn_confirm)
        waitForToast("the old password is wrong")
        assertEquals("old-pass", server.accounts().find(phone).password)

        type(screen, R.id.et_old_password, "old-pass")
        click(screen, R.id.btn_confirm)
        waitUntil("screen closed") { screen.isFinishing }
        assertEquals("new-pass", server.accounts().find(phone).password)
        assertEquals(userId, server.accounts().byToken(token()).userId)
        assertEquals(listOf("kim$phone", "new-pass"), LoginAccountStore.getLoginAccounts(app).first().let { listOf(it.accountNumber, it.password) })
    }

    @Test
    fun changePasswordBySmsWhenTheOldOneIsForgotten() {
        val phone = newPhone()
        loggedIn("lea$phone", "old-pass", phone)
        val screen = launch(ChangePasswordActivity::class.java)
        click(screen, R.id.tv_forgot_password)
        val recover = next(screen, SmsRecoverPasswordActivity::class.java)
        recoverWithSms(recover, phone, "via-sms-1")
        assertEquals("via-sms-1", server.accounts().find(phone).password)
        assertTrue(server.log().any { it.startsWith("POST /api/user/v2/password/modify-password-by-sms-captcha -> 0") })
    }

    @Test
    fun changePasswordWithoutAPhoneOffersToBindOne() {
        loggedIn("max" + newPhone(), "pw", null)
        val screen = launch(ChangePasswordActivity::class.java)
        click(screen, R.id.tv_forgot_password)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.profile_change_password_bind_phone_hint), prompt.findViewById<TextView>(R.id.message_view).text.toString())
        prompt.findViewById<View>(R.id.positive_button).performClick()
        next(screen, BindPhoneActivity::class.java)
    }

    @Test
    fun bindPhoneGivesTheAccountItsPhone() {
        val userId = loggedIn("ned" + newPhone(), "pw", null)
        val phone = newPhone()
        val screen = launch(BindPhoneActivity::class.java)
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.tv_get_code)
        val code = waitForSms(phone)
        waitForToast(string(R.string.profile_info_code_sent))
        assertFalse(screen.findViewById<View>(R.id.tv_get_code).isEnabled) // counting down
        type(screen, R.id.et_code, code)
        click(screen, R.id.btn_bind)
        waitForToast(string(R.string.profile_bind_phone_success))
        assertEquals(phone, server.accounts().byId(userId).phone)
        assertEquals(phone, KvStore2.getString("profile_mine_phone"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bindPhoneRefusesATakenPhoneAndAWrongCode() {
        val userId = loggedIn("oli" + newPhone(), "pw", null)
        val taken = newPhone()
        server.addAccount("pam$taken", "pw", taken)
        val screen = launch(BindPhoneActivity::class.java)
        type(screen, R.id.et_phone, taken)
        click(screen, R.id.tv_get_code)
        waitUntil("phone check") { server.log().any { it.startsWith("GET /api/user/v1/register/checkPhone -> 1003") } }
        waitUntil("the refusal handled") { screen.phoneValid } // else it lands after the next check and skips it
        assertEquals(0, smsCount(taken))

        val phone = newPhone()
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.tv_get_code)
        val code = waitForSms(phone)
        type(screen, R.id.et_code, if (code == "000000") "111111" else "000000")
        click(screen, R.id.btn_bind)
        waitForToast("wrong verification code")
        assertEquals("", server.accounts().byId(userId).phone)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun changeTheBoundPhoneInTwoSteps() {
        val oldPhone = newPhone()
        val userId = loggedIn("quinn$oldPhone", "pw", oldPhone)
        val step1 = launch(UpdateTelActivity::class.java)
        assertEquals(oldPhone, textOf(step1, R.id.tv_phone))
        click(step1, R.id.tv_get_code)
        type(step1, R.id.et_code, waitForSms(oldPhone, string(R.string.profile_send_code_success)))
        click(step1, R.id.btn_next)
        waitUntil("second step") { shadowOf(step1).peekNextStartedActivity() != null }
        val step2 = next(step1, UpdateTelStepTwoActivity::class.java)

        val newPhone = newPhone()
        type(step2, R.id.et_phone, newPhone)
        click(step2, R.id.tv_get_code)
        type(step2, R.id.et_code, waitForSms(newPhone))
        waitForToast(string(R.string.profile_info_code_sent))
        click(step2, R.id.btn_confirm)
        waitForToast(string(R.string.profile_change_phone_success))
        assertEquals(newPhone, server.accounts().byId(userId).phone)
        assertEquals(newPhone, KvStore2.getString("profile_mine_phone"))
    }

    @Test
    fun changingThePhoneNeedsTheCurrentOneVerified() {
        val oldPhone = newPhone()
        val userId = loggedIn("ray$oldPhone", "pw", oldPhone)
        val step1 = launch(UpdateTelActivity::class.java)
        click(step1, R.id.btn_next)
        assertEquals(string(R.string.profile_error_sms_code), lastToast())
        click(step1, R.id.tv_get_code)
        val code = waitForSms(oldPhone, string(R.string.profile_send_code_success))
        type(step1, R.id.et_code, if (code == "000000") "111111" else "000000")
        click(step1, R.id.btn_next)
        waitForToast("wrong verification code")
        assertNull(shadowOf(step1).peekNextStartedActivity())

        // the second step opened without the first: the server refuses the new phone
        val step2 = launch(UpdateTelStepTwoActivity::class.java)
        val newPhone = newPhone()
        type(step2, R.id.et_phone, newPhone)
        click(step2, R.id.tv_get_code)
        type(step2, R.id.et_code, waitForSms(newPhone))
        click(step2, R.id.btn_confirm)
        waitForToast("verify the current phone number first")
        assertEquals(oldPhone, server.accounts().byId(userId).phone)
    }
}

package com.torvenix.translation.common.feature.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.AesEncryptor
import app.core.KvStore2
import app.core.LoginAccountStore
import app.core.LoginBridgeActivity
import app.core.LoginRequestHandler
import app.core.PendingAction
import app.core.ResetPasswordBlock
import app.core.SaveImageDialog
import app.core.StringResolver
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.ui.AccountScreens.agreeInProtocolDialog
import com.torvenix.translation.common.feature.ui.AccountScreens.app
import com.torvenix.translation.common.feature.ui.AccountScreens.click
import com.torvenix.translation.common.feature.ui.AccountScreens.launch
import com.torvenix.translation.common.feature.ui.AccountScreens.lastToast
import com.torvenix.translation.common.feature.ui.AccountScreens.newPhone
import com.torvenix.translation.common.feature.ui.AccountScreens.next
import com.torvenix.translation.common.feature.ui.AccountScreens.server
import com.torvenix.translation.common.feature.ui.AccountScreens.smsCount
import com.torvenix.translation.common.feature.ui.AccountScreens.string
import com.torvenix.translation.common.feature.ui.AccountScreens.type
import com.torvenix.translation.common.feature.ui.AccountScreens.waitForSms
import com.torvenix.translation.common.feature.ui.AccountScreens.waitForToast
import com.torvenix.translation.common.feature.ui.AccountScreens.waitUntil
import kotlinx.coroutines.launch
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

/** Password login, one-key login's fallback, SMS-code login that makes the account. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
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

    /** The all-files access that the login screen's drop-down asks for, as the system settings grant it. */
    private fun allFilesAccess(granted: Boolean) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val uid = app.applicationInfo.uid
        shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
        val appOps = app.getSystemService(android.app.AppOpsManager::class.java)
        shadowOf(appOps).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName,
            if (granted) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_ERRORED,
        )
    }

    /** LoginActivity as the help page's "log in" and the one-key fallback open it. */
    private fun loginScreen() = launch(LoginActivity::class.java)

    @Test
    fun passwordLoginStoresTokenProfileAndAccount() {
        val phone = newPhone()
        val userId = server.addAccount("ann$phone", "pw123456", phone)
        val login = loginScreen()
        type(login, R.id.et_account, "ann$phone")
        type(login, R.id.et_password, "pw123456")
        click(login, R.id.layout_agreement)
        click(login, R.id.btn_login)

        waitUntil("token") { token() != null }
        assertEquals(userId, server.accounts().byToken(token()).userId)
        assertEquals("ann$phone", KvStore2.getString("profile_mine_username"))
        assertTrue(KvStore2.getBoolean("profile_mine_logged_in"))
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals(listOf("ann$phone", "pw123456"), listOf(saved.accountNumber, saved.password))
        assertEquals(mapOf("token" to token(), "userId" to userId.toString()), saved.extras)
        waitForToast(string(R.string.profile_login_success))
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStoresNothing() {
        val phone = newPhone()
        server.addAccount("bob$phone", "right", phone)
        val login = loginScreen()
        type(login, R.id.et_account, phone)
        type(login, R.id.et_password, "wrong")
        click(login, R.id.layout_agreement)
        click(login, R.id.btn_login)

        waitForToast("wrong account or password")
        assertNull(token())
        assertTrue(LoginAccountStore.getLoginAccounts(app).isEmpty())
        assertTrue(login.findViewById<View>(R.id.btn_login).isEnabled)
    }

    @Test
    fun blankFieldsAndUntickedAgreementSendNothing() {
        val phone = newPhone()
        server.addAccount("cat$phone", "pw", phone)
        val login = loginScreen()
        click(login, R.id.btn_login)
        assertEquals(string(R.string.profile_login_account_required), lastToast())
        type(login, R.id.et_account, phone)
        click(login, R.id.btn_login)
        assertEquals(string(R.string.profile_login_password_required), lastToast())

        type(login, R.id.et_password, "pw")
        click(login, R.id.btn_login)
        assertFalse(server.log().any { it.contains("login/phone-or-username") && it.contains("user " + server.accounts().find(phone).userId) })
        agreeInProtocolDialog() // agreeing ticks the box and logs in
        assertTrue(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked)
        waitUntil("token") { token() != null }
    }

    @Test
    fun savedAccountsPrefillAndDropDownPicksOrForgetsOne() {
        LoginAccountStore.saveAccount(app, "older", "pw-old", emptyMap())
        LoginAccountStore.saveAccount(app, "newer", "pw-new", emptyMap())
        val login = loginScreen()
        assertEquals("newer", login.findViewById<TextView>(R.id.et_account).text.toString())
        assertEquals("pw-new", login.findViewById<TextView>(R.id.et_password).text.toString())

        allFilesAccess(true)
        click(login, R.id.iv_account_more)
        val rows = login.accountPopup!!.contentView as android.view.ViewGroup
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick() // "older"
        assertEquals("older", login.findViewById<TextView>(R.id.et_account).text.toString())
        assertEquals("pw-old", login.findViewById<TextView>(R.id.et_password).text.toString())

        click(login, R.id.iv_account_more)
        ((login.accountPopup!!.contentView as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf("older"), LoginAccountStore.getLoginAccounts(app).map { it.accountNumber })
    }

    @Test
    fun dropDownWaitsForStorageAccess() {
        LoginAccountStore.saveAccount(app, "someone", "pw", emptyMap())
        allFilesAccess(false)
        val login = loginScreen()
        click(login, R.id.iv_account_more)
        assertNull(login.accountPopup)
        assertEquals(PendingAction.SHOW_ACCOUNT_POPUP, login.pendingAction)
        allFilesAccess(true)
        login.onResume()
        assertTrue(login.accountPopup != null && login.pendingAction == null)
    }

    @Test
    fun oneKeyLoginIsNotAvailableSoThePasswordScreenOpens() {
        val intent = Intent(app, LoginBridgeActivity::class.java).putExtra(LoginBridgeActivity.EXTRA_ENTRY_TYPE, 0)
        val bridge = org.robolectric.Robolectric.buildActivity(LoginBridgeActivity::class.java, intent).setup().get()
        next(bridge, LoginActivity::class.java)
        assertTrue(bridge.isFinishing)
    }

    @Test
    fun oneKeyTokenIsRefusedAndThePresenterCloses() {
        val bridge = launch(LoginBridgeActivity::class.java)
        bridge.lifecycleScope.launch { LoginRequestHandler(bridge, "carrier-token", bridge.presenter).handle() }
        waitForToast("one-key sign-in is not available")
        assertNull(token())
    }

    @Test
    fun oneKeySignInThatMadeAnAccountShowsItsNameAndPassword() {
        val phone = newPhone()
        val token = server.accounts().issueToken(server.addAccount("made$phone", "", phone))
        val bridge = launch(LoginBridgeActivity::class.java)
        // what LoginRequestHandler does after a sign-in whose user has no password (passwordStatus 0)
        bridge.presenter.finish()
        val password = StringResolver.resolve()
        val params = PublicParamsUtils.getPublicParams(bridge).apply { put("token", token); put("password", AesEncryptor.encrypt(password)) }
        bridge.presenter.scope.launch(block = ResetPasswordBlock(params, bridge, password, bridge.presenter, token, "made$phone", null))

        waitUntil("credentials dialog") { ShadowDialog.getLatestDialog() is SaveImageDialog }
        val dialog = ShadowDialog.getLatestDialog() as SaveImageDialog
        assertEquals(listOf("made$phone", password), listOf(dialog.binding.tvUsername.text.toString(), dialog.binding.tvPassword.text.toString()))
        assertEquals(password, server.accounts().find(phone).password)
    }

    /** VerificationCodeLoginActivity, opened from the password screen's "code login". */
    private fun codeLoginScreen(): VerificationCodeLoginActivity {
        val login = loginScreen()
        click(login, R.id.tv_code_login)
        return next(login, VerificationCodeLoginActivity::class.java)
    }

    @Test
    fun smsLoginMakesTheAccountAndShowsItsNameAndPassword() {
        val phone = newPhone()
        val screen = codeLoginScreen()
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.layout_agreement)
        click(screen, R.id.tv_get_code)
        val code = waitForSms(phone)
        waitForToast(string(R.string.profile_info_code_sent))
        assertFalse(screen.findViewById<View>(R.id.tv_get_code).isEnabled) // counting down
        type(screen, R.id.et_code, code)
        click(screen, R.id.btn_login)

        waitUntil("credentials dialog") { ShadowDialog.getLatestDialog() is SaveImageDialog }
        val dialog = ShadowDialog.getLatestDialog() as SaveImageDialog
        val account = server.accounts().find(phone)
        assertEquals(account.username, dialog.binding.tvUsername.text.toString())
        waitUntil("password set") { account.password == dialog.binding.tvPassword.text.toString() }
        assertEquals(account.userId, server.accounts().byToken(token()).userId)
        assertEquals(account.username, LoginAccountStore.getLoginAccounts(app).first().accountNumber)

        // the picture goes through MediaStore into Pictures/AiTranslation
        val png = java.io.ByteArrayOutputStream()
        (0..1).forEach { shadowOf(app.contentResolver).registerOutputStream(android.net.Uri.parse("content://media/external/images/media/$it"), png) }
        dialog.binding.tvSaveImage.performClick()
        waitForToast(string(R.string.save_image_success))
        assertEquals("Pictures/AiTranslation", shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString("relative_path"))
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
        dialog.binding.tvSetAccount.performClick() // logs in with the shown name and password
        waitForToast(string(R.string.profile_login_success))
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals(listOf(account.username, account.password), listOf(saved.accountNumber, saved.password))
        assertEquals(account.userId, server.accounts().byToken(token()).userId)
    }

    @Test
    fun smsLoginOfAnAccountWithAPasswordLogsStraightIn() {
        val phone = newPhone()
        val userId = server.addAccount("dan$phone", "pw", phone)
        val screen = codeLoginScreen()
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.layout_agreement)
        click(screen, R.id.tv_get_code)
        type(screen, R.id.et_code, waitForSms(phone))
        click(screen, R.id.btn_login)
        waitForToast(string(R.string.profile_login_success))
        assertEquals(userId, server.accounts().byToken(token()).userId)
        assertEquals(phone, LoginAccountStore.getLoginAccounts(app).first().accountNumber)
    }

    @Test
    fun wrongOrUsedCodeIsRefusedAndMissingInputIsCaughtFirst() {
        val phone = newPhone()
        val screen = codeLoginScreen()
        click(screen, R.id.tv_get_code)
        assertEquals(string(R.string.verification_login_phone_required), lastToast())
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.tv_get_code) // agreement not ticked: the prompt first
        assertEquals(0, smsCount(phone))
        agreeInProtocolDialog()
        val code = waitForSms(phone)
        waitForToast(string(R.string.profile_info_code_sent))
        click(screen, R.id.btn_login)
        assertEquals(string(R.string.verification_login_code_required), lastToast())

        type(screen, R.id.et_code, if (code == "000000") "111111" else "000000")
        click(screen, R.id.btn_login)
        waitForToast("wrong verification code")
        assertNull(server.accounts().find(phone))

        type(screen, R.id.et_code, code)
        click(screen, R.id.btn_login)
        waitUntil("account made") { server.accounts().find(phone) != null }
        val second = codeLoginScreen()
        type(second, R.id.et_phone, phone)
        type(second, R.id.et_code, code)
        click(second, R.id.layout_agreement)
        click(second, R.id.btn_login)
        waitForToast("the code has expired, please get a new one")
    }
}

package com.torvenix.translation.common.feature.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.core.AboutAppActivity
import app.core.AppEventNotifier
import app.core.AssetHtmlActivity
import app.core.InvalidationHandler
import app.core.KvStore2
import app.core.LoginBridgeActivity
import app.core.MemberPrefs
import app.core.MineFragment
import app.core.ProfileLogoutTask
import app.core.SplashViewModel
import app.core.ToastUtils
import app.core.UpdateInfoDialog
import backend.ProfileApi
import com.torvenix.aitranslation.MainActivity
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.PublicParamsUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Mine page as the home opens it (MineActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application
    private val profile: ProfileApi get() = ProfileTestSupport.profile

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        // process-wide state outlives a Robolectric test; a new process starts without it
        InvalidationHandler.loginStatus.value = InvalidationHandler.Status.IDLE
        ToastUtils.toast = null
        forgetFileProviderRoots()
        profile.setLatestVersion(0, "0.0.0")
        profile.putFile("files/tl.apk", "not an android package".toByteArray())
        TestDevice.backend().setAdConfig(null)
    }

    /** The backend's ad list serves these positions; the splash's ad-list request (as at the app's start) stores them. */
    private fun adListServes(vararg positions: String) {
        TestDevice.backend().setAdConfig(positions.joinToString(",", "[", "]") { "{\"positionCode\":\"$it\",\"spaceId\":\"9$it\"}" })
        runBlocking { SplashViewModel().requestAdvInfo(PublicParamsUtils.getPublicParams()) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** The screens go as the test ends (their views listen to the app-wide login state). */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        idle()
        forgetFileProviderRoots()
    }

    /** FileProvider keeps each authority's roots (this test's directories) for the process. */
    private fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
    }

    /** As the home opens it (MainActivityCallback 7). */
    private fun openMine(): ActivityController<MineActivity> {
        val intent = Intent(app, MineActivity::class.java).putExtra("extra_show_bottom_nav", false)
        val controller = Robolectric.buildActivity(MineActivity::class.java, intent).setup()
        opened.add(controller)
        idle()
        return controller
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun fragment(activity: FragmentActivity): MineFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    private fun text(activity: FragmentActivity, id: Int): String =
        fragment(activity).requireView().findViewById<TextView>(id)!!.text.toString()

    private fun visible(activity: FragmentActivity, id: Int): Boolean =
        fragment(activity).requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun click(activity: FragmentActivity, id: Int) {
        fragment(activity).requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        idle()
    }

    @Test
    fun loggedInShowsStoredNameAndTheServersMemberCard() {
        val userId = ProfileTestSupport.logIn("mine_member")
        profile.grant(userId, 30, 1990, "月度会员")
        adListServes("splash_ad", "localization_reward_video") // the reward ad is configured
        val activity = openMine().get()

        assertEquals("mine_member", text(activity, R.id.tv_user_name))
        assertFalse(visible(activity, R.id.tv_login_now))
        assertTrue(visible(activity, R.id.rl_login_out))
        assertTrue(visible(activity, R.id.btn_back))
        ProfileTestSupport.waitFor("member card") { KvStore2.getBoolean("vip_checked") && MemberPrefs.isVip() }
        idle()
        val validEnd = KvStore2.getString(MemberPrefs.validEndTimeKey())
        assertTrue(validEnd.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertEquals(validEnd, KvStore2.getString("vip_checked_expire_time"))
        assertTrue(visible(activity, R.id.layout_member_card))
        assertEquals(app.getString(R.string.profile_mine_member_opened), text(activity, R.id.tv_vip_title))
        assertEquals(app.getString(R.string.profile_mine_view_benefit), text(activity, R.id.btn_open_member))
        assertFalse(visible(activity, R.id.iv_arrow))

        // a member's card opens nothing
        click(activity, R.id.btn_open_member)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loggedOutShowsTheLoginEntry() {
        adListServes("splash_ad") // no reward ad on the ad list
        val activity = openMine().get()

        assertTrue(visible(activity, R.id.tv_login_now))
        assertFalse(visible(activity, R.id.tv_user_name))
        assertFalse(visible(activity, R.id.rl_login_out))
        assertFalse(visible(activity, R.id.rl_change_account))
        assertFalse(visible(activity, R.id.rl_account_cancellation))
        assertNull(KvStore2.getString("localization_reward_video"))
        assertFalse(visible(activity, R.id.layout_member_card))
        assertEquals("V1.0.0", text(activity, R.id.tv_current_version_name))

        click(activity, R.id.layout_user_panel)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginBridgeActivity::class.java.name, login.component!!.className)
        assertEquals(0, login.getIntExtra(LoginBridgeActivity.EXTRA_ENTRY_TYPE, -1))
    }

    @Test
    fun notAMemberIsOfferedTheMemberCentre() {
        ProfileTestSupport.logIn("mine_plain")
        adListServes("localization_reward_video")
        val activity = openMine().get()
        ProfileTestSupport.waitFor("member info") { KvStore2.getString("vip_checked_expire_time") != null }
        idle()

        assertFalse(MemberPrefs.isVip())
        assertTrue(visible(activity, R.id.layout_member_card))
        assertEquals(app.getString(R.string.profile_mine_open_member), text(activity, R.id.tv_vip_title))
        assertEquals(app.getString(R.string.profile_mine_open_member_now), text(activity, R.id.btn_open_member))
        click(activity, R.id.btn_open_member)
        assertEquals(CenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutClearsTheStoredSession() {
        ProfileTestSupport.logIn("mine_logout")
        val activity = openMine().get()
        assertTrue(visible(activity, R.id.rl_login_out))

        click(activity, R.id.rl_login_out)
        assertTrue(KvStore2.getBoolean("profile_mine_logged_in")) // nothing before the confirmation
        confirmDialog()

        assertFalse(KvStore2.getBoolean("profile_mine_logged_in"))
        assertNull(KvStore2.getString("profile_mine_token"))
        assertNull(KvStore2.getString("profile_mine_username"))
        assertTrue(visible(activity, R.id.tv_login_now))
        assertFalse(visible(activity, R.id.tv_user_name))
        assertFalse(visible(activity, R.id.rl_login_out))
    }

    @Test
    fun cancelAccountClearsTheSessionAndGoesHome() {
        ProfileTestSupport.logIn("mine_cancel")
        val activity = openMine().get()

        click(activity, R.id.rl_account_cancellation)
        confirmDialog()

        assertFalse(KvStore2.getBoolean("profile_mine_logged_in"))
        assertNull(KvStore2.getString("profile_mine_token"))
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // the account itself stays on the server: cancelling is local, as the app does it
        assertTrue(ProfileTestSupport.server.accounts().find("mine_cancel") != null)
    }

    @Test
    fun loginAndLogoutElsewhereReachTheOpenPage() {
        val activity = openMine().get()
        assertTrue(visible(activity, R.id.tv_login_now))

        // a login screen stores the account and tells the app
        ProfileTestSupport.logIn("mine_elsewhere")
        AppEventNotifier.notifyLogin()
        idle()
        assertEquals("mine_elsewhere", text(activity, R.id.tv_user_name))
        assertTrue(visible(activity, R.id.tv_user_name))
        assertTrue(visible(activity, R.id.rl_login_out))
        ProfileTestSupport.waitFor("member info") { KvStore2.getString("vip_checked_expire_time") != null }

        // the help page's log-out (its JS bridge)
        val help = Robolectric.buildActivity(ProfileWebViewActivity::class.java).get()
        ProfileLogoutTask(help).run()
        idle()
        assertTrue(visible(activity, R.id.tv_login_now))
        assertFalse(visible(activity, R.id.tv_user_name))
        assertFalse(visible(activity, R.id.rl_login_out))
    }

    @Test
    fun switchAccountDropsOnlyTheMembership() {
        val userId = ProfileTestSupport.logIn("mine_switch")
        profile.grant(userId, 30, 1990, "月度会员")
        val activity = openMine().get()
        ProfileTestSupport.waitFor("member info") { MemberPrefs.isVip() && KvStore2.getString("vip_checked") != null }

        click(activity, R.id.rl_change_account)
        confirmDialog()

        assertFalse(MemberPrefs.isVip())
        assertNull(KvStore2.getString("vip_checked"))
        assertTrue(KvStore2.getBoolean("profile_mine_logged_in"))
    }

    @Test
    fun pullToRefreshLoadsTheMemberInfoAgain() {
        val userId = ProfileTestSupport.logIn("mine_refresh")
        adListServes("localization_reward_video")
        val activity = openMine().get()
        // both first answers (the loader's and checkPro's) in, so neither ends the pull below early
        ProfileTestSupport.waitFor("member info") {
            KvStore2.getString(MemberPrefs.validEndTimeKey()) != null && KvStore2.getString("vip_checked") != null
        }
        assertFalse(MemberPrefs.isVip())

        profile.grant(userId, 365, 9900, "年度会员")
        fragment(activity).getBinding().refreshLayout.autoRefresh() // as a pull does
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        ProfileTestSupport.waitFor("refreshed member info") { MemberPrefs.isVip() }
        idle()
        assertEquals(app.getString(R.string.profile_mine_member_opened), text(activity, R.id.tv_vip_title))
        assertTrue(text(activity, R.id.tv_content).endsWith(KvStore2.getString(MemberPrefs.validEndTimeKey())))
    }

    @Test
    fun linksOpenTheirPages() {
        val activity = openMine().get()

        click(activity, R.id.rl_privacy_policy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(AssetHtmlActivity::class.java.name, privacy.component!!.className)
        assertEquals(app.getString(R.string.PrivacyPolicy), privacy.getStringExtra("title"))
        assertEquals("file:///android_asset/privacy_policy.html", privacy.getStringExtra("url"))
        assertTrue(app.assets.list("")!!.contains("privacy_policy.html"))

        click(activity, R.id.rl_user_agreement)
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(app.getString(R.string.UserAgreementUrl), agreement.getStringExtra("url"))
        val page = Robolectric.buildActivity(AssetHtmlActivity::class.java, agreement).setup().also { opened.add(it) }.get()
        assertEquals(app.getString(R.string.UserAgreement), page.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        click(activity, R.id.rl_about_version)
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutAppActivity::class.java.name, about.component!!.className)

        click(activity, R.id.ll_translation_tool)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // ------------------------------------------------------------------ the update

    private fun updateDialog(activity: FragmentActivity): UpdateInfoDialog? =
        fragment(activity).childFragmentManager.findFragmentByTag("UpdateInfoDialogFragment") as UpdateInfoDialog?

    @Test
    fun upToDateSaysSo() {
        val activity = openMine().get()
        ProfileTestSupport.waitFor("version answer") { toastText() != null }
        assertEquals("当前已是最新版本", toastText())
        assertNull(updateDialog(activity))
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        // a real package: the app's own resources package, as aapt builds it
        val apkBytes = File(System.getProperty("user.dir"), "target/resources.ap_").readBytes()
        profile.putFile("files/tl.apk", apkBytes)
        profile.setLatestVersion(200, "2.0.0")
        val activity = openMine().get()

        ProfileTestSupport.waitFor("update dialog") { updateDialog(activity)?.view != null }
        val dialog = updateDialog(activity)!!
        val view = dialog.requireView()
        assertEquals(" V2.0.0", view.findViewById<TextView>(R.id.tv_app_version_code)!!.text.toString())
        assertEquals("立即更新", view.findViewById<TextView>(R.id.tv_update_immediately)!!.text.toString())

        view.findViewById<View>(R.id.tv_update_immediately)!!.performClick()
        ProfileTestSupport.waitFor("install intent") { shadowOf(activity).peekNextStartedActivity() != null }

        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.torvenix.qingyi.FileProvider/apk/tl.apk", install.data!!.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val apk = File(app.externalCacheDir, "tl.apk")
        assertTrue(apk.readBytes().contentEquals(apkBytes))
        assertEquals("100%", view.findViewById<TextView>(R.id.tv_fragment_update_update)!!.text.toString())
    }

    @Test
    fun aPackageThatIsNoApkIsTriedThreeTimesThenTheButtonsComeBack() {
        profile.setLatestVersion(200, "2.0.0")
        val activity = openMine().get()
        ProfileTestSupport.waitFor("update dialog") { updateDialog(activity)?.view != null }
        val dialog = updateDialog(activity)!!
        val button = dialog.requireView().findViewById<View>(R.id.tv_update_immediately)

        button.performClick()
        assertFalse(button.isEnabled)
        ProfileTestSupport.waitFor("buttons back") { button.isEnabled }

        assertFalse(dialog.downloading)
        assertFalse(fragment(activity).downloading)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(File(app.externalCacheDir, "tl.apk").exists())
    }
}

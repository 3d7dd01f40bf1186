package com.torvenix.translation.common.feature.ui

import android.app.AlertDialog
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivationRecordAdapter
import app.core.KvStore2
import app.core.MemberPrefs
import app.core.ProfileHelpIntentFactory
import app.core.ProfileJsBridge
import app.core.VipWebJsBridge
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Member centre page, pay, records and native centre, help and plain pages. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application
    private val profile get() = ProfileTestSupport.profile

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ProfileTestSupport.setUp(app)
    }

    private fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun helpPageLoadsH5AndItsBridgeLogsOut() {
        ProfileTestSupport.logIn("help_page")
        val activity = Robolectric.buildActivity(ProfileWebViewActivity::class.java, ProfileHelpIntentFactory.createHelpIntent(app)).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(profile.fileBase() + "bamen-h5/agreement/translation-ushelp.html?statisticsNo="))
        assertEquals(app.getString(R.string.profile_mine_screen_helper), activity.findViewById<TextView>(R.id.tv_title).text.toString())

        val bridge = shadowOf(webView).getJavascriptInterface("obj") as ProfileJsBridge
        val params = JSONObject(bridge.h5Parameter("{}"))
        assertEquals(KvStore2.getString("profile_mine_token"), params.getString("AccessToken"))
        assertEquals(KvStore2.getInt("profile_mine_user_id").toString(), params.getString("userId"))
        bridge.goLogin()
        assertTrue(nextStarted(activity)!!.component!!.className.endsWith(".LoginActivity"))

        bridge.goToMainActivityAndLogOut()
        assertFalse(KvStore2.getBoolean("profile_mine_logged_in"))
        assertNull(KvStore2.getString("profile_mine_token"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun plainPageAndBlankUrls() {
        val page = Intent(app, NativeWebViewActivity::class.java)
            .putExtra("extra_title", "用户协议").putExtra("extra_url", profile.fileBase() + "agreement.html")
        val activity = Robolectric.buildActivity(NativeWebViewActivity::class.java, page).setup().get()
        assertEquals(profile.fileBase() + "agreement.html", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        Robolectric.buildActivity(NativeWebViewActivity::class.java, Intent(app, NativeWebViewActivity::class.java)).setup()
        assertEquals(app.getString(R.string.profile_web_url_empty), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        Robolectric.buildActivity(ProfileWebViewActivity::class.java, Intent(app, ProfileWebViewActivity::class.java).putExtra("extra_url", " ")).setup()
        assertEquals(app.getString(R.string.profile_web_url_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun memberCentreLoadsItsPageAndServesTheBridge() {
        val userId = ProfileTestSupport.logIn("vip_member")
        val controller = Robolectric.buildActivity(VipCenterWebViewActivity::class.java).create()
        val activity = controller.get()
        val first = activity.webViews.single()
        assertTrue(shadowOf(first).lastLoadedUrl.startsWith(profile.fileBase() + "h5/translation/memberCenter?statisticsNo="))
        // an HTTPS page loads no subresource over plain HTTP
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, first.settings.mixedContentMode)
        controller.start().resume()
        assertEquals("javascript:appWebViewShow()", shadowOf(first).lastLoadedUrl)
        val bridge = shadowOf(first).getJavascriptInterface("obj") as VipWebJsBridge

        val params = JSONObject(bridge.h5Parameter("{}"))
        assertEquals("1313", params.getString("appId"))
        assertEquals(KvStore2.getString("profile_mine_token"), params.getString("AccessToken"))

        bridge.isAddWebView(profile.fileBase() + "benefits.html")
        assertEquals(2, bridge.getOpenWebViewCount())
        assertEquals("javascript:appWebViewHide()", shadowOf(first).lastLoadedUrl)
        assertEquals(2, activity.findViewById<FrameLayout>(R.id.content_panel).childCount)
        bridge.closeCurrentWindow()
        assertEquals(1, bridge.getOpenWebViewCount())
        assertEquals("javascript:appWebViewShow()", shadowOf(first).lastLoadedUrl)

        bridge.setActionBarMiddleTitle("会员中心", true)
        assertEquals("会员中心", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        bridge.goToPayChannelActivity(1, "19.90", "1")
        val pay = nextStarted(activity)!!
        assertEquals(PayChannelActivity::class.java.name, pay.component!!.className)
        assertEquals("19.90", pay.getStringExtra("totalAmount"))
        bridge.goToSubscriptionActivity()
        assertEquals(ActivationRecordActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // not a member: the page's refresh caches that; after a payment it caches the membership
        bridge.H5RefreshVipInfo()
        ProfileTestSupport.waitFor("member info") { KvStore2.getString(MemberPrefs.validEndTimeKey()) != null }
        assertFalse(MemberPrefs.isVip())
        profile.grant(userId, 30, 1990, "月度会员")
        bridge.H5RefreshVipInfo()
        ProfileTestSupport.waitFor("membership") { MemberPrefs.isVip() }

        bridge.goToMainActivityAndLogOut()
        assertFalse(KvStore2.getBoolean("profile_mine_logged_in"))
        assertFalse(MemberPrefs.isVip())
    }

    @Test
    fun memberCentreBridgeActionsAsThePageCallsThem() {
        ProfileTestSupport.logIn("vip_actions_member")
        val intent = Intent(app, VipCenterWebViewActivity::class.java).putExtra("extra_source", "mine_card")
        val activity = Robolectric.buildActivity(VipCenterWebViewActivity::class.java, intent).setup().get()
        val first = activity.webViews.single()
        val bridge = shadowOf(first).getJavascriptInterface("obj") as VipWebJsBridge
        // the test certificate is not on the signature whitelist, so onCreate already called finish();
        // cleared so the bridge's own finish calls show, and the dialog and goBackCount (which skip a
        // finishing screen) run as on a signed device
        shadowOf(activity).resetIsFinishing()

        assertEquals("mine_card", bridge.getSource())
        bridge.copyGameName("Sample Game")
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("Sample Game", clipboard.primaryClip!!.getItemAt(0).text.toString())
        bridge.showToast("领取成功")
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        // the page calls the bridge on the WebView's own thread, which has no looper
        thread { bridge.showTipsDialog("提示", "会员已开通", "") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        val tips = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(android.R.string.ok), tips.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        bridge.hideWebViewLoading()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)

        bridge.goLogin()
        assertTrue(nextStarted(activity)!!.component!!.className.endsWith(".LoginActivity"))
        bridge.goToActivity(CenterActivity::class.java.name)
        assertEquals(CenterActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        bridge.intentWebActivity(profile.fileBase() + "pay/page.html")
        assertEquals(profile.fileBase() + "pay/page.html", nextStarted(activity)!!.getStringExtra("extra_url"))
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http")
        })
        bridge.openExternalViewer(profile.fileBase() + "guide.html")
        assertEquals(profile.fileBase() + "guide.html", nextStarted(activity)!!.dataString)
        bridge.intentActivity("nohandler://page") // nothing to open it: a toast instead
        assertEquals(app.getString(R.string.profile_web_open_external_failed), ShadowToast.getTextOfLatestToast())
        bridge.joinQQGroup("k123")
        assertTrue(nextStarted(activity)!!.dataString!!.endsWith("k123"))
        bridge.addQQFriend("10001")
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", nextStarted(activity)!!.dataString)

        // a payment the page reports: the page refreshes and the member info is loaded again
        KvStore2.remove(MemberPrefs.validEndTimeKey())
        bridge.paySuccessFromGame()
        assertEquals("javascript:webRefresh()", shadowOf(first).lastLoadedUrl)
        ProfileTestSupport.waitFor("member info") { KvStore2.getString(MemberPrefs.validEndTimeKey()) != null }

        bridge.isAddWebView(profile.fileBase() + "a.html")
        bridge.isAddWebView(profile.fileBase() + "b.html")
        bridge.goBackCount(2)
        assertEquals(1, activity.webViews.size)
        bridge.finishActivity()
        assertTrue(activity.isFinishing)

        val second = Robolectric.buildActivity(VipCenterWebViewActivity::class.java).setup().get()
        shadowOf(second).resetIsFinishing()
        (shadowOf(second.webViews.single()).getJavascriptInterface("obj") as VipWebJsBridge).closeGkWebViewActivity()
        assertTrue(second.isFinishing)
    }

    private fun openPayChannels(amount: String): PayChannelActivity {
        val intent = Intent(app, PayChannelActivity::class.java).putExtra("type", 1).putExtra("totalAmount", amount).putExtra("memberId", "1")
        val activity = Robolectric.buildActivity(PayChannelActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        ProfileTestSupport.waitFor("channels") { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        return activity
    }

    private fun clickChannel(activity: PayChannelActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun payChannelCreatesAnUnpaidOrderAndOpensItsPage() {
        val userId = ProfileTestSupport.logIn("pay_order")
        val activity = openPayChannels("19.90")
        assertEquals("¥19", activity.findViewById<TextView>(R.id.tv_amount_int).text.toString())
        assertEquals(".90", activity.findViewById<TextView>(R.id.tv_amount_fraction).text.toString())

        clickChannel(activity, 0)
        var next: Intent? = null
        ProfileTestSupport.waitFor("pay page") { next = nextStarted(activity); next != null }
        val order = profile.orders().single()
        assertEquals(userId, order.userId)
        assertEquals(1990L, order.amountCents)
        assertFalse(order.paid)
        assertEquals(PayWebViewActivity::class.java.name, next!!.component!!.className)
        val payUrl = next!!.getStringExtra("extra_url")
        assertEquals(profile.fileBase() + "pay/" + order.orderNo, payUrl)

        val page = Robolectric.buildActivity(PayWebViewActivity::class.java, next).setup().get()
        assertEquals(payUrl, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // the payment itself is the billing service's: only a test can say it happened
        assertFalse(profile.order(order.orderNo).paid)
        assertFalse(MemberPrefs.isVip())
    }

    @Test
    fun xsollaGoesToTheBrowserAndRefusalsStay() {
        ProfileTestSupport.logIn("xsolla_order")
        val activity = openPayChannels("19.90")
        clickChannel(activity, 2)
        var next: Intent? = null
        ProfileTestSupport.waitFor("browser") { next = nextStarted(activity); next != null }
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertTrue(next!!.dataString!!.startsWith(profile.fileBase() + "pay/"))

        val wrong = openPayChannels("9.99")
        clickChannel(wrong, 0)
        ProfileTestSupport.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "amount does not match the product" }
        assertNull(nextStarted(wrong))
        assertEquals(1, profile.orders().count { it.userId == profile.orders().last().userId })
    }

    @Test
    fun recordsArePagedAndTheCentreLeadsToThem() {
        val userId = ProfileTestSupport.logIn("records_history")
        repeat(12) { profile.grant(userId, 30, 1990, "月度会员") }
        val activity = Robolectric.buildActivity(ActivationRecordActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as ActivationRecordAdapter
        ProfileTestSupport.waitFor("first page") { adapter.items.size == 10 }
        list.scrollToPosition(9)
        ProfileTestSupport.waitFor("second page") { adapter.items.size == 12 }
        assertEquals("月度会员", adapter.items[0].typeStr)

        val centre = Robolectric.buildActivity(CenterActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.tv_open_records).performClick()
        assertEquals(ActivationRecordActivity::class.java.name, nextStarted(centre)!!.component!!.className)
        centre.findViewById<View>(R.id.btn_buy_now).performClick()
        assertEquals(VipCenterWebViewActivity::class.java.name, nextStarted(centre)!!.component!!.className)
        centre.findViewById<View>(R.id.layout_login_entry).performClick()
        assertEquals(UserInfoActivity::class.java.name, nextStarted(centre)!!.component!!.className)
    }

    @Test
    fun noRecordsAndLoggedOut() {
        ProfileTestSupport.logIn("empty_history")
        val activity = Robolectric.buildActivity(ActivationRecordActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        ProfileTestSupport.waitFor("empty view") { list.findViewById<View>(R.id.tv_list_empty) != null }

        KvStore2.remove("profile_mine_token")
        KvStore2.put(false, "profile_mine_logged_in")
        Robolectric.buildActivity(ActivationRecordActivity::class.java).setup()
        ProfileTestSupport.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "not logged in" }
        val centre = Robolectric.buildActivity(CenterActivity::class.java).setup().get()
        centre.findViewById<View>(R.id.btn_buy_now).performClick()
        assertTrue(nextStarted(centre)!!.component!!.className.endsWith(".LoginActivity"))
    }
}

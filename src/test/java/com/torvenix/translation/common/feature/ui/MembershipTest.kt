package com.torvenix.translation.common.feature.ui

import android.app.Application
import android.content.Intent
import android.view.View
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
import org.robolectric.shadows.ShadowToast

/** A14 member centre page, A15 pay, A16 records and native centre, A17 help and plain pages. */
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

    // ---------------------------------------------------------------- A17

    @Test
    fun helpPageLoadsH5AndItsBridgeLogsOut() {
        ProfileTestSupport.logIn("help_a17")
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

    // ---------------------------------------------------------------- A14

    @Test
    fun memberCentreLoadsItsPageAndServesTheBridge() {
        val userId = ProfileTestSupport.logIn("vip_a14")
        val controller = Robolectric.buildActivity(VipCenterWebViewActivity::class.java).create()
        val activity = controller.get()
        val first = activity.webViews.single()
        assertTrue(shadowOf(first).lastLoadedUrl.startsWith(profile.fileBase() + "h5/translation/memberCenter?statisticsNo="))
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

    // ---------------------------------------------------------------- A15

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
        val userId = ProfileTestSupport.logIn("pay_a15")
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
        ProfileTestSupport.logIn("xsolla_a15")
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

    // ---------------------------------------------------------------- A16

    @Test
    fun recordsArePagedAndTheCentreLeadsToThem() {
        val userId = ProfileTestSupport.logIn("records_a16")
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
        ProfileTestSupport.logIn("empty_a16")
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

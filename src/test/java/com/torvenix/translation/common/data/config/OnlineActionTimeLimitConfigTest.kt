package com.torvenix.translation.common.data.config

import android.app.Application
import android.os.Looper
import app.core.KvStore2
import backend.BackendServer
import com.torvenix.aitranslation.SplashActivity
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnlineActionTimeLimitConfigTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
    }

    @After
    fun tearDown() = TestBackend.stop(server)

    private fun setConfig(json: String) =
        server.setConfig(CONFIG_KEY, URLEncoder.encode(json, "UTF-8"))

    @Test
    fun splashPreloadsIntervalOnceThePrivacyPolicyIsAgreed() {
        setConfig("""{"intervalTime":"45","reportSwitch":"1"}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(KvStore2.getLong(INTERVAL_KEY))

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positive_button).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (KvStore2.getLong(INTERVAL_KEY) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(45L, KvStore2.getLong(INTERVAL_KEY))
        assertEquals(45L, OnlineActionTimeLimitConfigStore.intervalTimeSeconds())
        assertEquals("1", KvStore2.getString(SWITCH_KEY))
        assertTrue(server.log().any { it.startsWith("GET /api/public/v1/config/key -> 0 ok ($CONFIG_KEY)") })
    }

    @Test
    fun numericIntervalWithoutSwitchIsStoredAndSwitchIsTheTextNull() {
        setConfig("""{"intervalTime":30}""")
        assertTrue(runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })
        assertEquals(30L, OnlineActionTimeLimitConfigStore.intervalTimeSeconds())
        assertEquals("null", KvStore2.getString(SWITCH_KEY))
    }

    @Test
    fun unusableConfigsReturnFalseAndStoreNothing() {
        val bad = listOf(
            null, // not set on the server: no data
            "   ", // blank value
            "not json",
            """{"intervalTime":"0","reportSwitch":"1"}""",
            """{"intervalTime":"-5"}""",
            """{"intervalTime":"soon"}""",
            """{"reportSwitch":"1"}""",
        )
        for (json in bad) {
            if (json == null) server.setConfig(CONFIG_KEY, null)
            else server.setConfig(CONFIG_KEY, if (json.isBlank()) json else URLEncoder.encode(json, "UTF-8"))
            assertFalse(json.toString(), runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })
        }
        server.setConfig(CONFIG_KEY, "%7B%zz") // a broken percent sequence: URLDecoder throws
        assertFalse(runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })

        assertNull(KvStore2.getLong(INTERVAL_KEY))
        assertNull(KvStore2.getString(SWITCH_KEY))
        assertEquals(20L, OnlineActionTimeLimitConfigStore.intervalTimeSeconds())
    }

    @Test
    fun failedRequestKeepsTheEarlierInterval() {
        setConfig("""{"intervalTime":"60","reportSwitch":"0"}""")
        assertTrue(runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })

        System.setProperty("env.ACCESS_SECRET", "other") // the server refuses the signature
        assertFalse(runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })
        System.setProperty("env.ACCESS_SECRET", TestBackend.ACCESS_SECRET)
        setConfig("""{"intervalTime":"0","reportSwitch":"1"}""")
        assertFalse(runBlocking { OnlineActionTimeLimitConfigRepository.fetchAndCache() })

        assertEquals(60L, OnlineActionTimeLimitConfigStore.intervalTimeSeconds())
        assertEquals("0", KvStore2.getString(SWITCH_KEY))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }

        const val CONFIG_KEY = "mod_online_action_time_limit"
        const val INTERVAL_KEY = "mod_online_action_interval_time_seconds"
        const val SWITCH_KEY = "translation_report_switch"
    }
}

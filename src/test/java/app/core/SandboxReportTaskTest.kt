package app.core

import android.os.Build
import backend.BackendServer
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.TestBackend
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The guest's duration report, launched in ReportScope as PluginModifierService launches it (the use report: PluginModifierServiceTest). */
@RunWith(RobolectricTestRunner::class)
class SandboxReportTaskTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        TestDevice.boot(RuntimeEnvironment.getApplication())
        server = TestBackend.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = TestBackend.stop(server)

    @Test
    fun durationReportReachesTheRealtimeReportWithThePublicParams() {
        KvStore2.put("tok-9", "profile_mine_token")
        runBlocking { ReportScope.scope.launch(block = DurationReportTask("com.guest.game", "1", "95", null)).join() }

        val report = server.reports("api/platform/v1/translate/report").single()
        assertEquals("android", report["terminal"])
        assertEquals(Build.MODEL, report["deviceModel"])
        // the report's own keys are hidden strings (empty here): each put lands on the key "",
        // the last one (the stored token) wins
        assertEquals("tok-9", report[""])
    }

    @Test
    fun overseasReportSendsAnOrdinaryDeviceId() {
        val domestic = NetworkRuntime.config()
        NetworkRuntime.initialize(domestic.copy(market = ApiMarket.GLOBAL), false)
        try {
            runBlocking { ReportScope.scope.launch(block = DurationReportTask("com.guest.game", "1", "a1b2c3d4e5f6", null)).join() }
        } finally {
            NetworkRuntime.initialize(domestic, false)
        }
        assertTrue(server.log().any { it.startsWith("POST /api/overseas/v1/translation-log/report ") })
    }

    @Test
    fun refusedReportEndsQuietly() {
        System.setProperty("env.ACCESS_SECRET", "other") // the server refuses the signature
        val job = ReportScope.scope.launch(block = DurationReportTask("com.guest.game", "1", "95", null))
        runBlocking { job.join() }
        assertFalse(job.isCancelled) // the failure came back as a result, not an exception
        assertTrue(server.reports("api/platform/v1/translate/report").isEmpty())
    }
}

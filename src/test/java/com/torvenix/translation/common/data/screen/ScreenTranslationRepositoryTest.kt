package com.torvenix.translation.common.data.screen

import android.app.Application
import backend.BackendServer
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ScreenTranslationRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application
    private lateinit var server: BackendServer
    private val logged = mutableListOf<Pair<String?, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += tag to message
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        TestBackend.stop(server)
    }

    @Test
    fun screenEventReachesTheAnalyticsEndpoint() {
        val repository = ScreenTranslationRepository(app)
        runBlocking {
            repository.reportScreenEvent("screen_live_start", "route-7", 12L)
            repository.reportScreenEvent("screen_single_start", "route-7")
        }
        val events = server.reports("analytics/events")
        assertEquals(
            listOf(
                mapOf("eventName" to "screen_live_start", "routeCode" to "route-7", "durationSeconds" to "12"),
                mapOf("eventName" to "screen_single_start", "routeCode" to "route-7", "durationSeconds" to "0"),
            ),
            events,
        )
        assertTrue(logged.isEmpty())
    }

    @Test
    fun refusedUploadIsLoggedAndNotThrown() {
        System.setProperty("env.ACCESS_SECRET", "other") // the server refuses the signature
        runBlocking { ScreenTranslationRepository(app).reportScreenEvent("screen_live_start", "route-7") }
        assertTrue(server.reports("analytics/events").isEmpty())
        assertEquals("ScreenTranslationRepo", logged.single().first)
        assertTrue(logged.single().second, logged.single().second.startsWith("Analytics upload failed for screen_live_start: "))
    }

    @Test
    fun runtimeStateIsLocalAndSendsNothing() {
        val before = server.log().size
        val state = runBlocking { ScreenTranslationRepository(app).fetchScreenRuntime("route-7") }
        assertTrue(state.routeEnabled)
        assertEquals(0, state.remainingMinutes)
        assertEquals(false, state.memberActive)
        assertEquals("local", state.offlinePackageVersion)
        assertTrue(System.currentTimeMillis() - state.syncedAtMillis < 10_000)
        assertEquals(before, server.log().size)
    }
}

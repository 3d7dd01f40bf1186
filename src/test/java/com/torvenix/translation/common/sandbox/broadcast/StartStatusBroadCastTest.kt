package com.torvenix.translation.common.sandbox.broadcast

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.core.BroadcastStatusStore
import com.torvenix.qingyi.TestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The engine reports a sandboxed app's start with a broadcast to StartStatusBroadCast. Its
 * extra keys and the status value are hidden strings, empty in this copy: the package travels
 * under the key "" and is recorded with the status "".
 */
@RunWith(RobolectricTestRunner::class)
class StartStatusBroadCastTest {

    private lateinit var app: Application

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
    }

    @After
    fun tearDown() = BroadcastStatusStore.statusMap.clear() // a new process starts without it

    private fun engineSends(intent: Intent) {
        intent.component = ComponentName(app, StartStatusBroadCast::class.java)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startOfASandboxedAppIsRecordedForItsPackage() {
        engineSends(Intent().putExtra("", "com.guest.game"))
        assertEquals(mapOf("com.guest.game" to ""), BroadcastStatusStore.statusMap)
    }

    @Test
    fun packageOfAForwardedIntentWinsAndAnEmptyOneIsIgnored() {
        engineSends(Intent().putExtra("", Intent().putExtra("", "com.guest.other")))
        assertEquals(setOf("com.guest.other"), BroadcastStatusStore.statusMap.keys)

        engineSends(Intent())
        engineSends(Intent().putExtra("", Intent()))
        assertEquals(setOf("com.guest.other"), BroadcastStatusStore.statusMap.keys)
    }

    @Test
    fun receiverIsDeclared() {
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent().setComponent(ComponentName(app, StartStatusBroadCast::class.java)), 0)
        assertTrue(receivers.any { it.activityInfo.name == StartStatusBroadCast::class.java.name })
    }
}

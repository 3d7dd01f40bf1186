package com.torvenix.translation.common.sandbox

import android.app.Activity
import android.os.Looper
import app.core.ActivityTracker
import app.core.ActivityStack
import app.core.AppConfig
import app.core.AppSession
import app.core.FloatingWindowHelper
import app.core.KvStore2
import app.core.LifecycleCallbackAdapter
import app.core.SandboxFlags
import app.core.SandboxLifecycle
import app.core.SandboxStateListener
import app.core.IntervalController
import app.core.TrackingSession
import app.core.TranslationManager
import app.core.TranslationSettingsDialog
import com.fennonor.aidl.PluginModifierService
import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.qingyi.TestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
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
import org.robolectric.shadows.ShadowLog

/**
 * The engine reports the guest's sync-translation state to SandboxStateListener, which hides
 * (state 2) or exits (state 3) the floating window through the session's SandboxCommandHandler;
 * the floating menu shows or hides the tool through VisibilityToggler. The Application hands the
 * listener to the engine, which reports the guest's exit.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxCommandsTest {

    private lateinit var app: ZgTranslationApplication
    private lateinit var guest: Activity

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as ZgTranslationApplication
        TestDevice.boot(app)
        SandboxLifecycle.callback = null // process-wide: a new process starts without it
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED)
        app.onCreate()
        guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the engine resumes the guest: the session's command handler is set up before the
        // floating menu fails on its hidden colour (see GameLifecycleCallBackImplTest)
        assertThrows(RuntimeException::class.java) { SandboxLifecycle.callback.onActivityResumed(guest) }
        assertTrue(AppSession.INSTANCE.commandHandler is SandboxCommandHandler)
    }

    @After
    fun tearDown() {
        ActivityTracker.getInstance().activities.clear() // a new process tracks none
        SandboxLifecycle.callback = null
        SandboxLifecycle.stateListener = null
        AppSession.INSTANCE.commandHandler = null
        SandboxFlags.running = false
        IntervalController.getInstance().pending = false
        ActivityStack.getInstance().activities.clear()
        TranslationManager.getInstance().hostAdapter = null
    }

    private fun handler() = AppSession.INSTANCE.commandHandler as SandboxCommandHandler

    private fun windowOf(handler: SandboxCommandHandler): FloatingWindowHelper {
        val helper = FloatingWindowHelper()
        helper.activity = guest
        handler.hostAdapter.state = helper
        return helper
    }

    @Test
    fun hideThenExitStateReachTheFloatingWindow() {
        SandboxFlags.running = true // the window was started (command 0)
        IntervalController.getInstance().pending = true // and the poll loop runs
        val helper = windowOf(handler())

        SandboxStateListener(app, 1).onResult(2)
        assertFalse(SandboxFlags.running)
        assertFalse(IntervalController.getInstance().pending)
        assertEquals(0, IntervalController.getInstance().retries)
        assertSame(helper, handler().hostAdapter.state) // hidden, still there

        SandboxStateListener(app, 0).onResult(3)
        assertNull(handler().hostAdapter.state)
        assertNull(helper.activity)
        assertNull(helper.windowManager)
    }

    @Test
    fun theEngineReportsTheGuestsExitToTheCommandHandler() {
        SandboxFlags.running = true
        val helper = windowOf(handler())

        guest.finish()
        SandboxLifecycle.callback.onActivityDestroyed(guest) // the engine: the guest's task root is gone
        assertNull(handler().hostAdapter.state)
        assertNull(helper.windowManager)
        assertFalse(SandboxFlags.running)
        // the floating button that reports its clicks to the same listener is never made: the
        // window service's name is a hidden string (empty here)
        assertThrows(NullPointerException::class.java) { handler().handleCommand(0) }
    }

    @Test
    fun showOnTheAdapterHoldingTheTranslateCallbackBuildsItsWindow() {
        val adapter = SyncTranslateHostAdapter(BmFloatTool(guest, app.packageName).translateCallback)
        // it builds the window as the plain adapter does, up to the hidden window service name
        val failure = assertThrows(NullPointerException::class.java) { adapter.showFloatWindow(guest, app.packageName) }
        assertTrue(failure.stackTrace.any { it.className == SyncTranslateHostAdapter::class.java.name })
    }

    @Test
    fun anUnknownCommandChangesNothing() {
        SandboxFlags.running = true
        val helper = windowOf(handler())
        SyncTranslateHostAdapter.recordActivity(guest)

        handler().handleCommand(9) // no such command: the switch's default
        assertTrue(SandboxFlags.running)
        assertSame(helper, handler().hostAdapter.state)
        assertSame(guest, helper.activity)

        // the host's service passes over an unknown message the same way
        val service = Robolectric.buildService(PluginModifierService::class.java).create().get()
        service.handler.sendEmptyMessage(9)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(guest).nextStartedActivity)
        assertTrue(SandboxFlags.running)
        assertSame(helper, handler().hostAdapter.state)
    }

    @Test
    fun stopStateEndsThePollAndBeginsTheTrackingAnew() {
        IntervalController.getInstance().pending = true
        IntervalController.getInstance().retries = 2
        TrackingSession.getInstance(app).update(listOf("a"), 1, 5L, true)

        SandboxStateListener(app, 1).onResult(1)
        assertFalse(IntervalController.getInstance().pending)
        assertEquals(0, IntervalController.getInstance().retries)
        assertTrue(TrackingSession.getInstance(app).events.isEmpty())
        assertFalse(SandboxFlags.running)
    }

    @Test
    fun startStateIsSkippedInTheMainAppsOwnProcess() {
        SandboxStateListener(app, 1).onResult(0)
        SandboxStateListener(app, 0).onResult(0)
        assertFalse(IntervalController.getInstance().pending)
        assertEquals(0, TranslationManager.getInstance().mode)
    }

    @Test
    fun withoutASessionHideStopsOnlyThePoll() {
        AppSession.INSTANCE.commandHandler = null
        SandboxFlags.running = true
        IntervalController.getInstance().pending = true

        SandboxStateListener(app, 1).onResult(2)
        assertFalse(IntervalController.getInstance().pending)
        assertTrue(SandboxFlags.running)
    }

    private fun settingsDialogFailures() = ShadowLog.getLogs().mapNotNull { it.throwable }.filter { t ->
        t.stackTrace.any { it.className == TranslationSettingsDialog::class.java.name && it.methodName == "<init>" }
    }

    @Test
    fun menuOpenedRecordsTheToolShownAndOffersTheSettingsOnce() {
        val tool = BmFloatTool(guest, app.packageName) // as the guest's resume builds it
        tool.translateAdapter = SyncTranslateHostAdapter(tool.translateCallback)
        SyncTranslateHostAdapter.recordActivity(guest)
        ShadowLog.clear()

        VisibilityToggler(tool, guest).onMenuToggled(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(KvStore2.getBoolean(IntervalController.floatShownKey))
        // the settings dialog is offered, but building it fails on a hidden string whose key bytes
        // are gone from this copy: the toggler logs it and goes on
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(settingsDialogFailures().single() is ArrayIndexOutOfBoundsException)

        // once the settings were shown for this app (its key's middle part is hidden: empty here)
        KvStore2.put(true, IntervalController.dialogShownKeyPrefix + guest.packageName)
        ShadowLog.clear()
        VisibilityToggler(tool, guest).onMenuToggled(false)
        VisibilityToggler(tool, guest).onMenuToggled(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settingsDialogFailures().isEmpty())
    }
}

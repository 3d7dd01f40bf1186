package com.torvenix.translation.common.sandbox

import android.app.Activity
import android.view.KeyEvent
import app.core.ActivityStack
import app.core.AppConfig
import app.core.AppSession
import app.core.CountdownView
import app.core.KvStore2
import app.core.LifecycleCallbackAdapter
import app.core.SandboxLifecycle
import app.core.TranslationManager
import app.core.TrialState
import com.torvenix.aitranslation.ZgTranslationApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/**
 * The engine hands a guest activity's lifecycle to GameLifecycleCallBackImpl, which the
 * Application registers on a start after the user agreed to the privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
class GameLifecycleCallBackImplTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as ZgTranslationApplication
        SandboxLifecycle.callback = null // process-wide: a new process starts without it
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED) // agreed on the splash of an earlier start
        app.onCreate() // the next start
        assertTrue((SandboxLifecycle.callback as LifecycleCallbackAdapter).delegate is GameLifecycleCallBackImpl)
    }

    @After
    fun tearDown() {
        SandboxLifecycle.callback = null
        ActivityStack.getInstance().activities.clear()
        TranslationManager.getInstance().activityRef = null
        TranslationManager.getInstance().hostAdapter = null
    }

    @Test
    fun guestActivityIsHookedThenTheFloatingMenuFailsOnItsHiddenColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = SandboxLifecycle.callback

        engine.onActivityCreated(activity, null)
        val callback = activity.window.callback
        assertTrue(Proxy.isProxyClass(callback.javaClass))
        // the proxy hands every call on to the activity
        assertFalse(callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))

        // The floating menu's countdown colour is a hidden string, empty in this copy: building
        // the menu fails, as the app would here.
        val failure = assertThrows(RuntimeException::class.java) { engine.onActivityResumed(activity) }
        val root = generateSequence<Throwable>(failure) { it.cause }.last()
        assertTrue(root is StringIndexOutOfBoundsException)
        assertEquals("parseColor", root.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
        assertTrue(ActivityStack.getInstance().activities.contains(activity))
        assertTrue(AppSession.INSTANCE.commandHandler is SandboxCommandHandler)
        assertSame(activity, (AppSession.INSTANCE.commandHandler as SandboxCommandHandler).activity)
        assertNotNull(TranslationManager.getInstance().hostAdapter)
    }

    @Test
    fun finishingGuestActivityGetsItsSessionAndTheTrialGateStopsTheCountdownAfterTheTrialsEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = SandboxLifecycle.callback
        KvStore2.put(System.currentTimeMillis() - 1, TrialState.KEY_TRIAL_END) // a trial begun on an earlier start
        val countdown = CountdownView(activity, "menu")
        TranslationManager.getInstance().activityRef = WeakReference(countdown)

        activity.finish()
        engine.onActivityResumed(activity)

        assertTrue(KvStore2.getBoolean(TrialState.KEY_TRIAL_EXPIRED))
        assertTrue(countdown.stopped)
        assertTrue(countdown.viewKey)
        val impl = (engine as LifecycleCallbackAdapter).delegate as GameLifecycleCallBackImpl
        assertEquals(activity.packageName, impl.session.packageName)
        assertTrue(impl.session.active)

        engine.onActivityPaused(activity)
        assertFalse(impl.session.active)
        assertFalse(ActivityStack.getInstance().activities.contains(activity))
    }
}

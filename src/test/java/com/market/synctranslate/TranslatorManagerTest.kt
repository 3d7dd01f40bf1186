package com.market.synctranslate

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.core.KvStore2
import app.core.TextSyncTranslator
import com.imported.ImportedAppStore
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * T13: the shortcut page (SandboxExternalAdvActivity) sets up the sandboxed app's realtime
 * translator with TranslatorManager before the engine opens the app. The translator's default
 * source language is a hidden string whose key bytes are gone from this copy while its data bytes
 * stay, so decrypting it fails: the translator can't be built, and the job stops there.
 */
@RunWith(RobolectricTestRunner::class)
class TranslatorManagerTest {

    private lateinit var app: Application

    companion object {
        private const val GAME = "com.guest.game"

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
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = GAME
            applicationInfo = ApplicationInfo().apply { packageName = GAME; nonLocalizedLabel = "Game" }
        })
        val launcher = ComponentName(GAME, "$GAME.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        ImportedAppStore.b(app, GAME, true, "Game")
    }

    private fun assertHiddenLanguageFailure(failure: Throwable) {
        val root = generateSequence(failure) { it.cause }.last()
        assertTrue(root is ArrayIndexOutOfBoundsException)
        assertTrue(root.stackTrace.any { it.className == TextSyncTranslator::class.java.name && it.methodName == "<init>" })
        assertTrue(root.stackTrace.any { it.className.endsWith("StringFogImpl") })
    }

    @Test
    fun shortcutPageStopsAtTheTranslatorAndOpensNothing() {
        KvStore2.put("ja", "source_lang_$GAME")
        val intent = Intent(Intent.ACTION_VIEW).putExtra("packageName", GAME).putExtra("appName", "Game")
            .setComponent(ComponentName(app, SandboxExternalAdvActivity::class.java))
        val page = Robolectric.buildActivity(SandboxExternalAdvActivity::class.java, intent).setup().get()

        // half a second later the launch job calls TranslatorManager; the coroutine's failure
        // reaches the main thread's crash handler, as on a device
        val thread = Thread.currentThread()
        val deviceHandler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = e }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        } finally {
            thread.uncaughtExceptionHandler = deviceHandler
        }
        assertHiddenLanguageFailure(crash!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity) // the engine never opened the app
        assertEquals("ja", KvStore2.getString("source_lang_$GAME"))
        assertNull(KvStore2.getString("target_lang_$GAME"))
        assertEquals(false, page.isFinishing)
    }

    @Test
    fun translatorSetUpFailsOnItsHiddenDefaultLanguage() {
        val failure = assertThrows(Throwable::class.java) { TranslatorManager.init(app, GAME) }
        assertHiddenLanguageFailure(failure)
        assertNull(TextSyncTranslator.instance)
    }
}

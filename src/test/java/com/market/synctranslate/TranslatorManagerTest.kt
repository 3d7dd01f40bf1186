package com.market.synctranslate

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.core.TextSyncTranslator
import com.imported.ImportedAppStore
import com.torvenix.qingyi.TestDevice
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shortcut page (SandboxExternalAdvActivity) sets up the sandboxed app's realtime
 * translator with TranslatorManager before the engine opens the app. The translator's default
 * source language is a hidden string whose key bytes are gone from this copy while its data bytes
 * stay, so decrypting it fails: the translator can't be built, and the job stops there. The page
 * opened from a pinned shortcut's own intent is in ShortcutTest.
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
    fun translatorSetUpFailsOnItsHiddenDefaultLanguage() {
        val failure = assertThrows(Throwable::class.java) { TranslatorManager.init(app, GAME) }
        assertHiddenLanguageFailure(failure)
        assertNull(TextSyncTranslator.instance)
    }
}

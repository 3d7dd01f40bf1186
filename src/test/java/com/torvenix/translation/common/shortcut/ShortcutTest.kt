package com.torvenix.translation.common.shortcut

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Looper
import app.core.KvStore2
import app.core.ShortcutCreateTask
import app.core.TextSyncTranslator
import com.imported.ImportedAppStore
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortcutTest {
    private lateinit var app: Application
    private lateinit var shortcuts: ShortcutManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        shortcuts = app.getSystemService(ShortcutManager::class.java)!!
        // an app installed on the device and imported into the sandbox
        val pm = shadowOf(app.packageManager)
        val appInfo = ApplicationInfo().apply { packageName = NOTES; nonLocalizedLabel = "Notes"; sourceDir = "/data/app/notes.apk" }
        pm.installPackage(PackageInfo().apply { packageName = NOTES; applicationInfo = appInfo })
        val launcher = ComponentName(NOTES, "$NOTES.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        ImportedAppStore.b(app, NOTES, true, "Notes")
    }

    private fun icon(): Bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pinsAShortcutWhoseIntentOpensTheAppThroughTheSandboxPage() {
        ShortcutCreateTask({ icon() }, app, "Notes", NOTES, NOTES).run()
        idle()

        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals(NOTES, pinned.id)
        assertEquals("Notes", pinned.shortLabel.toString())
        assertEquals("Notes", pinned.longLabel.toString())
        val intent = pinned.intent!!
        assertEquals(ComponentName(app.packageName, SANDBOX_PAGE), intent.component)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(NOTES, intent.getStringExtra("packageName"))
        assertEquals("Notes", intent.getStringExtra("appName"))
        assertEquals(0L, intent.getLongExtra("appId", -1L))
        assertTrue(intent.getBooleanExtra("modshortcut", false))
        assertTrue(intent.getBooleanExtra("is64Apk", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // the sandbox page resolves in this package, so no fallback
        assertTrue(app.packageManager.resolveActivity(intent, 0) != null)
        // once pinned, the launcher fires the request's callback, which ShortcutReceiver turns into a tip
        assertEquals(app.getString(R.string.shortcut_created_successfully), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The launcher opens the shortcut page with the pinned shortcut's own intent. Half a second
     * later its launch job sets up the app's realtime translator (TranslatorManager), whose
     * default source language is a hidden string that can't be decrypted: the failure reaches the
     * main thread's crash handler, as on a device, and the engine never opens the app.
     */
    @Test
    fun thePinnedShortcutsIntentOpensThePageWhichStopsAtTheTranslator() {
        ShortcutCreateTask({ icon() }, app, "Notes", NOTES, NOTES).run()
        idle()
        KvStore2.put("ja", "source_lang_$NOTES")
        val pinned = shortcuts.pinnedShortcuts.single()

        val page = Robolectric.buildActivity(SandboxExternalAdvActivity::class.java, pinned.intent).setup().get()

        val thread = Thread.currentThread()
        val deviceHandler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = e }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        } finally {
            thread.uncaughtExceptionHandler = deviceHandler
        }
        val root = generateSequence(crash!!) { it.cause }.last()
        assertTrue(root is ArrayIndexOutOfBoundsException)
        assertTrue(root.stackTrace.any { it.className == TextSyncTranslator::class.java.name && it.methodName == "<init>" })
        assertTrue(root.stackTrace.any { it.className.endsWith("StringFogImpl") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity) // the engine never opened the app
        assertEquals("ja", KvStore2.getString("source_lang_$NOTES"))
        assertNull(KvStore2.getString("target_lang_$NOTES"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun builtOffTheMainThreadThePinIsPostedToIt() {
        val worker = Thread(ShortcutCreateTask({ null }, app, "Notes", NOTES, NOTES))
        worker.start()
        worker.join()
        assertTrue(shortcuts.pinnedShortcuts.isEmpty())

        idle()
        assertEquals(NOTES, shortcuts.pinnedShortcuts.single().id)
    }

    @Test
    fun aBlankTitleTakesTheAppLabel() {
        ShortcutCreateTask({ icon() }, app, "  ", NOTES, NOTES).run()
        idle()

        assertEquals(app.getString(R.string.app_name), shortcuts.pinnedShortcuts.single().shortLabel.toString())
    }

    @Test
    fun withoutTheSandboxPageTheShortcutOpensThisAppsLauncher() {
        shadowOf(app.packageManager).removeActivity(ComponentName(app.packageName, SANDBOX_PAGE))

        ShortcutCreateTask({ icon() }, app, "Notes", NOTES, NOTES).run()
        idle()

        val intent = shortcuts.pinnedShortcuts.single().intent!!
        assertEquals("com.torvenix.aitranslation.SplashActivity", intent.component!!.className)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(NOTES, intent.getStringExtra("packageName"))
    }

    @Test
    fun aLauncherThatCannotPinGetsATipInstead() {
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false)

        ShortcutCreateTask({ icon() }, app, "Notes", NOTES, NOTES).run()
        idle()

        assertTrue(shortcuts.pinnedShortcuts.isEmpty())
        assertEquals(app.getString(R.string.shortcut_not_supported), ShadowToast.getTextOfLatestToast())
    }

    companion object {
        const val NOTES = "com.example.notes"
        const val SANDBOX_PAGE = "com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity"

        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }
}

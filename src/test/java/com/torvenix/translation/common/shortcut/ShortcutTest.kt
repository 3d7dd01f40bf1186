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
import app.core.AppContextHolder
import app.core.ShortcutCreateTask
import com.imported.ImportedAppStore
import com.tencent.mmkv.MMKV
import com.torvenix.qingyi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until ZgTranslationApplication compiles
class ShortcutTest {
    private lateinit var app: Application
    private lateinit var shortcuts: ShortcutManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // what the Application does at start
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppContextHolder.install(app)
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

    private companion object {
        const val NOTES = "com.example.notes"
        const val SANDBOX_PAGE = "com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity"
    }
}

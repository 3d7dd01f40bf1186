package com.torvenix.aitranslation

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityMainBinding
import app.core.AppConfig
import app.core.KvStore2
import app.core.MainTab
import app.core.UpdateInfoDialog
import backend.BackendServer
import backend.ProfileApi
import com.imported.ImportedAppStore
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.bean.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home, as the splash opens it (no splash ad), and its entries. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestDevice.backend()
        server.setAdConfig(null)
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED)
        ProfileApi.of(server).setLatestVersion(0, "1.0.0") // up to date unless a test says otherwise
        mobileNetwork(ConnectivityManager.TYPE_MOBILE)
    }

    @After
    fun tearDown() {
        ProfileApi.of(server).setLatestVersion(200, "2.0.0")
    }

    private fun mobileNetwork(type: Int) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(connectivity).setActiveNetworkInfo(info)
    }

    private fun <T> await(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun updateDialogOf(home: MainActivity): UpdateInfoDialog? =
        home.supportFragmentManager.findFragmentByTag("UpdateInfoDialog") as UpdateInfoDialog?

    /** Runs the main looper until the splash has started its next screen (the ad request goes to the backend). */
    private fun awaitNextStarted(splash: SplashActivity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash started no screen")
    }

    private fun openHome(): MainActivity = openHomeController().get()

    private fun openHomeController(): ActivityController<MainActivity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = awaitNextStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestDevice.backend()
        }
    }

    @Test
    fun splashWithoutAdOpensHomeOnTranslationTab() {
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        assertEquals(MainTab.TRANSLATION, home.pendingTab)
        assertEquals(View.VISIBLE, binding.translationContainer.visibility)
        assertEquals(View.VISIBLE, binding.listContainer.visibility)
        assertEquals(View.GONE, binding.mineContainer.visibility)
        assertEquals(app.getColor(com.torvenix.qingyi.R.color.color_000000), binding.translationTabText.currentTextColor)
    }

    @Test
    fun translationTabClickFailsOnItsHiddenParameterName() {
        // The click handler (MainActivityCallback case 5) checks its parameter with a StringFog name
        // whose key is gone: the xor reads an empty key and throws before the tab is shown.
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { binding.home.performClick() }
    }

    @Test
    fun importEntryFailsOnItsHiddenParameterNameBeforeOpeningImport() {
        // MainActivityCallback case 9 (now ImportLocalAppClick): the same hidden parameter name comes
        // before startActivity(ImportLocalAppActivity), so the import screen is not opened.
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { binding.importLocalAppButton.performClick() }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun helpEntryFailsOnItsHiddenParameterNameBeforeOpeningTheHelpPage() {
        // MainActivityCallback case 8 (now HelpClick): the hidden parameter name comes before the
        // help page (ProfileWebViewActivity) is started.
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { binding.helpButton.performClick() }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun mineEntriesFailOnTheirHiddenParameterNamesBeforeOpeningTheMinePage() {
        // MainActivityCallback cases 6 (mine tab, now MineTabClick) and 7 (personal centre, now
        // MineEntryClick): the hidden parameter name comes before the Mine page is shown or opened.
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { binding.mineTab.performClick() }
        assertEquals(View.GONE, binding.mineContainer.visibility)
        assertNull(home.supportFragmentManager.findFragmentById(binding.mineContainer.id))
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { binding.mineEntry.performClick() }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    private fun shownNames(binding: ActivityMainBinding): List<String> {
        val list = layOut(binding.importedAppsList)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.torvenix.qingyi.R.id.tv_app_name).text.toString() }
    }

    @Test
    fun homeListsImportedAppsNewestFirstAndLeavesOutUninstalledOnes() {
        importApp("com.example.first", "First Game")
        importApp("com.example.gone", "Removed Game", installed = false)
        importApp("com.example.second", "Second Game")
        val home = openHome()
        awaitImported(home, 2)
        val binding = home.binding as ActivityMainBinding
        assertEquals(View.VISIBLE, binding.importedAppsSection.visibility)
        assertEquals("我的应用", binding.headerText.text.toString())
        assertEquals(listOf("Second Game", "First Game"), shownNames(binding))
        assertEquals(View.GONE, binding.moreAppsButton.visibility)
    }

    @Test
    fun homeWithoutImportedAppsHidesTheList() {
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        val deadline = System.currentTimeMillis() + 5_000
        while (binding.headerText.text.toString() == home.getString(com.torvenix.qingyi.R.string.app_name) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, binding.importedAppsSection.visibility)
        assertEquals("导入应用，开始翻译", binding.headerText.text.toString())
    }

    @Test
    fun longPressOnAnImportedAppPinsItsShortcut() {
        importApp("com.example.first", "First Game")
        val home = openHome()
        awaitImported(home, 1)
        val row = layOut((home.binding as ActivityMainBinding).importedAppsList).getChildAt(0)
        val now = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("com.example.first", pinned.id)
        assertEquals("First Game", pinned.shortLabel.toString())
        assertEquals("com.example.first", pinned.intent!!.getStringExtra("packageName"))
        assertEquals(app.getString(com.torvenix.qingyi.R.string.shortcut_created_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moreButtonExpandsPastEightApps() {
        for (i in 1..9) importApp("com.example.app$i", "App $i")
        val home = openHome()
        awaitImported(home, 9)
        val binding = home.binding as ActivityMainBinding
        assertEquals(8, shownNames(binding).size)
        assertEquals("App 9", shownNames(binding).first())
        assertEquals(View.VISIBLE, binding.moreAppsButton.visibility)
        assertEquals("更多", binding.moreAppsButton.text.toString())
        binding.moreAppsButton.performClick()
        assertEquals(9, shownNames(binding).size)
        assertEquals("收起", binding.moreAppsButton.text.toString())
    }

    @Test
    fun newerVersionShowsTheIndicatorAndTheUpdateDialog() {
        ProfileApi.of(server).setLatestVersion(300, "3.0.0")
        val home = openHome()
        val dialog = await("update dialog") { updateDialogOf(home)?.takeIf { it.binding != null } }
        val binding = home.binding as ActivityMainBinding
        assertEquals(View.VISIBLE, binding.updateIndicator.visibility)
        assertEquals("300", home.pendingVersionInfo!!.versionNo)
        assertEquals(" V3.0.0", (dialog.binding!!.tvAppVersionCode as TextView).text.toString())
        assertEquals("立即更新", (dialog.binding!!.tvUpdateImmediately as TextView).text.toString())
        assertEquals(MainActivity.getCurrentTimeString(), KvStore2.getString("tl_update_dialog_shown_date_300"))
    }

    @Test
    fun upToDateShowsNoUpdate() {
        val home = openHome()
        await("version check") { server.log().lastOrNull { it.contains("package-version") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, (home.binding as ActivityMainBinding).updateIndicator.visibility)
        assertNull(updateDialogOf(home))
    }

    @Test
    fun onWifiTheUpdateDownloadsSilentlyThenOffersToInstall() {
        ProfileApi.of(server).setLatestVersion(300, "3.0.0")
        ProfileApi.of(server).putFile("files/tl.apk", "package bytes".toByteArray())
        mobileNetwork(ConnectivityManager.TYPE_WIFI)
        val home = openHome()
        val dialog = await("install offer") { updateDialogOf(home)?.takeIf { it.binding != null } }
        assertEquals("一键安装", (dialog.binding!!.tvUpdateImmediately as TextView).text.toString())
        assertEquals("package bytes", File(app.externalCacheDir, "tl.apk").readText())
        assertEquals(false, home.downloading)
    }

    @Test
    fun aPackageDownloadedWhileTheHomeIsStoppedIsOfferedWhenItComesBack() {
        val controller = openHomeController()
        val home = controller.get()
        controller.pause().stop().saveInstanceState(Bundle())
        val info = VersionInfo().apply { versionNo = "300"; versionName = "3.0.0" }
        home.getViewModel().onApkDownloaded(info, File(app.externalCacheDir, "tl.apk"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialogOf(home))
        controller.start().resume()
        val dialog = await("install offer") { updateDialogOf(home)?.takeIf { it.binding != null } }
        assertEquals("一键安装", (dialog.binding!!.tvUpdateImmediately as TextView).text.toString())
    }

    @Test
    fun updateConfirmFailsOnItsHiddenParameterNameAndDownloadsNothing() {
        // ActivityActionHandler kind 0 (now UpdateConfirmAction) checks the version with a StringFog
        // name whose key is gone; the dialog runs it through callCatching, so nothing starts.
        ProfileApi.of(server).setLatestVersion(300, "3.0.0")
        val home = openHome()
        val dialog = await("update dialog") { updateDialogOf(home)?.takeIf { it.binding != null } }
        val confirm = dialog.binding!!.tvUpdateImmediately as TextView
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, home.downloading)
        assertEquals(false, confirm.isEnabled)
        assertEquals(false, File(app.externalCacheDir, "tl.apk").exists())
    }

    @Test
    fun nextTimeClosesTheDialogAndItsLaterActionFailsOnItsHiddenParameterName() {
        // MainActivityCallback case 0 (now UpdateLaterAction) runs as the dialog's "next time"
        // listener: its hidden parameter name throws (logged by callCatching); the dialog has
        // closed itself first and nothing is downloaded.
        ProfileApi.of(server).setLatestVersion(300, "3.0.0")
        val home = openHome()
        val dialog = await("update dialog") { updateDialogOf(home)?.takeIf { it.binding != null } }
        ShadowLog.clear()
        (dialog.binding!!.tvNextTime as TextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialogOf(home))
        val failure = ShadowLog.getLogsForTag("callCatching").single().throwable
        assertEquals(ArrayIndexOutOfBoundsException::class.java, failure.javaClass)
        assertEquals(true, failure.stackTrace.any { it.className == "app.core.UpdateLaterAction" })
        assertEquals(false, home.downloading)
    }
}

/** Installs a package on the device and imports it into the sandbox's store, as the import screen does (the home tests share it). */
internal fun importApp(packageName: String, label: String, installed: Boolean = true) {
    if (installed) {
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            sourceDir = "/data/app/$packageName/base.apk"
            publicSourceDir = sourceDir
            nonLocalizedLabel = label
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
        })
    }
    ImportedAppStore.b(RuntimeEnvironment.getApplication(), packageName, true, label)
}

/** Runs the main looper until the home has rendered a list of `count` imported apps (read on the IO dispatcher). */
internal fun awaitImported(home: MainActivity, count: Int) {
    val deadline = System.currentTimeMillis() + 5_000
    while (home.importedApps.size != count && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertEquals(count, home.importedApps.size)
}

/** Measures and lays out a list at a phone's width, so that its rows exist. */
internal fun layOut(list: RecyclerView): RecyclerView {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    list.layout(0, 0, 1080, list.measuredHeight)
    return list
}

package com.torvenix.aitranslation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.core.ActivityMainBinding
import app.core.ButtonType
import app.core.ScreenTranslationPrompter
import app.core.WatchAdDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.net.Uri
import org.robolectric.shadows.ShadowDialog
import app.core.AppConfig
import app.core.CaptureResult
import app.core.CaptureSession
import app.core.KvStore2
import app.core.LanguagePair
import app.core.ModeRepository
import app.core.ScanMode
import backend.BackendServer
import backend.ProfileApi
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.feature.translation.ScreenTranslationGuideActivity
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The home's translation entries (screen, guide, image, camera, settings) and its screen-translation launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeTranslationEntriesTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestDevice.backend()
        server.setAdConfig(null)
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED)
        ProfileApi.of(server).setLatestVersion(0, "1.0.0")
        // a new process holds no capture consent
        CaptureSession.result = null
        CaptureSession.request = null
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

    /** The home as the splash opens it, once its version check has been answered. */
    private fun openHome(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = await("home") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        await("version check") { server.log().lastOrNull { it.contains("package-version") } }
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @Test
    fun realtimeAndSingleEntriesFailOnTheirHiddenParameterNamesBeforeStartingTheScreenTranslation() {
        // MainActivityCallback cases 10 and 11 (now RealtimeTranslateClick, SingleTranslateClick): their parameter names are hidden
        val home = openHome()
        ShadowSettings.setCanDrawOverlays(true)
        val binding = home.binding as ActivityMainBinding
        for (entry in listOf(binding.realtimeTranslateButton, binding.singleTranslateButton)) {
            assertThrows(ArrayIndexOutOfBoundsException::class.java) { entry.performClick() }
            assertNull(home.splashController.pendingRequest)
            assertNull(shadowOf(home).nextStartedActivity)
            assertNull(shadowOf(app).nextStartedService)
        }
    }

    @Test
    fun guideEntryFailsOnItsHiddenParameterNameBeforeOpeningTheGuide() {
        // MainActivityCallback case 12 (now ScreenGuideClick)
        val home = openHome()
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { (home.binding as ActivityMainBinding).screenGuideButton.performClick() }
        assertNull(shadowOf(home).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun launcherWithoutTheOverlayPermissionOpensTheGuide() {
        val home = openHome()
        ShadowSettings.setCanDrawOverlays(false)
        home.splashController.startTranslation(ScanMode.LIVE, LanguagePair.ENGLISH, LanguagePair.CHINESE)
        assertEquals(app.getString(R.string.translation_screen_overlay_denied), ShadowToast.getTextOfLatestToast())
        assertNull(home.splashController.pendingRequest)
        val guide = shadowOf(home).nextStartedActivity
        assertEquals(ScreenTranslationGuideActivity::class.java.name, guide.component!!.className)
    }

    @Test
    fun launcherAsksForTheCaptureConsentAndARefusalStartsNothing() {
        val home = openHome()
        ShadowSettings.setCanDrawOverlays(true)
        home.splashController.startTranslation(ScanMode.SINGLE_SHOT, LanguagePair.ENGLISH, LanguagePair.CHINESE)
        val consent = shadowOf(home).nextStartedActivityForResult
        assertNotNull(consent)
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.translation_screen_capture_denied), ShadowToast.getTextOfLatestToast())
        assertNull(home.splashController.pendingRequest)
        assertNull(CaptureSession.result)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun launcherWithTheConsentStartsTheOverlayServiceInTheAskedMode() {
        val home = openHome()
        ShadowSettings.setCanDrawOverlays(true)
        home.splashController.startTranslation(ScanMode.SINGLE_SHOT, LanguagePair.ENGLISH, LanguagePair.CHINESE)
        val consent = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        val started = await("overlay service") { shadowOf(app).nextStartedService }
        assertNotNull(CaptureSession.result)
        assertEquals(ScreenTranslationOverlayService.ACTION_START_SINGLE_SHOT, started.action)
        assertEquals("en", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_SOURCE_LANGUAGE))
        assertEquals("zh", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_TARGET_LANGUAGE))
        val session = ModeRepository.loadSession(app)
        assertTrue(session.serviceActive)
        assertEquals(ScanMode.SINGLE_SHOT, session.lastSessionMode)
        assertNull(home.splashController.pendingRequest)
    }

    @Test
    fun imageAndCameraEntriesFailOnTheirHiddenParameterNamesBeforeThePrompt() {
        // MainActivityCallback cases 13 and 14 (now ImageTranslateClick, CameraTranslateClick)
        val home = openHome()
        val binding = home.binding as ActivityMainBinding
        for (entry in listOf(binding.imageTranslateButton, binding.cameraTranslateButton)) {
            assertThrows(ArrayIndexOutOfBoundsException::class.java) { entry.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(home.importedAppsController.pendingAction)
            assertNull(ShadowDialog.getLatestDialog())
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun settingsEntryFailsOnItsHiddenParameterNameBeforeTheDialog() {
        // MainActivityCallback case 4 (now SettingsClick)
        val home = openHome()
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { (home.binding as ActivityMainBinding).settingsButton.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** Runs the launcher's unlock prompt as the image and camera entries start it. */
    @Suppress("UNCHECKED_CAST")
    private fun prompt(home: MainActivity, type: ButtonType): WatchAdDialog {
        home.importedAppsController.pendingAction = type
        home.lifecycleScope.launch(block = ScreenTranslationPrompter(home.importedAppsController, type, null) as suspend CoroutineScope.() -> Unit)
        return await("unlock prompt") { ShadowDialog.getLatestDialog() as WatchAdDialog? }
    }

    @Test
    fun launcherPromptsANonMemberToWatchAnAdWhichNeverFills() {
        val home = openHome()
        val dialog = prompt(home, ButtonType.AD)
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.translation_title), dialog.binding.tvTitle.text.toString())
        dialog.binding.layoutWatchAd.performClick()
        assertEquals(app.getString(R.string.translation_ad_unavailable), ShadowToast.getTextOfLatestToast())
        // the paywall stays: no picker was opened
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(ButtonType.AD, home.importedAppsController.pendingAction)
    }

    @Test
    fun launcherPromptOffersTheMembershipPage() {
        val home = openHome()
        val dialog = prompt(home, ButtonType.MEMBER)
        dialog.binding.layoutOpenMember.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals("com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity", next.component!!.className)
    }

    @Test
    fun launcherPicksAnImageAndReportsTheUseThenStopsAtTheImageScreensHiddenColour() {
        val home = openHome()
        val uses = server.reports("api/platform/v1/translate/use").size
        home.importedAppsController.pendingAction = ButtonType.AD
        home.importedAppsController.handlePendingAction()
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val image = Uri.parse("content://images/1")
        // the picked image: the use report goes out, then the image screen's launch stops at that
        // screen's hidden colour (its companion parses an empty colour name)
        val failure = assertThrows(ExceptionInInitializerError::class.java) {
            shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        }
        assertTrue(failure.cause is StringIndexOutOfBoundsException)
        assertTrue(failure.cause!!.stackTrace.any { it.className == "android.graphics.Color" })
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).nextStartedActivity.action) // the picker, and no image screen after it
        assertNull(shadowOf(home).nextStartedActivity)
        await("use report") { server.reports("api/platform/v1/translate/use").takeIf { it.size > uses } }
    }

    @Test
    fun launcherCameraStopsAtItsHiddenPermissionName() {
        val home = openHome()
        home.importedAppsController.pendingAction = ButtonType.MEMBER
        // the camera permission's name is hidden: the request for an empty name is refused
        val failure = assertThrows(IllegalArgumentException::class.java) { home.importedAppsController.handlePendingAction() }
        assertTrue(failure.message!!.contains("must not contain null or empty values"))
        assertNull(home.importedAppsController.pendingAction)
        assertNull(home.importedAppsController.capturedUri)
    }

    /** Installs a package and imports it into the sandbox's store, as the import screen does; the home then lists it. */
    private fun homeWithImportedApp(packageName: String, label: String): MainActivity {
        importApp(packageName, label)
        val home = openHome()
        awaitImported(home, 1)
        layOut((home.binding as ActivityMainBinding).importedAppsList)
        return home
    }

    @Test
    fun importedAppTapFailsOnItsHiddenParameterNameBeforeStartingTheApp() {
        // MainActivityCallback case 2 (now ImportedAppClick), the list's item callback
        val home = homeWithImportedApp("com.example.game", "Game")
        val row = (home.binding as ActivityMainBinding).importedAppsList.getChildAt(0)
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { row.performClick() }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aSelectedAppStartsThroughTheSandboxLaunchPage() {
        val home = homeWithImportedApp("com.example.game", "Game")
        home.onAppSelected(home.importedApps[0], true)
        val next = shadowOf(home).nextStartedActivity
        assertEquals("com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity", next.component!!.className)
        assertEquals("com.example.game", next.getStringExtra("packageName"))
        assertEquals("Game", next.getStringExtra("appName"))
    }
}

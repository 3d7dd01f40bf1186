package com.torvenix.translation.common.feature.translation

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.core.CaptureResult
import app.core.CaptureSession
import app.core.ErrorInfo
import app.core.LanguagePair
import app.core.ModeRepository
import app.core.PersistedScreenTranslationSession
import app.core.RouteMode
import app.core.ScanMode
import app.core.ScreenClient
import app.core.ScreenTranslationBootstrap
import app.core.ServiceProvider
import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * Screen translation: the capture consent handed to the overlay service, the service (start,
 * capture seam, recognition, translation, overlay), the overlay-permission guide. The recognition
 * of a captured frame is in ScreenTranslationRecognitionTest (it draws text, in another sandbox).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTranslationTest {
    private lateinit var app: Application

    companion object {
        @JvmStatic
        @BeforeClass
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        // a new process holds no capture consent
        CaptureSession.result = null
        CaptureSession.request = null
    }

    /** The session a translation in [mode] from [source] to [target] left behind. */
    private fun saveSession(mode: ScanMode, source: String, target: String) {
        ModeRepository.saveSession(
            app,
            PersistedScreenTranslationSession(
                false, 0L, true, false, mode, false, source, target, "Hello", "你好",
                ErrorInfo("", ""), false, 0, false, ""
            )
        )
    }

    /** The capture-request screen as the overlay service starts it when it holds no consent. */
    private fun captureRequest() = Robolectric.buildActivity(
        ScreenTranslationCaptureRequestActivity::class.java,
        Intent(app, ScreenTranslationCaptureRequestActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ).setup()

    @Test
    fun consentIsHandedToTheOverlayServiceInTheSessionsMode() {
        saveSession(ScanMode.SINGLE_SHOT, "en", "ja")
        val activity = captureRequest().get()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the system's capture consent screen is asked for", asked)

        val consent = Intent().putExtra("projection", 7)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, consent)

        val grant = CaptureSession.result!!
        assertEquals(Activity.RESULT_OK, grant.resultCode)
        assertEquals(7, grant.data.getIntExtra("projection", 0))
        val started = shadowOf(app).nextStartedService
        assertEquals(ScreenTranslationOverlayService::class.java.name, started.component!!.className)
        assertEquals(ScreenTranslationOverlayService.ACTION_START_SINGLE_SHOT, started.action)
        assertEquals("en", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_SOURCE_LANGUAGE))
        assertEquals("ja", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_TARGET_LANGUAGE))
        assertEquals("Hello", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_PRIMARY_TEXT))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAModeTheConsentStartsLiveTranslationWithTheDefaultTarget() {
        ModeRepository.saveSession(
            app,
            PersistedScreenTranslationSession(false, 0L, false, false, null, false, "zh", "xx", "", "", ErrorInfo("", ""), false, 0, false, "")
        )
        val activity = captureRequest().get()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        val started = shadowOf(app).nextStartedService
        assertEquals(ScreenTranslationOverlayService.ACTION_START_LIVE, started.action)
        assertEquals("zh", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_SOURCE_LANGUAGE))
        assertEquals("en", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_TARGET_LANGUAGE))
    }

    @Test
    fun refusedConsentStartsNothing() {
        saveSession(ScanMode.LIVE, "en", "zh")
        val activity = captureRequest().get()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(CaptureSession.result)
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(app.getString(R.string.translation_screen_capture_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHomeLauncherStartsLiveTranslationThroughTheBootstrapOnceConsentIsGiven() {
        // the home's launcher asks for the consent first (CaptureSession), then starts through the bootstrap
        CaptureSession.result = CaptureResult(Activity.RESULT_OK, Intent())
        val events = TestDevice.backend().reports("analytics/events").size
        val bootstrap = ScreenTranslationBootstrap(app as ZgTranslationApplication)
        val snapshot = runBlocking { bootstrap.startScreenTranslation(ScanMode.LIVE, LanguagePair.ENGLISH, LanguagePair.CHINESE, true) }

        assertEquals(RouteMode.LIVE_RUNNING, snapshot.status)
        val started = shadowOf(app).nextStartedService
        assertEquals(ScreenTranslationOverlayService.ACTION_START_LIVE, started.action)
        assertEquals("en", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_SOURCE_LANGUAGE))
        assertEquals("zh", started.getStringExtra(ScreenTranslationOverlayService.EXTRA_TARGET_LANGUAGE))
        val session = ModeRepository.loadSession(app)
        assertTrue(session.serviceActive)
        assertEquals(ScanMode.LIVE, session.lastSessionMode)
        assertTrue(session.remoteQuotaSynced)
        // the start event (its name is a hidden string) went to the analytics endpoint with this client's route
        val reports = TestDevice.backend().reports("analytics/events")
        assertEquals(events + 1, reports.size)
        assertEquals(ScreenClient.CURRENT.id, reports.last()["routeCode"])
    }

    @Test
    fun aStartWhoseRuntimeFetchFailsKeepsNoQuotaAsSynced() {
        CaptureSession.result = CaptureResult(Activity.RESULT_OK, Intent())
        val bootstrap = ScreenTranslationBootstrap(app as ZgTranslationApplication)
        // the home screen's scope ends while the start fetches the runtime: the fetch fails
        runCatching {
            runBlocking {
                cancel()
                bootstrap.startScreenTranslation(ScanMode.LIVE, LanguagePair.ENGLISH, LanguagePair.CHINESE, true)
            }
        }
        val session = ModeRepository.loadSession(app)
        assertEquals(ScanMode.LIVE, session.lastSessionMode)
        assertFalse(session.remoteQuotaSynced)
        val shown = bootstrap.buildUiState(session, true, RouteMode.LIVE_RUNNING, ErrorInfo("", ""))
        assertNull(shown.remainingMinutes)
        assertNull(shown.memberActive)
    }

    @Test
    fun withoutConsentOrARunningSessionTheBootstrapStartsNothing() {
        val snapshot = runBlocking {
            ScreenTranslationBootstrap(app as ZgTranslationApplication)
                .startScreenTranslation(ScanMode.SINGLE_SHOT, LanguagePair.ENGLISH, LanguagePair.CHINESE, true)
        }
        assertEquals(RouteMode.UNAVAILABLE, snapshot.status)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theStartedServiceStopsAtItsNotificationWhoseServiceNameIsHidden() {
        val intent = Intent(app, ScreenTranslationOverlayService::class.java)
            .setAction(ScreenTranslationOverlayService.ACTION_START_LIVE)
            .putExtra(ScreenTranslationOverlayService.EXTRA_SOURCE_LANGUAGE, "en")
            .putExtra(ScreenTranslationOverlayService.EXTRA_TARGET_LANGUAGE, "zh")
        val controller = Robolectric.buildService(ScreenTranslationOverlayService::class.java, intent).create()
        val failure = runCatching { controller.startCommand(0, 1) }.exceptionOrNull()
        // ServiceProvider 0: getSystemService(<hidden name>) is null, and its null check throws
        assertTrue(failure is NullPointerException)
        assertTrue(failure!!.stackTrace.any { it.className == ServiceProvider::class.java.name })
        assertFalse(ModeRepository.loadSession(app).serviceActive)
    }

    @Test
    fun openingTheCaptureReportsTheDomesticSessionThenStopsAtTheHiddenDisplayServiceName() {
        CaptureSession.result = CaptureResult(Activity.RESULT_OK, Intent())
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        val reports = TestDevice.backend().reports("api/platform/v1/translate/report").size
        val failure = runCatching {
            runBlocking { service.initialize(LanguagePair.ENGLISH, LanguagePair.CHINESE, ScanMode.LIVE) }
        }.exceptionOrNull()
        assertEquals(reports + 1, TestDevice.backend().reports("api/platform/v1/translate/report").size)
        // ServiceProvider 7: the display manager's name is hidden
        assertTrue(failure is NullPointerException)
        assertTrue(failure!!.stackTrace.any { it.className == ServiceProvider::class.java.name })
        assertEquals(LanguagePair.CHINESE, service.targetLanguage)
    }

    @Test
    fun withoutTheOverlayPermissionTheServiceOpensTheGuideAndEnds() {
        CaptureSession.result = CaptureResult(Activity.RESULT_OK, Intent())
        ShadowSettings.setCanDrawOverlays(false)
        saveSession(ScanMode.LIVE, "en", "zh")
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        runBlocking { service.initialize(LanguagePair.ENGLISH, LanguagePair.CHINESE, ScanMode.LIVE) }

        assertEquals(app.getString(R.string.translation_screen_overlay_denied), ShadowToast.getTextOfLatestToast())
        val guide = shadowOf(app).nextStartedActivity
        assertEquals(ScreenTranslationGuideActivity::class.java.name, guide.component!!.className)
        assertFalse(ModeRepository.loadSession(app).serviceActive)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theNotificationsActionsPauseResumeAndStop() {
        saveSession(ScanMode.LIVE, "en", "zh")
        CaptureSession.result = CaptureResult(Activity.RESULT_OK, Intent())
        val controller = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create()
        val service = controller.get()
        service.onStartCommand(Intent(ScreenTranslationOverlayService.ACTION_PAUSE), 0, 1)
        assertTrue(service.paused)
        assertTrue(ModeRepository.loadSession(app).servicePaused)

        service.onStartCommand(Intent(ScreenTranslationOverlayService.ACTION_RESUME), 0, 2)
        assertFalse(service.paused)
        assertFalse(ModeRepository.loadSession(app).servicePaused)

        service.onStartCommand(Intent(ScreenTranslationOverlayService.ACTION_STOP), 0, 3)
        val session = ModeRepository.loadSession(app)
        assertFalse(session.serviceActive)
        assertFalse(session.resultOverlayVisible)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // a consent opens one capture: the next start asks for it again
        assertNull(CaptureSession.result)
    }

    @Test
    fun theOverlayPermissionGuideFailsOnItsHiddenColours() {
        // MultiBridge.onOverlayDenied and the home's guide button start it so
        val failure = runCatching {
            Robolectric.buildActivity(ScreenTranslationGuideActivity::class.java, Intent(app, ScreenTranslationGuideActivity::class.java)).setup()
        }.exceptionOrNull()
        assertTrue(failure is StringIndexOutOfBoundsException)
        assertTrue(failure!!.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
    }
}

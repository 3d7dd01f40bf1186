package com.fennonor.aidl

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.Message
import app.core.ActivityTracker
import app.core.AppHolder
import app.core.AppInitializer
import app.core.BridgeRegistry
import app.core.HostServiceClient
import app.core.KvStore2
import app.core.LanguagePackManager
import app.core.LogReporter
import app.core.TextSyncTranslator
import app.core.TranslateBridge
import app.core.TranslateCallback
import app.core.TranslationService
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.sandbox.SyncTranslateHostAdapter
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The main app's service for the guests. A guest binds it as GameLifecycleCallBackImpl does
 * (HostServiceClient's action and connection, the host's package) and sends its commands through
 * getNetData; the service answers through the guest's IResultListener.
 */
@RunWith(RobolectricTestRunner::class)
class PluginModifierServiceTest {

    private lateinit var app: Application
    private lateinit var controller: ServiceController<PluginModifierService>
    private lateinit var service: PluginModifierService
    private val answers = mutableListOf<Pair<String, String>>()
    private val listener = object : IResultListener.Stub() {
        override fun netDataCallBack(key: String, data: String) {
            answers += key to data
        }
    }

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
        HostServiceClient.getInstance().service = null // a new guest process starts unbound
        controller = Robolectric.buildService(PluginModifierService::class.java).create()
        service = controller.get()
    }

    @After
    fun tearDown() {
        ActivityTracker.getInstance().activities.clear() // a new process tracks none
        HostServiceClient.getInstance().service = null
        HostServiceClient.getInstance().pendingTranslation = null
        TextSyncTranslator.instance = null
    }

    private fun guestBinds(guest: Activity): IMainAppService {
        val client = HostServiceClient.getInstance()
        val intent = Intent().setAction(client.action).setPackage(app.packageName)
        // the platform's part: the bind reaches this app's service, in this process
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PluginModifierService::class.java), service.onBind(intent))
        guest.bindService(intent, client.connection, Context.BIND_AUTO_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        return client.service
    }

    private fun post(what: Int, parts: Array<String>) {
        service.handler.sendMessage(Message.obtain(service.handler, what, parts))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun guestBindsAndTheServiceAnswersThroughItsListener() {
        assertSame(service, PluginModifierService.get())
        assertSame(AppInitializer, BridgeRegistry.bridge)
        assertSame(LanguagePackManager.INSTANCE, AppHolder.instance)
        val guest = Robolectric.buildActivity(Activity::class.java).setup().get()

        val bound = guestBinds(guest)
        assertNotNull(bound)
        // the guest's reports go through the bound service (the command prefixes are hidden
        // strings, empty here: every command reads as the first, a usage report, and answers nothing)
        LogReporter.getInstance().report("{\"event\":11}")
        bound.getNetData("{\"event\":11}", listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answers.isEmpty())

        // a watched reward ad is told to the guest that sent the last command
        service.notifyTranslationRewardAdAdded()
        assertEquals(listOf("" to ""), answers)
    }

    @Test
    fun aiTextReachesTheHostedAppsRequest() {
        guestBinds(Robolectric.buildActivity(Activity::class.java).setup().get())
        val texts = mutableListOf<String>()
        TranslateBridge.INSTANCE.translate(arrayOf("Hello"), "en", "zh", TranslateCallback { texts += it })
        for (i in 0 until 50) {
            if (HostServiceClient.getInstance().pendingTranslation != null) break
            Thread.sleep(100)
        }
        LogReporter.getInstance().report("{\"event\":11}") // the guest reports meanwhile
        TranslationService.instance = null // the main app's translator has no language pair
        post(162, arrayOf("", "Hello")) // the AI command, as the parser reads it (its prefix is hidden)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts.isNotEmpty()) break
            Thread.sleep(100)
        }
        // no pair: the answer is the AI error, a hidden string (empty here)
        assertEquals(listOf(""), texts)
    }

    @Test
    fun onlyTheServicesActionBinds() {
        assertNull(service.onBind(Intent("com.other.BIND")))
        assertNull(service.onBind(Intent()))
        assertNotNull(service.onBind(Intent().setAction(HostServiceClient.getInstance().action)))
    }

    @Test
    fun unboundGuestDropsItsReports() {
        ShadowLog.clear()
        LogReporter.getInstance().report("{\"event\":11}") // nothing bound: only logged
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("not bound, dropped: {\"event\":11}"),
            ShadowLog.getLogsForTag(LogReporter.TAG).map { it.msg })
        assertTrue(answers.isEmpty())
    }

    @Test
    fun onlineTimeIsKeptAndSentBackOnRequest() {
        guestBinds(Robolectric.buildActivity(Activity::class.java).setup().get()).getNetData("x", listener)
        shadowOf(Looper.getMainLooper()).idle()

        val before = System.currentTimeMillis()
        post(131, arrayOf("", "com.guest.game", "1", "2"))
        val stored = KvStore2.getString("")!!.toLong() // under its hidden key
        assertTrue(stored >= before)

        service.handler.sendEmptyMessage(132)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("" to stored.toString()), answers)
    }

    @Test
    fun taskIdOfAGuestIsStoredUnderItsPackageAndPid() {
        post(139, arrayOf("", "4321", "com.guest.game", "17"))
        assertEquals("17", KvStore2.getString("com.guest.game4321"))
    }

    @Test
    fun durationReportReachesTheBackend() {
        post(163, arrayOf("", "1", "com.guest.game", "95"))
        val backend = TestDevice.backend()
        for (i in 0 until 50) {
            if (backend.reports("api/platform/v1/translate/report").isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(1, backend.reports("api/platform/v1/translate/report").size)
    }

    @Test
    fun useReportReachesTheBackend() {
        val backend = TestDevice.backend()
        fun useReports(channel: String) = backend.reports("api/platform/v1/translate/use").filter { it[""] == channel }
        val before = useReports("").size
        post(165, arrayOf("", "2", "com.guest.game", "3", "ocr-165"))
        // a message without the fifth part reports the hidden default (empty here)
        post(165, arrayOf("", "2", "com.guest.game", "3"))
        for (i in 0 until 50) {
            if (useReports("ocr-165").isNotEmpty() && useReports("").size > before) break
            Thread.sleep(100)
        }
        val report = useReports("ocr-165").single()
        assertEquals(Build.MODEL, report["deviceModel"])
        assertEquals(before + 1, useReports("").size)
    }

    @Test
    fun adCommandOpensTheRewardPageOverTheGuest() {
        val guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        SyncTranslateHostAdapter.recordActivity(guest)
        service.handler.sendEmptyMessage(160)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SandboxRewardAdvActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
    }

    @Test
    fun screenshotTranslationStopsAtTheTranslatorsHiddenDefaultLanguage() {
        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val failure = assertThrows(Throwable::class.java) { post(161, arrayOf("", shot.path, "true")) }
        val root = generateSequence(failure) { it.cause }.last()
        assertTrue(root is ArrayIndexOutOfBoundsException)
        assertTrue(root.stackTrace.any { it.className == TextSyncTranslator::class.java.name })
    }

    @Test
    fun destroyingTheServiceUnregistersIt() {
        controller.destroy()
        assertNull(BridgeRegistry.bridge)
        assertNull(AppHolder.instance)
        assertNull(AppInitializer.appContext)
    }
}

package app.core

import android.app.Application
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sandbox process's self-hosted language packs. LanguagePackManager is initialised as
 * PluginModifierService.onCreate does; a download is SelfHostedPackPrepareTask run in the manager's
 * scope (the settings dialog's prepare, through the manager as the domestic engine's client): manifest (cache, else a config sync, else the debug
 * URL in MMKV), OkHttp download of the zip, unpack into ML Kit's model folder, version stored. The
 * config key is a StringFog string with empty arrays: the server refuses the empty key, so a
 * manifest never comes from the config endpoint, and the download runs only from the debug URL or
 * an already cached manifest.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagePackManagerTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
        server.languagePacks().publishManifest(SERVER_MANIFEST_KEY)
        LanguagePackManager.INSTANCE.initialize(app)
    }

    @After
    fun tearDown() = TestBackend.stop(server)

    private class Outcome : PackDownloadCallback {
        val done = CountDownLatch(1)
        var success = false
        var message: String? = null

        override fun onSuccess() {
            success = true
            done.countDown()
        }

        override fun onFailure(message: String) {
            this.message = message
            done.countDown()
        }
    }

    /** Runs one pack download in the manager's scope, as the sandbox's download client would. */
    private fun download(code: String): Outcome {
        val outcome = Outcome()
        @Suppress("UNCHECKED_CAST")
        val block = SelfHostedPackPrepareTask(code, app, outcome, null) as suspend CoroutineScope.() -> Unit
        LanguagePackManager.scope.launch(block = block)
        assertTrue("no outcome", outcome.done.await(20, TimeUnit.SECONDS))
        return outcome
    }

    private fun modelFile(code: String) = File(app.noBackupFilesDir, "com.google.mlkit.translate.models/$code/$code.model")

    private fun configRequests() = server.log().count { it.startsWith("GET /api/public/v1/config/key") }

    private fun useDebugUrl(code: String) {
        KvStore2.put(server.languagePacks().packUrl(code), "debug_translate_pack_url_$code")
        KvStore2.put(server.languagePacks().packVersion(code), "debug_translate_pack_version_$code")
    }

    @Test
    fun packDownloadedAndInstalledFromTheDebugUrl() {
        assertSame(LanguagePackManager.INSTANCE, AppHolder.instance)
        useDebugUrl("ja")

        val outcome = download("ja")

        assertTrue(outcome.message, outcome.success)
        // The config sync ran first and was refused: the app's config key is hidden (empty).
        assertTrue(server.log().any { it.startsWith("GET /api/public/v1/config/key -> ") && it.contains("missing parameter: key") })
        assertEquals(1, server.languagePacks().downloadCount("ja"))
        assertArrayEquals(server.languagePacks().modelBytes("ja"), modelFile("ja").readBytes())
        assertEquals("1.0.0", KvStore2.getString("domestic_translate_pack_version_ja"))
        assertFalse(File(app.cacheDir, "translation_pack_ja_1.0.0.zip").exists())
        assertTrue(LanguagePackManager.downloadedModelsExist(LanguagePackManager.INSTANCE, app, "ja"))
    }

    @Test
    fun aLanguageTheSettingsAskForIsDownloadedThroughTheRegisteredClient() {
        useDebugUrl("de")
        // the settings dialog's request (the dialog's own build stops on a hidden string)
        TranslationService.getInstance().client().prepare("de", DownloadCallback(null, "de", null, false))
        for (i in 0 until 100) {
            if (KvStore2.getString("domestic_translate_pack_version_de") != null) break
            Thread.sleep(100)
        }
        assertEquals(1, server.languagePacks().downloadCount("de"))
        assertArrayEquals(server.languagePacks().modelBytes("de"), modelFile("de").readBytes())
    }

    @Test
    fun noManifestFailsWithoutADownload() {
        val outcome = download("ko")

        assertFalse(outcome.success)
        assertEquals("服务器未配置语言包下载地址，language=ko", outcome.message)
        assertEquals(1, configRequests())
        assertEquals(0, server.languagePacks().downloadCount("ko"))
        assertFalse(modelFile("ko").exists())
        assertNull(KvStore2.getString("domestic_translate_pack_version_ko"))
    }

    @Test
    fun installedPackIsNotFetchedAgain() {
        useDebugUrl("fr")
        assertTrue(download("fr").success)
        val requests = server.log().size

        // A newer pack on the server changes nothing: the code checks only that the model folder is there.
        server.languagePacks().putPack("fr", "2.0.0")
        useDebugUrl("fr")
        assertTrue(download("fr").success)

        assertEquals(requests, server.log().size)
        assertEquals(1, server.languagePacks().downloadCount("fr"))
        assertEquals("1.0.0", KvStore2.getString("domestic_translate_pack_version_fr"))
    }

    @Test
    fun failedDownloadLeavesNothingBehind() {
        useDebugUrl("de")
        server.languagePacks().removePack("de") // the URL now answers 404

        val outcome = download("de")

        assertFalse(outcome.success)
        assertEquals("下载请求失败，code=404", outcome.message)
        assertTrue(server.log().any { it.startsWith("GET /packs/translation_pack_de_1.0.0.zip -> HTTP 404") })
        assertFalse(File(app.cacheDir, "translation_pack_de_1.0.0.zip").exists())
        assertFalse(modelFile("de").exists())
        assertNull(KvStore2.getString("domestic_translate_pack_version_de"))
    }

    @Test
    fun aPackCutOffInsideItsModelFileIsNotLeftAsInstalled() {
        val zip = URL(server.languagePacks().packUrl("ja")).readBytes()
        val cut = String(zip, Charsets.ISO_8859_1).indexOf("ja.model") + 12 // inside the model file's data
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/") { ex -> ex.sendResponseHeaders(200, cut.toLong()); ex.responseBody.use { it.write(zip, 0, cut) } }
        host.start()
        try {
            KvStore2.put("http://127.0.0.1:${host.address.port}/translation_pack_ja_1.0.0.zip", "debug_translate_pack_url_ja")
            assertFalse(download("ja").success)
        } finally {
            host.stop(0)
        }
        assertFalse(LanguagePackManager.downloadedModelsExist(LanguagePackManager.INSTANCE, app, "ja"))
    }

    @Test
    fun unreachableServerFailsTheDownload() {
        KvStore2.put("http://127.0.0.1:1/packs/translation_pack_ja_1.0.0.zip", "debug_translate_pack_url_ja")

        val outcome = download("ja")

        assertFalse(outcome.success)
        assertTrue(outcome.message, outcome.message!!.isNotEmpty())
        assertFalse(modelFile("ja").exists())
    }

    @Test
    fun cachedManifestArrayIsUsedWithoutAConfigSync() {
        // The manifest as the config value holds it (a JSON array), saved as a config sync saves it.
        SelfHostedLanguagePackLoader.saveManifests(server.languagePacks().manifestJson())
        assertEquals(server.languagePacks().packUrl("ko"), KvStore2.getString("domestic_translate_pack_url_ko"))

        assertTrue(download("ko").success)

        assertEquals(0, configRequests())
        assertArrayEquals(server.languagePacks().modelBytes("ko"), modelFile("ko").readBytes())
        assertEquals("1.0.0", KvStore2.getString("domestic_translate_pack_version_ko"))
    }

    @Test
    fun badOrEnvelopedManifestsCacheNothing() {
        val packs = server.languagePacks().manifestJson()
        // The array prefix is a hidden (empty) string, so every manifest is read as an array:
        // an envelope object, like broken JSON, yields no packs.
        for (json in listOf("not json", "{\"list\":$packs}", "[{\"languageCode\":\"ja\",\"version\":\"1\"}]")) {
            SelfHostedLanguagePackLoader.saveManifests(json)
            assertNull(json, KvStore2.getString("domestic_translate_pack_url_ja"))
        }
        assertNull(LanguagePackManager.getDomesticManifest("ja"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }

        /** The server's own name for the manifest entry; the app's key for it is hidden (empty). */
        const val SERVER_MANIFEST_KEY = "domestic_translate_pack_manifest"
    }
}

package com.torvenix.translation.common.feature.translation

import android.app.Application
import android.os.Looper
import app.core.KvStore2
import app.core.LanguagePair
import app.core.LanguagePackStatus
import backend.BackendServer
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The main process's self-hosted language packs. The repository asks the config endpoint for
 * the pack manifest under its config key, downloads a pack's zip with HttpURLConnection and
 * unpacks it into ML Kit's model folder. The config key and the request method are StringFog
 * strings with empty arrays, so the key goes out empty (the server refuses it) and the download
 * stops at setRequestMethod(""): no pack is ever installed, and these tests show it
 * failing that way, then the branches the repository itself checks.
 */
@RunWith(RobolectricTestRunner::class)
class SelfHostedTranslationLanguagePackRepositoryTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer
    private lateinit var repository: SelfHostedTranslationLanguagePackRepository

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
        server.languagePacks().publishManifest(SERVER_MANIFEST_KEY)
        SelfHostedTranslationLanguagePackRepository.lastRefreshTime = 0L
        SelfHostedTranslationLanguagePackRepository.refreshScheduled = false
        repository = SelfHostedTranslationLanguagePackRepository()
        ShadowLog.clear()
    }

    @After
    fun tearDown() = TestBackend.stop(server)

    /** Calls downloadLanguage as the app's callers do and runs the main looper until onReady answers. */
    private fun downloadLanguage(language: LanguagePair): Boolean {
        var answer: Boolean? = null
        repository.downloadLanguage(app, language) { ok: Any? -> answer = ok as Boolean }
        idleUntil { answer != null }
        return answer ?: throw AssertionError("onReady was not called")
    }

    /** Runs the main looper (where the repository posts its results) until done() or 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** downloadMissingPacks is a suspend function: run it off the main thread, whose looper delivers its results. */
    private fun downloadMissingPacks(source: LanguagePair, target: LanguagePair, onMissing: (LanguagePair) -> Unit): Boolean {
        var result: Any? = null
        val worker = thread {
            result = runBlocking {
                repository.downloadMissingPacks(app, source, target) { lang: Any? -> onMissing(lang as LanguagePair) }
            }
        }
        idleUntil { !worker.isAlive }
        return result as Boolean
    }

    private fun modelDir(code: String) = File(app.noBackupFilesDir, "com.google.mlkit.translate.models/$code")

    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    @Test
    fun packDownloadFailsBecauseTheConfigKeyIsHidden() {
        assertFalse(downloadLanguage(LanguagePair.JAPANESE))

        // The app asked for its config with the hidden (empty) key; the server refused it.
        assertTrue(server.log().any { it.startsWith("GET /api/public/v1/config/key -> ") && it.contains("missing parameter: key") })
        assertTrue(logged("服务器未配置语言包下载地址，language=ja"))
        assertEquals(0, server.languagePacks().downloadCount("ja"))
        assertFalse(modelDir("ja").exists())
        assertEquals(LanguagePackStatus.FAILED, repository.statusOf(LanguagePair.JAPANESE))
        assertTrue(repository.failedCodes.contains("ja"))
        assertFalse(repository.downloadingCodes.contains("ja"))
        assertEquals(null, KvStore2.getString("domestic_translate_pack_url_ja"))
        assertFalse(repository.isSupported(LanguagePair.JAPANESE))
    }

    @Test
    fun debugPackUrlStopsAtTheHiddenRequestMethod() {
        // The code's own fallback when the config holds no manifest: the debug URL in MMKV.
        KvStore2.put(server.languagePacks().packUrl("ko"), "debug_translate_pack_url_ko")
        KvStore2.put("1.0.0", "debug_translate_pack_version_ko")

        assertFalse(downloadLanguage(LanguagePair.KOREAN))

        assertTrue(logged("国内离线语言包下载失败 -> code=ko, error=Invalid HTTP method: "))
        assertEquals(0, server.languagePacks().downloadCount("ko"))
        assertFalse(modelDir("ko").exists())
        assertEquals(null, KvStore2.getString("domestic_translate_pack_version_ko"))
        assertEquals(LanguagePackStatus.FAILED, repository.statusOf(LanguagePair.KOREAN))
    }

    @Test
    fun bundledLanguagesNeedNoPack() {
        assertTrue(downloadLanguage(LanguagePair.CHINESE))
        assertTrue(downloadLanguage(LanguagePair.ENGLISH))
        assertEquals(LanguagePackStatus.READY, repository.statusOf(LanguagePair.CHINESE))
        assertTrue(repository.isSupported(LanguagePair.ENGLISH))
        assertFalse(server.log().any { it.contains("config/key") || it.contains("/packs/") })
    }

    @Test
    fun installedPackIsNotDownloadedAgain() {
        // A pack installed earlier: ML Kit's model folder for the language holds its model.
        val model = server.languagePacks().modelBytes("fr")
        modelDir("fr").mkdirs()
        File(modelDir("fr"), "fr.model").writeBytes(model)

        assertTrue(downloadLanguage(LanguagePair.FRENCH))

        assertEquals(0, server.languagePacks().downloadCount("fr"))
        assertFalse(server.log().any { it.contains("config/key") })
        assertArrayEquals(model, File(modelDir("fr"), "fr.model").readBytes())
        repository.prepare(app)
        assertEquals(LanguagePackStatus.READY, repository.statusOf(LanguagePair.FRENCH))
        assertTrue((repository.packStateFlow.value as Set<*>).contains("fr"))
        assertEquals(LanguagePackStatus.NOT_DOWNLOADED, repository.statusOf(LanguagePair.GERMAN))
    }

    @Test
    fun secondRequestWhileDownloadingWaitsForTheFirst() {
        var first: Boolean? = null
        repository.downloadLanguage(app, LanguagePair.GERMAN) { ok: Any? -> first = ok as Boolean }
        assertEquals(LanguagePackStatus.DOWNLOADING, repository.statusOf(LanguagePair.GERMAN))

        val second = downloadLanguage(LanguagePair.GERMAN)

        assertEquals(false, first)
        assertFalse(second)
        assertTrue(logged("国内离线语言包正在下载 -> code=de"))
        assertEquals(1, server.log().count { it.contains("config/key") })
    }

    @Test
    fun missingPacksStopAtTheFirstThatFails() {
        val missing = mutableListOf<LanguagePair>()
        assertFalse(downloadMissingPacks(LanguagePair.CHINESE, LanguagePair.JAPANESE) { missing.add(it) })
        assertEquals(listOf(LanguagePair.JAPANESE), missing)

        assertTrue(downloadMissingPacks(LanguagePair.CHINESE, LanguagePair.ENGLISH) { missing.add(it) })
        assertEquals(listOf(LanguagePair.JAPANESE), missing)
    }

    @Test
    fun staleCheckRefreshesTheConfigAtMostEvery30Seconds() {
        repository.prepare(app)
        val deadline = System.currentTimeMillis() + 10_000
        while (SelfHostedTranslationLanguagePackRepository.lastRefreshTime == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(1, server.log().count { it.contains("config/key") })
        assertFalse(SelfHostedTranslationLanguagePackRepository.refreshScheduled)

        repository.prepare(app)
        Thread.sleep(200)
        assertEquals(1, server.log().count { it.contains("config/key") })
    }

    @Test
    @Config(qualifiers = "ja")
    fun systemLanguagePackIsNotFetchedWithoutAManifest() {
        repository.downloadSystemLanguagePack(app)

        assertTrue(logged("本机语言暂无服务器语言包配置，停止静默下载 -> code=ja"))
        assertTrue(repository.silentAttemptCodes.isEmpty())
        assertEquals(LanguagePackStatus.NOT_DOWNLOADED, repository.statusOf(LanguagePair.JAPANESE))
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

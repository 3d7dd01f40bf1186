package app.core

import android.app.Application
import android.os.Looper
import com.torvenix.qingyi.TestDevice
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

/**
 * Language models through ML Kit's model manager (the overseas path). LanguagePackDownloader
 * asks RemoteModelManager for a TranslateRemoteModel download, with a 60 s timeout, and keeps the
 * installed / downloading / failed languages; its results arrive on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagePackDownloaderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application
    private lateinit var downloader: LanguagePackDownloader

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        downloader = LanguagePackDownloader()
    }

    /** Runs the main looper (where the model manager's listeners run) until done() or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun download(language: LanguagePair): Boolean {
        val answers = mutableListOf<Boolean>()
        downloader.downloadLanguage(app, language) { ok: Any? -> answers.add(ok as Boolean) }
        idleUntil { answers.isNotEmpty() }
        return answers.single()
    }

    private fun installed(of: LanguagePackDownloader = downloader) = (of.installedLanguagesFlow.value as Triple<*, *, *>).first as Set<*>

    @Test
    fun modelDownloadedThroughTheModelManager() {
        assertEquals(LanguagePackStatus.NOT_DOWNLOADED, downloader.statusOf(LanguagePair.JAPANESE))

        assertTrue(download(LanguagePair.JAPANESE))

        assertEquals(LanguagePackStatus.READY, downloader.statusOf(LanguagePair.JAPANESE))
        assertTrue(installed().contains("ja"))
        assertFalse(downloader.downloadingLanguages.contains("ja"))

        // A new downloader (a new process) reads the installed models back from the model manager.
        val again = LanguagePackDownloader()
        again.prepare(app)
        idleUntil { installed(again).contains("ja") }
        assertEquals(LanguagePackStatus.READY, again.statusOf(LanguagePair.JAPANESE))
        assertEquals(LanguagePackStatus.NOT_DOWNLOADED, again.statusOf(LanguagePair.KOREAN))
    }

    @Test
    fun autoDetectAndInstalledLanguagesNeedNoDownload() {
        assertTrue(download(LanguagePair.AUTO))
        assertEquals(LanguagePackStatus.READY, downloader.statusOf(LanguagePair.AUTO))

        assertTrue(download(LanguagePair.FRENCH))
        var calls = 0
        downloader.downloadLanguage(app, LanguagePair.FRENCH) { _: Any? -> calls++ }
        assertEquals(1, calls) // answered at once, nothing started
        assertTrue(downloader.downloadingLanguages.isEmpty())
    }

    @Test
    fun secondRequestWhileDownloadingIsIgnored() {
        val first = mutableListOf<Boolean>()
        val second = mutableListOf<Boolean>()
        downloader.downloadLanguage(app, LanguagePair.KOREAN) { ok: Any? -> first.add(ok as Boolean) }
        downloader.downloadLanguage(app, LanguagePair.KOREAN) { ok: Any? -> second.add(ok as Boolean) }
        assertEquals(LanguagePackStatus.DOWNLOADING, downloader.statusOf(LanguagePair.KOREAN))

        idleUntil { first.isNotEmpty() }

        assertEquals(listOf(true), first)
        assertTrue(second.isEmpty())
        assertEquals(LanguagePackStatus.READY, downloader.statusOf(LanguagePair.KOREAN))
    }

    @Test
    fun failedDownloadMarksTheLanguageFailed() {
        // No room for models: a file stands where ML Kit's model folder would be.
        File(app.noBackupFilesDir, "com.google.mlkit.translate.models").writeText("")

        assertFalse(download(LanguagePair.GERMAN))

        assertEquals(LanguagePackStatus.FAILED, downloader.statusOf(LanguagePair.GERMAN))
        assertFalse(installed().contains("de"))
        assertFalse(downloader.downloadingLanguages.contains("de"))
    }

    @Test
    fun observersSeeTheDownloadStartAndItsFailure() {
        File(app.noBackupFilesDir, "com.google.mlkit.translate.models").writeText("")
        // as the settings screen observes the flow: each value re-reads the language's status
        val seen = mutableListOf<LanguagePackStatus>()
        val observer = CoroutineScope(Dispatchers.Main).launch {
            downloader.installedLanguagesFlow.collect { seen.add(downloader.statusOf(LanguagePair.GERMAN)) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(download(LanguagePair.GERMAN))
        shadowOf(Looper.getMainLooper()).idle()
        observer.cancel()

        assertEquals(listOf(LanguagePackStatus.NOT_DOWNLOADED, LanguagePackStatus.DOWNLOADING, LanguagePackStatus.FAILED), seen)
    }

    @Test
    fun finishedDownloadCancelsItsTimeout() {
        val answers = mutableListOf<Boolean>()
        downloader.downloadLanguage(app, LanguagePair.SPANISH) { ok: Any? -> answers.add(ok as Boolean) }
        idleUntil { answers.isNotEmpty() }

        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)

        assertEquals(listOf(true), answers)
        assertEquals(LanguagePackStatus.READY, downloader.statusOf(LanguagePair.SPANISH))
        assertFalse(downloader.failedLanguages.contains("es"))
    }
}

package com.torvenix.translation.common.feature.translation

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.core.AppConfig
import app.core.BlockTranslator
import app.core.DomesticTranslatorMode
import app.core.ImageLoader
import app.core.KvStore2
import app.core.LanguagePackDownloader
import app.core.LanguagePackStatus
import app.core.LanguagePair
import app.core.TextRecognizer
import app.core.Translator
import backend.BackendServer
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Image translation. The activity can't be started: its companion reads a hidden colour
 * (UNSELECTED_TEXT_COLOR = Color.parseColor of an empty StringFog literal), which throws while
 * the class loads, so every start fails; the preview view has the same two hidden colours. The
 * first test shows that; the others run the activity's own recognise / translate steps
 * (ImageLoader, TextRecognizer, BlockTranslator, Translator packs) as it would call them; the AUTO source's
 * detection is in ImageLanguageRecognitionTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTranslationTest {
    private lateinit var app: Application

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
    }

    /** Downloads a pack the way the activity's ensureLanguagePacks does, waiting on the main looper. */
    private fun download(translator: Translator, language: LanguagePair): Boolean {
        var result: Boolean? = null
        translator.downloadLanguage(app, language) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    private fun prepared(translator: Translator): Translator {
        translator.prepare(app)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return translator
    }

    @Test
    fun startAsTheAppStartsItFailsOnTheHiddenColour() {
        // TranslationLauncher.startTranslation: uri, source, target and two flags, under hidden (empty) keys
        val image = File(app.cacheDir, "photo.png")
        image.outputStream().use { imageWithText("Hello world").compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ImageTranslationActivity::class.java)
            .putExtra("", image.toURI().toString())
            .putExtra("", "en")
            .putExtra("", "zh")
            .putExtra("", true)
            .putExtra("", true)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val failure = runCatching { Robolectric.buildActivity(ImageTranslationActivity::class.java, intent).setup() }.exceptionOrNull()
        if (failure is NoClassDefFoundError) {
            // the class already failed to load earlier in this JVM
            assertTrue(failure.message!!.contains("Could not initialize class " + ImageTranslationActivity::class.java.name))
        } else {
            assertTrue(failure is ExceptionInInitializerError)
            assertTrue(failure!!.cause is StringIndexOutOfBoundsException)
            assertTrue(failure.cause!!.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
        }
    }

    @Test
    fun recogniseAndTranslateOfflineOncePacksAreDownloaded() {
        val bitmap = imageWithText("Hello world", "Good morning")
        // the overseas market's provider (Translator.create gives the domestic market the self-hosted packs)
        val translator = prepared(LanguagePackDownloader())
        assertEquals(LanguagePackStatus.READY, translator.statusOf(LanguagePair.ENGLISH))
        assertEquals(LanguagePackStatus.NOT_DOWNLOADED, translator.statusOf(LanguagePair.CHINESE))
        assertTrue(download(translator, LanguagePair.CHINESE))
        assertEquals(LanguagePackStatus.READY, translator.statusOf(LanguagePair.CHINESE))
        // the download is kept: a new provider reads it back
        assertEquals(LanguagePackStatus.READY, prepared(LanguagePackDownloader()).statusOf(LanguagePair.CHINESE))

        val blocks = runBlocking { TextRecognizer(app).recognize(bitmap, LanguagePair.ENGLISH) }
        assertEquals(listOf("Hello world", "Good morning"), blocks.map { it.sourceText })
        assertTrue(blocks[0].bounds.top < blocks[1].bounds.top && blocks[0].bounds.width() > 100)

        val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.CHINESE) }
        assertEquals(listOf("你好世界", "早上好"), translated.map { it.translatedText })
        assertEquals(blocks.map { it.bounds }, translated.map { it.bounds })
    }

    /** A picked image file loads (the bounds-only pass decodes no bitmap) and its lines are read. */
    @Test
    fun aPickedImageFileLoadsAndItsLinesAreRecognised() {
        val image = File(app.cacheDir, "picked.png")
        image.outputStream().use { imageWithText("HELLO WORLD", "GOOD MORNING").compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = ImageLoader.load(app, Uri.parse(image.toURI().toString()))!!
        val blocks = runBlocking { TextRecognizer(app).recognize(bitmap, LanguagePair.ENGLISH) }
        assertEquals(listOf("HELLO WORLD", "GOOD MORNING"), blocks.map { it.sourceText })
    }

    /** After a start with privacy agreed, the built-in pair en->zh translates offline in the app's (domestic) market. */
    @Test
    fun afterAStartWithPrivacyAgreedTheBuiltInLanguagesTranslateOffline() {
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED) // agreed on an earlier start
        app.onCreate()
        // the activity's ensureLanguagePacks: the domestic provider downloads no pack for a built-in language
        assertEquals(LanguagePackStatus.READY, Translator.create(app).statusOf(LanguagePair.CHINESE))
        // the start-up's model download runs on ML Kit's worker
        val zh = TranslateRemoteModel.Builder("zh").build()
        for (i in 0 until 100) if (!RemoteModelManager.getInstance().isModelDownloaded(zh).result) Thread.sleep(20)
        val blocks = runBlocking { TextRecognizer(app).recognize(imageWithText("HELLO WORLD", "GOOD MORNING"), LanguagePair.ENGLISH) }
        val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.CHINESE) }
        assertEquals(listOf("你好世界", "早上好"), translated.map { it.translatedText })
    }

    @Test
    fun offlineTranslationWithoutThePackLeavesBlocksUntranslated() {
        val blocks = runBlocking { TextRecognizer(app).recognize(imageWithText("Hello world"), LanguagePair.ENGLISH) }
        val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.FRENCH) }
        assertEquals("Hello world", translated.single().sourceText)
        assertNull(translated.single().translatedText)
    }

    /** A picture without text: recognition finds no blocks, so nothing reaches the translator. */
    @Test
    fun aBlankImageGivesNoBlocksAndNothingToTranslate() {
        val server: BackendServer = TestBackend.start(app)
        try {
            // AI mode, where a translation would show as a request to the backend
            KvStore2.put(DomesticTranslatorMode.AI.ordinal, "domestic_translator_single_mode")
            val blocks = runBlocking { TextRecognizer(app).recognize(imageWithText(), LanguagePair.ENGLISH) }
            assertTrue(blocks.isEmpty())
            val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.JAPANESE) }
            assertTrue(translated.isEmpty())
            assertFalse(server.log().toString(), server.log().any { it.contains("/translate/translate-mt") })
        } finally {
            TestBackend.stop(server)
        }
    }

    @Test
    fun aiModeTranslatesThroughTheBackend() {
        val server: BackendServer = TestBackend.start(app)
        try {
            // the app's market is DOMESTIC (AppNetworkConfig)
            KvStore2.put(DomesticTranslatorMode.AI.ordinal, "domestic_translator_single_mode")
            val blocks = runBlocking { TextRecognizer(app).recognize(imageWithText("Thank you"), LanguagePair.ENGLISH) }
            val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.JAPANESE) }
            assertEquals("ありがとう", translated.single().translatedText)
            assertTrue(server.log().last(), server.log().last().startsWith("POST /api/platform/v1/translate/translate-mt -> 0"))
        } finally {
            TestBackend.stop(server)
        }
    }

    @Test
    fun aiModeWithTheBackendDownLeavesBlocksUntranslated() {
        val server: BackendServer = TestBackend.start(app)
        server.stop()
        try {
            // the app's market is DOMESTIC (AppNetworkConfig)
            KvStore2.put(DomesticTranslatorMode.AI.ordinal, "domestic_translator_single_mode")
            val blocks = runBlocking { TextRecognizer(app).recognize(imageWithText("Thank you"), LanguagePair.ENGLISH) }
            val translated = runBlocking { BlockTranslator().translate(blocks, LanguagePair.ENGLISH, LanguagePair.JAPANESE) }
            assertNull(translated.single().translatedText)
        } finally {
            TestBackend.stop(server)
        }
    }
}

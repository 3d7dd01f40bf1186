package com.torvenix.translation.common.feature.translation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import app.core.LanguageDetector
import app.core.LanguagePackStatus
import app.core.LanguagePair
import app.core.Translator
import app.core.ApiException
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * Image translation's AUTO source: the image activity (and the overlay service) name the language of the image's
 * text through LanguageDetector.detect, which sends the image as a JPEG in base64 to the market's
 * recognize-language endpoint. The field that carries it is a hidden string (empty here), so the
 * server finds no image and refuses the request: detection throws, and the activity's
 * detectImageLanguage turns that into "no language" (the loading goes away, AUTO stays).
 * Its offline packs come from Translator.create, the market's provider: in the app's (domestic)
 * market the self-hosted packs, whose download stops on the hidden config key.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLanguageRecognitionTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
    }

    private fun imageWithText(text: String): Bitmap {
        val bitmap = Bitmap.createBitmap(640, 190, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawText(text, 30f, 90f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 52f })
        return bitmap
    }

    @Test
    fun autoSourceDetectionStopsOnTheHiddenImageField() {
        val server = TestBackend.start(app)
        try {
            val failure = runCatching { runBlocking { LanguageDetector().detect(imageWithText("Good morning world")) } }
                .exceptionOrNull()
            assertTrue("$failure", failure is ApiException)
            assertEquals("missing parameter: imageBase64", failure!!.message)
            // the app's market is DOMESTIC (AppNetworkConfig); the JPEG went under the hidden key
            val line = server.log().last { it.contains("recognize-language-base64") }
            assertEquals(
                "POST /api/platform/v1/translate/recognize-language-base64 -> 400 missing parameter: imageBase64 (a JPEG under '')",
                line
            )
            assertTrue(server.recognizedLanguages().isEmpty())
        } finally {
            TestBackend.stop(server)
        }
    }

    @Test
    fun domesticPacksComeFromTheSelfHostedRepositoryAndStopOnTheHiddenConfigKey() {
        val server = TestBackend.start(app)
        try {
            val translator = Translator.create(app)
            assertTrue("$translator", translator is SelfHostedTranslationLanguagePackRepository)
            translator.prepare(app)
            assertEquals(LanguagePackStatus.READY, translator.statusOf(LanguagePair.ENGLISH))
            var result: Boolean? = null
            translator.downloadLanguage(app, LanguagePair.JAPANESE) { result = it }
            val deadline = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(false, result)
            assertTrue(server.log().any { it.startsWith("GET /api/public/v1/config/key -> ") && it.contains("missing parameter: key") })
            assertEquals(LanguagePackStatus.FAILED, translator.statusOf(LanguagePair.JAPANESE))
        } finally {
            TestBackend.stop(server)
        }
    }

    @Test
    fun theOverlayServicesAutoSourceStopsTheSameWay() {
        val server = TestBackend.start(app)
        try {
            val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
            val job = service.translateBitmap(imageWithText("Good morning world"), LanguagePair.AUTO, LanguagePair.JAPANESE)
            val deadline = System.currentTimeMillis() + 30_000
            while (!job.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(job.isCompleted && !job.isCancelled)
            assertTrue(ShadowLog.getLogs().any { it.msg == "language detection failed: missing parameter: imageBase64" })
            assertTrue(server.log().any { it.endsWith("recognize-language-base64 -> 400 missing parameter: imageBase64 (a JPEG under '')") })
            assertTrue(service.lastResults.isEmpty())
        } finally {
            TestBackend.stop(server)
        }
    }
}

package com.torvenix.translation.common.feature.translation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.core.LanguageDetector
import app.core.N3
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * T1's AUTO source: the image activity (and the overlay service) name the language of the image's
 * text through LanguageDetector.detect, which sends the image as a JPEG in base64 to the market's
 * recognize-language endpoint. The field that carries it is a hidden string (empty here), so the
 * server finds no image and refuses the request: detection throws, and the activity's
 * detectImageLanguage turns that into "no language" (the loading goes away, AUTO stays).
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
            assertTrue("$failure", failure is N3)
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
}

package com.torvenix.translation.common.feature.translation

import android.app.Application
import app.core.LanguagePair
import app.core.ModeRepository
import app.core.ScreenTranslationTextResult
import app.core.ScreenTranslator
import com.torvenix.qingyi.TestDevice
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * A captured frame handed to the overlay service's seam (translateBitmap): real pixels, so in
 * the native graphics sandbox. It needs no backend state, so it starts none (a backend started in
 * a second sandbox would re-point the JVM-wide settings away from the other tests' backend).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTranslationRecognitionTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
    }

    @Test
    fun aCapturedFrameIsRecognisedThenTranslationStopsAtTheEnginesHiddenCacheKey() {
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        val job: Job = service.translateBitmap(imageWithText("Hello world"), LanguagePair.ENGLISH, LanguagePair.JAPANESE)
        var failure: Throwable? = null
        job.invokeOnCompletion { failure = it }
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) idle(50)
        assertTrue(job.isCompleted)

        // ScreenTranslator read the line (its own log line)...
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("OCR 完成 -> count=1, source=en") })
        // ...and its cache key joins the languages with a hidden separator whose key is missing
        // (decrypt of two bytes with an empty key), so StringFog throws before any translation
        assertTrue(job.isCancelled)
        assertTrue(failure is ArrayIndexOutOfBoundsException)
        assertTrue(failure!!.stackTrace.any { it.className == ScreenTranslator::class.java.name && it.methodName == "buildCacheKey" })
        assertTrue(service.lastResults.isEmpty())
        assertEquals("", ModeRepository.loadSession(app).previewOriginalText)
    }

    @Test
    fun aWordGroupSplitOffALineCoversAllItsWords() {
        val frame = imageWithText("Good morning              friend")
        var outcome: Result<Any?>? = null
        val recognise: suspend () -> Any? = { ScreenTranslator(app).recognizeText(frame, LanguagePair.ENGLISH) }
        recognise.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        val deadline = System.currentTimeMillis() + 30_000
        while (outcome == null && System.currentTimeMillis() < deadline) idle(50)
        @Suppress("UNCHECKED_CAST")
        val groups = outcome!!.getOrThrow() as List<ScreenTranslationTextResult>
        // the wide gap splits the line in two; the first part's box starts at "Good", drawn at x 30
        assertEquals(2, groups.size)
        assertTrue(groups.single { it.sourceText == "Good morning" }.bounds.left < 60)
    }
}

package com.market.synctranslate

import android.app.Application
import android.os.Looper
import app.core.HostServiceClient
import app.core.SyncTranslateContext
import app.core.TranslateBridge
import app.core.TranslateCallback
import app.core.TranslationService
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A hosted app's texts through the engine client that the guest's translation service hands
 * out (TranslateBridge, the bridge to the main app). Blank texts are refused with their message;
 * without the main app's service bound the request answers with its error text, a hidden string
 * (empty in this copy), as the app would.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateBridgeTest {

    private lateinit var app: Application
    private var before: android.content.Context? = null
    private val answers = mutableListOf<String>()
    private val callback = TranslateCallback { answers += it }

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
        TranslationService.instance = null // and with no engine's client registered
        before = SyncTranslateContext.getInstance().context
        SyncTranslateContext.getInstance().context = app // as the guest's lifecycle hook sets it
    }

    @After
    fun tearDown() {
        SyncTranslateContext.getInstance().context = before
    }

    @Test
    fun unboundBridgeAnswersWithItsHiddenError() {
        val client = TranslationService.getInstance().client()
        assertSame(TranslateBridge.INSTANCE, client) // no engine registered its own client
        client.translate(arrayOf("Hello", "World"), "en", "zh", callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(""), answers)
    }

    @Test
    fun blankTextsAreRefused() {
        TranslateBridge.INSTANCE.translate(arrayOf(" ", ""), "en", "zh", callback)
        assertEquals(listOf(app.getString(R.string.sync_translate_error_text_array_empty)), answers)
    }
}

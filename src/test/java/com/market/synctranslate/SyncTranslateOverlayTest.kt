package com.market.synctranslate

import android.app.Activity
import android.app.Application
import app.core.SplashBannerOverlay
import app.core.SyncTranslateContext
import app.core.SyncTranslateOverlayView
import app.core.VipAdView
import com.torvenix.qingyi.TestDevice
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The realtime translation's result overlay in the guest app (SyncTranslateOverlayView). Its
 * text shadow colour is a hidden string, empty in this copy, so the overlay can't be made: the
 * colour parse fails in its constructor, as it would in the app. The same holds for the
 * exhausted-time card (VipAdView) that the splash banner overlay shows: its backgrounds' colours
 * are hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTranslateOverlayTest {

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

    @Test
    fun overlayStopsAtItsHiddenShadowColour() {
        val guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failure = assertThrows(RuntimeException::class.java) { SyncTranslateOverlayView(guest) }
        assertTrue(failure.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
        assertTrue(failure.stackTrace.any { it.className == SyncTranslateOverlayView::class.java.name && it.methodName == "<init>" })
        assertNull(SyncTranslateOverlayView.instance)
    }

    @Test
    fun bannerOverlayCardStopsAtItsHiddenBackgroundColours() {
        val guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        val before = SyncTranslateContext.getInstance().context
        SyncTranslateContext.getInstance().context = guest // as the guest's lifecycle hook sets it
        val overlay = SplashBannerOverlay(guest, app.packageName)
        val failure = try {
            assertThrows(RuntimeException::class.java) { overlay.createContentView(guest) }
        } finally {
            SyncTranslateContext.getInstance().context = before
        }
        assertTrue(failure.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
        assertTrue(failure.stackTrace.any { it.className == VipAdView::class.java.name && it.methodName == "<init>" })
        assertNull(VipAdView.instance)
        overlay.close() // nothing was shown: closing is a no-op
    }
}

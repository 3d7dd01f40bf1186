package com.torvenix.translation.common.widget.loading

import android.app.Activity
import android.os.Looper
import android.view.View
import com.torvenix.qingyi.TestDevice
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonProgressBarTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        TestDevice.boot(RuntimeEnvironment.getApplication())
    }

    private fun frames(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun spinsOnlyWhileShownAndAttached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = CommonProgressBar(activity, null)
        activity.setContentView(bar)
        frames(20)
        assertEquals(0f, bar.imageView.alpha) // invisible until restartAnimation()
        assertSame(bar.loadingDrawable, bar.imageView.drawable)

        val first = bar.loadingDrawable
        bar.restartAnimation()
        val drawable = bar.loadingDrawable
        assertNotSame(first, drawable)
        assertTrue(first.animator.stopped)
        assertEquals(1f, bar.imageView.alpha)
        assertEquals(View.VISIBLE, bar.imageView.visibility)
        frames(500)
        val moved = drawable.step
        assertNotEquals(0, moved)
        assertFalse(drawable.animator.stopped)

        bar.visibility = View.GONE // hidden: stops
        assertTrue(drawable.animator.stopped)
        frames(500)
        assertEquals(moved, drawable.step)

        bar.visibility = View.VISIBLE // shown again: spins on
        frames(500)
        assertNotEquals(moved, drawable.step)

        activity.setContentView(View(activity)) // detached: stops
        assertTrue(drawable.animator.stopped)
    }
}

package com.market.synctranslate

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.InflateException
import android.view.View
import android.widget.TextView
import app.core.ActivityTracker
import app.core.CountdownClickListener
import app.core.CountdownStartTask
import app.core.CountdownView
import app.core.CountdownViewTask
import app.core.ExpireDateTask
import app.core.HostServiceClient
import app.core.SyncTranslateContext
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The floating menu's top tips, as TopCountdownView inflates them with the sandbox's
 * inflater: the trial countdown (CountdownTextView in a MenuBoundCountdownLayout) and the
 * VIP-expiry tip. A tip is seen only while the menu is open.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownTipTest {

    private lateinit var app: Application
    private lateinit var guest: Activity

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
        guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        SyncTranslateContext.getInstance().context = app
    }

    private fun inflate(layout: Int) = SyncTranslateContext.getInstance().createInflater().inflate(layout, null)

    @After
    fun tearDown() {
        ActivityTracker.getInstance().activities.clear() // a new process tracks none
        HostServiceClient.getInstance().hostPackageName = null
    }

    @Test
    fun trialCountdownFailsOnItsHiddenNumberColour() {
        val failure = assertThrows(InflateException::class.java) { inflate(R.layout.hanhua_top_countdown_layout) }
        val root = generateSequence<Throwable>(failure) { it.cause }.last()
        assertTrue(root is StringIndexOutOfBoundsException)
        assertEquals("parseColor", root.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
    }

    /** The countdown a new menu starts (TopCountdownView.open), in seconds. */
    private fun newMenuCountdown(): Int {
        val menu = CountdownView(guest, "menu")
        menu.countdownLayout = MenuBoundCountdownLayout(guest, null) // its layout fails on the hidden colour
        shadowOf(Looper.getMainLooper()).idle()
        menu.updateCountdown()
        return (ReflectionHelpers.getField<Message>(Looper.getMainLooper().queue, "mMessages").callback as CountdownStartTask).value
    }

    @Test
    fun aMenuBuiltOnALaterResumeCountsDownWhatIsLeftOfTheTrial() {
        assertEquals(600, newMenuCountdown())
        Thread.sleep(1000)
        assertTrue(newMenuCountdown() in 1..599)
    }

    /** The menu's countdown view with the expiry tip wired in, as TopCountdownView.open does. */
    private fun menuWithExpiryTip(): Pair<CountdownView, MenuBoundCountdownLayout> {
        val tip = inflate(R.layout.hanhua_top_vip_expire_layout) as MenuBoundCountdownLayout
        val menu = CountdownView(guest, "menu")
        menu.expireLayout = tip
        menu.expireDateText = tip.findViewById(R.id.tv_vip_expire_date)
        return menu to tip
    }

    @Test
    fun expiryTipWithinTheLastDaysShowsItsDateOnlyWhileTheMenuIsOpen() {
        val (menu, tip) = menuWithExpiryTip()
        assertEquals(View.GONE, tip.visibility) // inflated beside the closed menu
        ExpireDateTask(menu, 6, "2031/05/20").run() // the expiry falls within three days

        assertEquals("2031/05/20", (tip.findViewById<TextView>(R.id.tv_vip_expire_date)).text.toString())
        assertEquals(View.GONE, tip.visibility) // the menu is closed
        tip.setMenuOpen(true)
        assertEquals(View.VISIBLE, tip.visibility)
        tip.setMenuOpen(false)
        assertEquals(View.GONE, tip.visibility)
        assertEquals(View.VISIBLE, tip.requestedVisibility)
    }

    @Test
    fun expiryTipOutsideTheWindowStaysHiddenWhenTheMenuOpens() {
        val (menu, tip) = menuWithExpiryTip()
        tip.setMenuOpen(true)
        ExpireDateTask(menu, 6, "2031/05/20").run()
        assertEquals(View.VISIBLE, tip.visibility)

        CountdownViewTask(menu, 2).run() // the expiry is further off, or past
        assertEquals(View.GONE, tip.visibility)
        tip.setMenuOpen(false)
        tip.setMenuOpen(true)
        assertEquals(View.GONE, tip.visibility)
    }

    @Test
    fun renewOnTheTipOpensTheMembersCentreOfTheHost() {
        val (menu, _) = menuWithExpiryTip()
        ActivityTracker.getInstance().activities.add(guest)
        HostServiceClient.getInstance().hostPackageName = app.packageName
        CountdownClickListener(menu, 4).onClick(menu)

        val started: Intent = shadowOf(guest).nextStartedActivity
        assertEquals(CountdownClickListener.VIP_CENTER, started.component!!.className)
        assertEquals(app.packageName, started.component!!.packageName)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}

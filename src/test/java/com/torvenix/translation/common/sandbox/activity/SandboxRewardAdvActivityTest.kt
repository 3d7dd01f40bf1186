package com.torvenix.translation.common.sandbox.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.core.ActivityTracker
import app.core.AdRegistry
import app.core.CountdownClickListener
import app.core.CountdownView
import app.core.KvStore2
import app.core.LoadingDialog
import app.core.TrialCheck
import app.core.TrialState
import backend.SandboxApi
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.sandbox.SyncTranslateHostAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The floating menu's "watch an ad" tip opens the reward page over the guest; a watched ad
 * would grant translation time (translate/receive on this market). The ad SDK's stand-in never
 * fills, so the page closes and no time is granted: the trial gate stays.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxRewardAdvActivityTest {

    private lateinit var app: Application

    companion object {
        /** The unlock time's key: a hidden string, empty in this copy. */
        private const val UNLOCK_KEY = ""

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
        AdRegistry.current = null // a new guest process has set up no ad
    }

    private fun onWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The guest's menu tip "watch an ad" is clicked; the page opens with the intent it starts. */
    private fun openFromWatchAdTip(): SandboxRewardAdvActivity {
        val guest = Robolectric.buildActivity(Activity::class.java).setup().get()
        SyncTranslateHostAdapter.recordActivity(guest)
        val menu = CountdownView(guest, "menu")
        CountdownClickListener(menu, 3).onClick(menu)
        val started: Intent = shadowOf(guest).nextStartedActivity
        assertEquals(SandboxRewardAdvActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(SandboxRewardAdvActivity::class.java, started).setup().get()
    }

    @After
    fun tearDown() {
        ActivityTracker.getInstance().activities.clear() // a new process tracks none
    }

    @Test
    fun watchAdTipOpensThePageAndAnAdThatNeverFillsGrantsNoTime() {
        onWifi()
        val grantsBefore = TestDevice.backend().sandbox().grants().size
        val page = openFromWatchAdTip()
        // the page showed its loading dialog and loaded the ad; the SDK answered: no ad
        shadowOf(Looper.getMainLooper()).idle()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog)
        assertTrue(AdRegistry.current!!.unit != null)
        assertTrue(page.isFinishing)
        assertFalse(loading.isShowing)
        assertFalse(page.adLoaded)
        assertNull(KvStore2.getString(UNLOCK_KEY))
        assertEquals(grantsBefore, TestDevice.backend().sandbox().grants().size)
    }

    @Test
    fun withoutANetworkThePageClosesAtOnce() {
        val page = openFromWatchAdTip() // the device's network has no transport
        assertTrue(page.isFinishing)
        assertEquals(app.getString(R.string.sync_translate_network_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(AdRegistry.current)
    }

    @Test
    fun rewardCallsGetTheBackendsMinutesUntilTheDayIsUsedUp() {
        onWifi()
        val page = openFromWatchAdTip()
        // the overseas market's ad unlock and the domestic receive count for the same device
        assertEquals(SandboxApi.REWARD_MINUTES, runBlocking { page.fetchUnlockAd() })
        val minutes = (2..SandboxApi.DAILY_LIMIT).map { runBlocking { page.receiveTranslateReward() } }
        assertEquals(List(SandboxApi.DAILY_LIMIT - 1) { SandboxApi.REWARD_MINUTES }, minutes)
        // refused: none granted
        assertNull(runBlocking { page.receiveTranslateReward() })
        assertNull(runBlocking { page.fetchUnlockAd() })
    }

    @Test
    fun grantedMinutesAddToAnUnlockTimeStillRunning() {
        val later = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1)
        KvStore2.put(later, UNLOCK_KEY)
        SandboxRewardAdvActivity.saveUnlockTime(30)
        assertEquals(later + TimeUnit.MINUTES.toMillis(30), KvStore2.getLong(UNLOCK_KEY))

        KvStore2.put(1L, UNLOCK_KEY) // long past: the grant counts from now
        val before = System.currentTimeMillis()
        SandboxRewardAdvActivity.saveUnlockTime(30)
        assertTrue(KvStore2.getLong(UNLOCK_KEY)!! >= before + TimeUnit.MINUTES.toMillis(30))
    }

    @Test
    fun aSavedUnlockTimeLiftsTheTrialGate() {
        KvStore2.put(false, "vip_checked")
        KvStore2.put(true, TrialState.KEY_TRIAL_EXPIRED) // the free countdown has run out
        KvStore2.remove(UNLOCK_KEY)
        assertTrue(TrialState.isEnded())
        assertFalse(TrialCheck.isAllowed())

        SandboxRewardAdvActivity.saveUnlockTime(30) // as the reward path grants the backend's minutes

        assertFalse(TrialState.isEnded())
        assertTrue(TrialCheck.isAllowed())
        assertTrue(TrialState.remainingTime() > TimeUnit.MINUTES.toMillis(29))
    }
}

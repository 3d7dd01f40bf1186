package com.torvenix.translation.common.feature.service

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.BackoffPolicy
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.AppConfig
import app.core.KvStore2
import app.core.LoginAccountStore
import backend.BackendServer
import com.torvenix.aitranslation.SplashActivity
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.feature.ui.ProfileTestSupport
import com.torvenix.translation.common.feature.ui.UserNameModifyActivity
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
class LoginWorkerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application
    private lateinit var server: BackendServer
    private var now = System.currentTimeMillis()
    private var logStart = 0

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = TestDevice.backend()
        TestDevice.boot(app)
        // the retry test moves the clock: this test's WorkManager runs on one it controls; the one the
        // app's start gave (its ForceStopRunnable, on its task thread) reads the same database: let it end first
        val started = CountDownLatch(1)
        (WorkManager.getInstance(app) as WorkManagerImpl).workTaskExecutor.executeOnTaskThread { started.countDown() }
        assertTrue(started.await(10, TimeUnit.SECONDS))
        TestDevice.forgetWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setClock(Clock { now }).build())
        logStart = server.log().size
    }

    /** The requests of this test (the backend is shared by the JVM's tests). */
    private fun log() = server.log().drop(logStart)

    /** Enqueues the worker as the splash does and waits until it stops running. */
    private fun enqueueLoginWork(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<LoginWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
            .addTag("login_work")
            .build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueueUniqueWork("login_work", ExistingWorkPolicy.REPLACE, request).result.get()
        return awaitInfo(request.id) { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
    }

    private fun awaitInfo(id: java.util.UUID, done: (WorkInfo) -> Boolean): WorkInfo {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = WorkManager.getInstance(app).getWorkInfoById(id).get()!!
            if (done(info) || System.currentTimeMillis() > deadline) return info
            Thread.sleep(20)
        }
    }

    /** The splash, opened from the launcher with the privacy policy agreed before, queues the login; waits until it ends. */
    private fun launchSplashAndAwaitLogin(): WorkInfo {
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED)
        server.setAdConfig(null)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 10_000
        var queued: WorkInfo? = null
        while (queued == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("login_work").get().singleOrNull()
            if (queued == null) Thread.sleep(20)
        }
        assertNotNull("the splash queued no login_work", queued)
        val info = awaitInfo(queued!!.id) { it.state.isFinished }
        splash.pause().stop().destroy()
        return info
    }

    @Test
    fun passwordLoginStoresTokenProfileAndAccount() {
        val userId = server.addAccount("alice_lw", "secret1", "13800000021")
        LoginAccountStore.saveAccount(app, "alice_lw", "secret1", emptyMap())

        val info = launchSplashAndAwaitLogin()

        assertTrue(info.state.isFinished) // a login that succeeds cancels its own unique work
        assertTrue(info.tags.contains(LoginWorker::class.java.name))
        val token = KvStore2.getString("profile_mine_token")
        assertEquals(userId, server.accounts().byToken(token).userId)
        assertEquals("alice_lw", KvStore2.getString("profile_mine_username"))
        assertTrue(KvStore2.getBoolean("profile_mine_logged_in"))
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals(mapOf("token" to token, "userId" to userId.toString()), saved.extras)
        assertTrue(log().any { it.startsWith("POST /api/user/v1/login/phone-or-username -> 0") })
    }

    @Test
    fun storedTokenLoginRefreshesTokenAndLoadsProfile() {
        val userId = server.addAccount("bob_lw", "secret2", "13800000022")
        val oldToken = server.accounts().issueToken(userId)
        LoginAccountStore.saveAccount(app, "13800000022", "", mapOf("token" to oldToken))

        enqueueLoginWork()

        val token = KvStore2.getString("profile_mine_token")
        assertNotEquals(oldToken, token)
        assertEquals(userId, server.accounts().byToken(token).userId)
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals("bob_lw", saved.accountNumber)
        assertEquals(token, saved.extras["token"])
        assertTrue(log().any { it.startsWith("GET /v1/api/user/token/refreshToken -> 0") })
        assertTrue(log().any { it.startsWith("GET /api/user/v1/detail/token -> 0") })
    }

    @Test
    fun wrongPasswordRetriesOnceThenFails() {
        server.addAccount("carol_lw", "right", "13800000023")
        LoginAccountStore.saveAccount(app, "carol_lw", "wrong", emptyMap())

        val first = enqueueLoginWork()
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(1, first.runAttemptCount)

        // past the 10 s linear backoff
        now += 11_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val second = awaitInfo(first.id) { it.state.isFinished }
        assertEquals(WorkInfo.State.FAILED, second.state)
        assertEquals(2, log().count { it.contains("/login/phone-or-username -> 1002") })
        assertEquals(null, KvStore2.getString("profile_mine_token"))
    }

    @Test
    fun reLoginAfterARenameUsesTheNewName() {
        ProfileTestSupport.logIn("vega_g3")
        LoginAccountStore.saveAccount(app, "vega_g3", "secret1", emptyMap())
        val rename = Robolectric.buildActivity(UserNameModifyActivity::class.java).setup().get()
        rename.findViewById<TextView>(R.id.et_user_name).text = "vega_renamed"
        rename.findViewById<View>(R.id.tv_save).performClick()
        ProfileTestSupport.waitFor("rename") { KvStore2.getString("profile_mine_username") == "vega_renamed" }
        logStart = server.log().size // the next start

        assertTrue(enqueueLoginWork().state.isFinished)
        assertTrue(log().any { it.startsWith("POST /api/user/v1/login/phone-or-username -> 0") })
        assertEquals(listOf("vega_renamed"), LoginAccountStore.getLoginAccounts(app).map { it.accountNumber })
    }

    @Test
    fun noSavedAccountFailsWithoutRequest() {
        assertEquals(WorkInfo.State.FAILED, enqueueLoginWork().state)
        assertTrue(log().none { it.contains("/api/user/") })
    }
}

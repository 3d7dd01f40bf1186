package com.torvenix.translation.common.feature.service

import android.app.Application
import android.os.Looper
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
import app.core.KvStore2
import app.core.LoginAccountStore
import backend.BackendServer
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
        // the work runs on a clock of the test's own, in place of the one the app's start gave it;
        // that one's start-up (ForceStopRunnable, on its task thread) reads the same database: let it end first
        val started = CountDownLatch(1)
        (WorkManager.getInstance(app) as WorkManagerImpl).workTaskExecutor.executeOnTaskThread { started.countDown() }
        assertTrue(started.await(10, TimeUnit.SECONDS))
        TestDevice.forgetWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setClock(Clock { now }).build())
    }

    @After
    fun tearDown() = TestBackend.stop(server)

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

    @Test
    fun passwordLoginStoresTokenProfileAndAccount() {
        val userId = server.addAccount("alice", "secret1", "13800000001")
        LoginAccountStore.saveAccount(app, "alice", "secret1", emptyMap())

        val info = enqueueLoginWork()

        assertTrue(info.state.isFinished)
        val token = KvStore2.getString("profile_mine_token")
        assertEquals(userId, server.accounts().byToken(token).userId)
        assertEquals("alice", KvStore2.getString("profile_mine_username"))
        assertTrue(KvStore2.getBoolean("profile_mine_logged_in"))
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals(mapOf("token" to token, "userId" to userId.toString()), saved.extras)
        assertTrue(server.log().any { it.startsWith("POST /api/user/v1/login/phone-or-username -> 0") })
    }

    @Test
    fun storedTokenLoginRefreshesTokenAndLoadsProfile() {
        val userId = server.addAccount("bob", "secret2", "13800000002")
        val oldToken = server.accounts().issueToken(userId)
        LoginAccountStore.saveAccount(app, "13800000002", "", mapOf("token" to oldToken))

        enqueueLoginWork()

        val token = KvStore2.getString("profile_mine_token")
        assertNotEquals(oldToken, token)
        assertEquals(userId, server.accounts().byToken(token).userId)
        val saved = LoginAccountStore.getLoginAccounts(app).first()
        assertEquals("bob", saved.accountNumber)
        assertEquals(token, saved.extras["token"])
        assertTrue(server.log().any { it.startsWith("GET /v1/api/user/token/refreshToken -> 0") })
        assertTrue(server.log().any { it.startsWith("GET /api/user/v1/detail/token -> 0") })
    }

    @Test
    fun wrongPasswordRetriesOnceThenFails() {
        server.addAccount("carol", "right", "13800000003")
        LoginAccountStore.saveAccount(app, "carol", "wrong", emptyMap())

        val first = enqueueLoginWork()
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(1, first.runAttemptCount)

        // past the 10 s linear backoff
        now += 11_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val second = awaitInfo(first.id) { it.state.isFinished }
        assertEquals(WorkInfo.State.FAILED, second.state)
        assertEquals(2, server.log().count { it.contains("/login/phone-or-username -> 1002") })
        assertEquals(null, KvStore2.getString("profile_mine_token"))
    }

    @Test
    fun noSavedAccountFailsWithoutRequest() {
        assertEquals(WorkInfo.State.FAILED, enqueueLoginWork().state)
        assertTrue(server.log().none { it.contains("/api/user/") })
    }
}

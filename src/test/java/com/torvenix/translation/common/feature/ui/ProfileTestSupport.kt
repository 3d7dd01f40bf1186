package com.torvenix.translation.common.feature.ui

import android.app.Application
import android.os.Looper
import app.core.KvStore2
import app.core.ProfileStore
import app.core.UserApiRepository
import backend.BackendServer
import backend.ProfileApi
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the profile tests share: the device, a logged-in user, waiting. */
object ProfileTestSupport {
    val server: BackendServer get() = TestDevice.backend()
    val profile: ProfileApi get() = ProfileApi.of(server)

    /** The device as TestDevice.boot leaves it (the H5 pages are served by the backend). */
    fun setUp(app: Application) {
        TestDevice.boot(app)
    }

    /** A new account, logged in through the login endpoint and stored as a login stores it; its user id. */
    fun logIn(username: String, password: String = "secret1", phone: String = ""): Int {
        val userId = server.addAccount(username, password, phone)
        val params = PublicParamsUtils.getPublicNewParams()
        params["accountNumber"] = username
        params["password"] = password
        val result = runBlocking { UserApiRepository.getUserInfo(params) }
        assertTrue("login failed: $result", result is ApiResult.Success)
        val info = (result as ApiResult.Success).data
        KvStore2.put(info.userToken!!.token, "profile_mine_token")
        ProfileStore.saveProfile(info.userDetail!!)
        return userId
    }

    /** Runs the main looper until the condition holds (requests run on OkHttp's threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}

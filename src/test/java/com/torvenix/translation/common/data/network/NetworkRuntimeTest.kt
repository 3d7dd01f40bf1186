package com.torvenix.translation.common.data.network

import app.core.AppNetworkConfig
import app.core.KvStore2
import backend.BackendServer
import backend.ProfileApi
import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.qingyi.TestDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkRuntimeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestDevice.backend()
        TestDevice.boot(RuntimeEnvironment.getApplication())
    }

    /** The settings and the backend's ads back as the next test (of any class) expects them. */
    @After
    fun tearDown() {
        TestDevice.backend().setAdConfig(null)
    }

    @Test
    fun signedRequestReachesServerAndSuccessEnvelopeBecomesResult() {
        server.setAdConfig("""[{"positionCode":"splash","spaceId":"s-1","durationSeconds":5}]""")
        val result = runBlocking {
            safeApiCall { NetworkRuntime.accountApiService().getAdList(PublicParamsUtils.getPublicParams()) }
        }
        val ads = (result as ApiResult.Success).data!!
        assertEquals("s-1", ads.single().spaceId)
        assertEquals(5L, ads.single().durationSeconds)
        assertTrue(server.log().last(), server.log().last().startsWith("GET /api/platform/v1/ad/list -> 0"))
    }

    @Test
    fun authorizationHeaderCarriesStoredToken() {
        val userId = server.addAccount("alice_nrt", "pw", "13800000011")
        KvStore2.put(server.accounts().issueToken(userId), "profile_mine_token")
        val result = runBlocking { safeApiCall { NetworkRuntime.userApiService().byTokenGetUserInfo(emptyMap()) } }
        assertEquals("alice_nrt", (result as ApiResult.Success).data!!.username)
    }

    @Test
    fun wrongSecretIsRefusedByServer() {
        System.setProperty("env.ACCESS_SECRET", "other")
        val result = runBlocking { safeApiCall { NetworkRuntime.accountApiService().getAdList(emptyMap()) } }
        assertEquals(ApiError(403, "bad signature", ApiErrorType.BUSINESS), (result as ApiResult.Failure).error)
    }

    @Test
    fun errorEnvelopeBecomesBusinessError() {
        server.addAccount("bob_nrt", "right", "13800000012")
        val params = PublicParamsUtils.getPublicNewParams().apply {
            put("accountNumber", "bob_nrt")
            put("password", "wrong")
        }
        val result = runBlocking { safeApiCall { NetworkRuntime.userApiService().login(params) } }
        assertEquals(ApiError(1002, "wrong account or password", ApiErrorType.BUSINESS), (result as ApiResult.Failure).error)
    }

    @Test
    fun stoppedServerIsNetworkError() {
        // the app started against a backend that has gone since
        val gone = BackendServer.start(0, TestDevice.ACCESS_ID, TestDevice.ACCESS_SECRET)
        gone.stop()
        System.setProperty("env.API_DOMAIN", gone.baseUrl())
        NetworkRuntime.initialize(AppNetworkConfig.config, false)
        val result = runBlocking { safeApiCall { NetworkRuntime.accountApiService().getAdList(emptyMap()) } }
        val error = (result as ApiResult.Failure).error
        assertEquals(ApiErrorCodes.NETWORK_ERROR, error.code)
        assertEquals(ApiErrorType.NETWORK, error.type)
    }

    @Test
    fun replyThatIsNotJsonIsDataError() {
        val files = ProfileApi.of(server)
        files.putFile("api/platform/v1/ad/list", "<html>maintenance</html>".toByteArray())
        System.setProperty("env.API_DOMAIN", files.fileBase())
        NetworkRuntime.initialize(AppNetworkConfig.config, false)
        val result = runBlocking { safeApiCall { NetworkRuntime.accountApiService().getAdList(emptyMap()) } }
        assertEquals(ApiErrorType.DATA, (result as ApiResult.Failure).error.type)
    }

    @Test
    fun testEnvironmentReadsItsOwnDomains() {
        ZgTranslationApplication.toggleState = 2
        System.setProperty("env.TEST.API_DOMAIN", "http://127.0.0.1:9/")
        try {
            val config = AppNetworkConfig.config
            assertEquals("TEST", config.environmentName)
            assertEquals("http://127.0.0.1:9/", config.baseUrl)
            assertEquals(server.baseUrl(), config.userBaseUrl)
        } finally {
            ZgTranslationApplication.toggleState = 1
            System.clearProperty("env.TEST.API_DOMAIN")
        }
        assertEquals(server.baseUrl(), AppNetworkConfig.config.baseUrl)
    }
}

/*
 * Builds the app's HTTP stack once and hands out the resulting Retrofit API services to the rest
 * of the code. initialize creates one Moshi instance and one OkHttpClient, shares them between two
 * Retrofit instances that differ only in base URL, and publishes everything as a single
 * ServiceBundle. Every accessor reads that bundle and throws if initialize has not run yet, so
 * initialize must be called before any service or URL is requested. Each outgoing call passes
 * CommonHeaderInterceptor first, which stamps product, market, default and market-specific legacy
 * headers. It then passes NetworkDebugInterceptor, which logs the request and response only when
 * debug logging is enabled.
 */
package com.torvenix.translation.common.data.network

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.core.ApiCompat
import app.core.AppContextHolder
import app.core.AppLog
import app.core.EnvConfig
import app.core.KvStore2
import com.torvenix.translation.common.data.network.api.AccountApiService
import com.torvenix.translation.common.data.network.api.AnalyticsApiService
import com.torvenix.translation.common.data.network.api.UserApiService
import com.torvenix.translation.common.data.network.api.overseas.OverseasMemberApiService
import com.squareup.moshi.Moshi
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 网络运行时入口。
 *
 * 根据 [NetworkConfig] 统一构建 Retrofit 与公共请求头。
 */
public object NetworkRuntime {
    private const val TAG: String = "NetworkRuntime"

    @Volatile
    private var serviceBundle: ServiceBundle? = null

    /**
     * Application interceptors run in the order they are added, so the debug interceptor receives
     * the request after the common headers are attached. Its timing therefore covers only the rest
     * of the chain.
     */
    public fun initialize(config: NetworkConfig, debug: Boolean) {
        val moshi: Moshi = Moshi.Builder()
            .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            .build()

        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(CommonHeaderInterceptor(config))
            .addInterceptor(NetworkDebugInterceptor())
            .build()

        val retrofit: Retrofit = createRetrofit(config.baseUrl, moshi, client)
        // Both Retrofit instances share the client and Moshi, so they also share timeouts,
        // interceptors and the connection pool. UserApiService is the only service created on the
        // user base URL; all other services use the common base URL.
        val userRetrofit: Retrofit = createRetrofit(config.userBaseUrl, moshi, client)

        serviceBundle = ServiceBundle(
            config = config,
            retrofit = retrofit,
            userRetrofit = userRetrofit,
            accountApiService = retrofit.create(AccountApiService::class.java),
            analyticsApiService = retrofit.create(AnalyticsApiService::class.java),
            userApiService = userRetrofit.create(UserApiService::class.java),
            overseasMemberApiService = retrofit.create(OverseasMemberApiService::class.java),
        )

        AppLog.i(
            "Initialized ${config.market.name.lowercase(Locale.ROOT)} " +
                "network common=${config.baseUrl}, user=${config.userBaseUrl}",
            TAG,
        )
    }

    /**
     * Each accessor goes through requireServiceBundle, so any call before initialize fails with
     * IllegalArgumentException from requireNotNull instead of returning null.
     */
    public fun config(): NetworkConfig = requireServiceBundle().config

    public fun accountApiService(): AccountApiService = requireServiceBundle().accountApiService

    public fun analyticsApiService(): AnalyticsApiService = requireServiceBundle().analyticsApiService

    public fun userApiService(): UserApiService = requireServiceBundle().userApiService

    public fun overseasMemberApiService(): OverseasMemberApiService = requireServiceBundle().overseasMemberApiService

    /**
     * Both URLs are rebuilt from the current config on every call, so they follow the latest
     * initialize.
     */
    public fun accountStatusUrl(): String = NetworkPaths.accountStatus(config())

    public fun analyticsReportUrl(): String = NetworkPaths.analyticsReport(config())

    private fun requireServiceBundle(): ServiceBundle {
        return requireNotNull(serviceBundle) {
            "NetworkRuntime has not been initialized yet."
        }
    }

    /**
     * Groups everything derived from one config so that a single volatile read yields a consistent
     * set of clients and services.
     */
    public data class ServiceBundle(
        val config: NetworkConfig,
        val retrofit: Retrofit,
        val userRetrofit: Retrofit,
        val accountApiService: AccountApiService,
        val analyticsApiService: AnalyticsApiService,
        val userApiService: UserApiService,
        val overseasMemberApiService: OverseasMemberApiService,
    )

    private fun createRetrofit(
        baseUrl: String,
        moshi: Moshi,
        client: OkHttpClient,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(normalizeBaseUrl(baseUrl))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, so one is appended when missing:
     * "a/b" becomes "a/b/", while "a/b/" is kept unchanged.
     */
    private fun normalizeBaseUrl(baseUrl: String): String {
        return if (baseUrl.endsWith("/")) {
            baseUrl
        } else {
            "$baseUrl/"
        }
    }

    public class CommonHeaderInterceptor(
        private val config: NetworkConfig,
    ) : Interceptor {
        /**
         * header() replaces any earlier value with the same name. Entries in defaultHeaders can
         * therefore override X-Product-Code and X-Market, and the legacy headers written
         * afterwards override defaults with the same names.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()
            requestBuilder.header("X-Product-Code", config.productCode)
            requestBuilder.header("X-Market", config.market.name.lowercase(Locale.ROOT))
            for ((key, value) in config.defaultHeaders) {
                requestBuilder.header(key, value)
            }
            // Every market other than DOMESTIC gets the overseas set, which carries no signature
            // and no Authorization header.
            if (config.market == ApiMarket.DOMESTIC) {
                addDomesticLegacyHeaders(requestBuilder, request = request)
            } else {
                addOverseasLegacyHeaders(requestBuilder)
            }
            return chain.proceed(requestBuilder.build())
        }

        private fun addDomesticLegacyHeaders(
            requestBuilder: Request.Builder,
            request: Request,
        ) {
            val context: Context = AppContextHolder.get()
            val accessId: String = EnvConfig.getConfigValue("ACCESS_ID") ?: ""
            val accessSecret: String = EnvConfig.getConfigValue("ACCESS_SECRET") ?: ""
            // The timestamp is in whole seconds: 1700000000123 ms becomes "1700000000". The same
            // value goes into the signature and into the Access-Timestamp header, so both must
            // come from this one read.
            val accessTimestamp: String = (System.currentTimeMillis() / 1000L).toString()
            // 签名：md5(md5(前缀 + accessId:path:timestamp) + secret)
            val signInput: String = "acme$accessId:${request.url.toUri().path}:$accessTimestamp"
            // The signature covers only the URL path, taken from the decoded URI, and not the
            // query or body. The outer hash runs over the inner hash's 32-char hex string followed
            // by the secret.
            val accessSign: String = md5(md5(signInput) + accessSecret)
            // Null when the package lookup fails. In that case the Version and versionNo headers
            // are sent as empty strings instead of the request failing.
            val packageInfo: PackageInfo? = getPackageInfoCompat(context.packageManager, context.packageName)

            requestBuilder.header("AccessId", accessId)
            requestBuilder.header("Access-Sign", accessSign)
            requestBuilder.header("Access-Timestamp", accessTimestamp)
            // The token is read from storage on every request, so a newly stored token applies to
            // the next call without rebuilding the client.
            requestBuilder.header("Authorization", NetworkAuthTokenStore.token())
            requestBuilder.header("Version", packageInfo?.versionName.orEmpty())
            requestBuilder.header("versionNo", versionCodeString(packageInfo))
            requestBuilder.header("Channel", legacyChannel(context))
            requestBuilder.header("statisticsNo", legacyStatisticsNo(context))
        }

        private fun addOverseasLegacyHeaders(requestBuilder: Request.Builder) {
            val context: Context = AppContextHolder.get()
            val packageInfo: PackageInfo? = getPackageInfoCompat(context.packageManager, context.packageName)

            requestBuilder.header("Version", packageInfo?.versionName.orEmpty())
            requestBuilder.header("versionNo", versionCodeString(packageInfo))
            requestBuilder.header("Channel", OverseasPublicParamsUtils.getChannel(context))
            requestBuilder.header("statisticsNo", OverseasPublicParamsUtils.getTjId(context))
        }

        /**
         * Picks the channel source by market; legacyStatisticsNo below follows the same choice for
         * the statistics id.
         */
        private fun legacyChannel(context: Context): String {
            return when (config.market) {
                ApiMarket.DOMESTIC -> PublicParamsUtils.getChannel(context)
                ApiMarket.GLOBAL -> OverseasPublicParamsUtils.getChannel(context)
            }
        }

        private fun legacyStatisticsNo(context: Context): String {
            return when (config.market) {
                ApiMarket.DOMESTIC -> PublicParamsUtils.getTjId(context)
                ApiMarket.GLOBAL -> OverseasPublicParamsUtils.getTjId(context)
            }
        }

        /**
         * From API 28 the long version code is used; older devices use the deprecated int field. A
         * versionCode of 42 yields "42", and a null packageInfo yields "".
         */
        private fun versionCodeString(packageInfo: PackageInfo?): String {
            if (packageInfo == null) {
                return ""
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
        }

        /**
         * runCatching turns a failed lookup, such as a missing package, into null. From API 33 the
         * flags come from ApiCompat.packageFlags(); earlier versions pass 0.
         */
        private fun getPackageInfoCompat(packageManager: PackageManager, packageName: String): PackageInfo? {
            return runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(packageName, ApiCompat.packageFlags())
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0)
                }
            }.getOrNull()
        }

        /**
         * Hashes the string's UTF-8 bytes and renders each byte as two lowercase hex digits,
         * giving 32 characters. The byte -1 formats as "ff" because %x treats a Byte as unsigned.
         */
        private fun md5(value: String): String {
            val digest: ByteArray = MessageDigest.getInstance("MD5").digest(value.toByteArray())
            return buildString {
                digest.forEach { byte ->
                    append(String.format("%02x", byte))
                }
            }
        }
    }

    public class NetworkDebugInterceptor : Interceptor {
        /**
         * When logging is disabled the request passes straight through with no timing or body
         * reads. On failure the error is logged and rethrown, so callers still see the original
         * exception.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            if (!NetworkDebugLog.isEnabled) {
                return chain.proceed(request)
            }

            val startAt: Long = System.currentTimeMillis()
            val method: String = request.method
            val url: HttpUrl = request.url
            NetworkDebugLog.d("接口请求 -> $method $url")
            NetworkDebugLog.d("请求参数 -> ${readableBody(request)}")

            return try {
                val response: Response = chain.proceed(request)
                val costMs: Long = System.currentTimeMillis() - startAt
                NetworkDebugLog.d("接口响应 -> code=${response.code}, cost=${costMs}ms, url=${url}")
                NetworkDebugLog.d("响应数据 -> ${safePeekBody(response)}")
                response
            } catch (error: Throwable) {
                val costMs: Long = System.currentTimeMillis() - startAt
                NetworkDebugLog.e("接口异常 -> cost=${costMs}ms, url=$url, error=${error.message.orEmpty()}", error)
                throw error
            }
        }

        /**
         * Form bodies are rebuilt from their already-encoded pairs: fields a=1 and b=2 log as
         * "a=1&b=2". Other bodies are written into a buffer and decoded with the content type's
         * charset, falling back to UTF-8. A read failure becomes a message string instead of an
         * exception.
         */
        private fun readableBody(request: Request): String {
            val requestBody = request.body ?: return "empty"
            if (requestBody is FormBody) {
                return buildString {
                    for (index in 0 until requestBody.size) {
                        if (index > 0) {
                            append("&")
                        }
                        append(requestBody.encodedName(index))
                        append("=")
                        append(requestBody.encodedValue(index))
                    }
                }
            }

            return runCatching {
                val buffer: Buffer = Buffer()
                requestBody.writeTo(buffer)
                buffer.readString(requestBody.contentType()?.charset(DEFAULT_CHARSET) ?: DEFAULT_CHARSET)
            }.getOrElse { throwable ->
                "body read failed: ${throwable.message.orEmpty()}"
            }
        }

        /**
         * peekBody copies at most MAX_LOG_BODY_BYTES, so longer bodies are logged truncated while
         * the original body stays unread for Retrofit. The return inside getOrElse exits
         * safePeekBody directly with the failure message.
         */
        private fun safePeekBody(response: Response): String {
            val rawBody: String = runCatching {
                // 只读取副本，不消费下游需要的响应体
                response.peekBody(MAX_LOG_BODY_BYTES).string()
            }.getOrElse { throwable ->
                return "response read failed: ${throwable.message.orEmpty()}"
            }

            return rawBody
        }

        private companion object {
            val DEFAULT_CHARSET = Charsets.UTF_8
            /**
             * 1L shl 20 is 1,048,576 bytes, the logging cap on response bodies.
             */
            const val MAX_LOG_BODY_BYTES = 1L shl 20
        }
    }

    public object NetworkAuthTokenStore {
        private const val KEY_PROFILE_MINE_TOKEN: String = "profile_mine_token"

        /**
         * Reads the stored token under a fixed key on every call; nothing is cached here.
         */
        public fun token(): String = KvStore2.getString(KEY_PROFILE_MINE_TOKEN).orEmpty()
    }
}

/*
 * Declares the Retrofit endpoints for the overseas service. These cover member products and
 * interests, config switches, ad config and ad unlocks, first-trial claims, member info, version
 * checks, subscription records, orders, order queries, language recognition, machine translation
 * and usage reports. GET calls carry their parameters in the query string, the unlock, trial and
 * order calls post form fields, and the AI and log calls post a JSON body built from a map.
 * Translation decodes into the same DomesticOnlineTranslationResponse type as the domestic
 * endpoint, so both services' results share one model.
 */
package com.torvenix.translation.common.data.network.api.overseas

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.data.ads.AdUnlockEntity
import com.torvenix.translation.common.data.ads.OverseasRemoteAdConfig
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.model.CommonSwitchContent
import com.torvenix.translation.common.data.screen.DomesticOnlineTranslationResponse
import com.torvenix.translation.common.data.screen.LanguageRecognitionResponse
import com.torvenix.translation.common.data.user.MemberInterestInfo
import com.torvenix.translation.common.data.user.OverseasFirstReceiveInfo
import com.torvenix.translation.common.data.user.OverseasMemberInfo
import com.torvenix.translation.common.data.user.OverseasMemberOrderInfo
import com.torvenix.translation.common.data.user.OverseasMemberProductInfo
import com.torvenix.translation.common.data.user.OverseasPayOrderQueryInfo
import com.torvenix.translation.common.data.user.OverseasSubscriptionRecordInfo

interface OverseasMemberApiService {
    /**
     * On these GET calls the form Content-Type header only labels the request, because a GET has
     * no body. The String map entries still go into the query string.
     */
    @GET("api/pay/v1/translation-member/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchOverseasMemberProducts(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<OverseasMemberProductInfo>>

    @GET("api/pay/v1/translation-member/interest")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchMemberInterest(
        @QueryMap params: Map<String, String>
    ): ApiResponse<MemberInterestInfo>

    @GET("api/overseas/v1/config/list-by-keys")
    suspend fun getVowSwitch(
        @QueryMap params: Map<String, String>
    ): ApiResponse<CommonSwitchContent>

    @GET("api/overseas/v1/ad/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchOverseasAdConfig(
        @QueryMap params: Map<String, String>
    ): ApiResponse<OverseasRemoteAdConfig>

    @FormUrlEncoded
    @POST("api/pay/v1/translation-member-user-trial/ad-unlock")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun unlockAd(
        @FieldMap params: Map<String, String>
    ): ApiResponse<AdUnlockEntity>

    @FormUrlEncoded
    @POST("api/pay/v1/translation-member-user-trial/first-receive")
    suspend fun receiveOverseasFirstTrial(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<OverseasFirstReceiveInfo>

    @GET("api/pay/v1/translation-member-user/info")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchOverseasMemberInfo(
        @QueryMap params: Map<String, String>
    ): ApiResponse<OverseasMemberInfo>

    /**
     * versionNo is a Long and is sent as its decimal text, for example 120 becomes versionNo=120.
     * As with the domestic check, a duplicate key in params adds a second value instead of
     * replacing this one.
     */
    @GET("api/overseas/v1/version/package/check-for-updates")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun checkOverseasAppVersion(
        @Query("packageName") packageName: String,
        @Query("versionNo") versionNo: Long,
        @QueryMap params: Map<String, String>
    ): ApiResponse<VersionInfo>

    @GET("api/pay/v1/translation-member-user/record-list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchOverseasSubscriptionRecords(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<OverseasSubscriptionRecordInfo>>

    /**
     * Order creation posts form fields with Any values, while the order query below sends String
     * values in the URL. Any identifier from the order reply must be placed into that query's map
     * as a String.
     */
    @FormUrlEncoded
    @POST("api/pay/v1/translation-member-order/order")
    suspend fun createOverseasMemberOrder(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<OverseasMemberOrderInfo>

    @GET("api/pay/v1/pay-order/query")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun queryPayOrder(
        @QueryMap params: Map<String, String>
    ): ApiResponse<OverseasPayOrderQueryInfo>

    /**
     * These AI calls mirror the domestic recognize and translate endpoints but live under
     * api/overseas. The request maps are sent as JSON objects rather than form fields.
     */
    @Headers("Content-Type: application/json")
    @POST("api/overseas/v1/ai/recognize-language-base64")
    suspend fun recognizeLanguageBase64(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<LanguageRecognitionResponse>

    @Headers("Content-Type: application/json")
    @POST("api/overseas/v1/ai/translate-mt")
    suspend fun translateOverseasTexts(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<DomesticOnlineTranslationResponse>

    /**
     * Unlike the domestic usage and report calls, which post String-only form fields, these
     * overseas logs post a JSON body. A map reused between the two services is therefore encoded
     * differently: non-string values keep their JSON types here but become strings in the domestic
     * form.
     */
    @Headers("Content-Type: application/json")
    @POST("api/overseas/v1/translation-log/use")
    suspend fun reportOverseasTranslationUse(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("api/overseas/v1/translation-log/report")
    suspend fun reportOverseasRealtimeTranslation(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * Mod usage is likewise reported as JSON here, whereas the domestic mod report sends form
     * fields.
     */
    @Headers("Content-Type: application/json")
    @POST("api/overseas/v1/mod-usage-log/report")
    suspend fun reportOverseasModUse(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>
}

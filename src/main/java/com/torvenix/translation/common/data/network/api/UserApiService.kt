/*
 * Declares the Retrofit endpoints for user accounts. These cover token and name lookups, password
 * and SMS-captcha login, device reports, token refresh, phone checks, registration, binding, and
 * password or username changes. Lookups and refresh use GET with @QueryMap, so entries land in the
 * URL. State-changing calls use form-encoded POST with @FieldMap, so entries become URL-encoded
 * name=value pairs in the body. Each suspend call resumes with an ApiResponse whose payload type
 * gives the reply's shape: a user record, a token, a String, or an untyped Any or Any?.
 */
package com.torvenix.translation.common.data.network.api

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import com.torvenix.translation.common.bean.UserDetail
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.bean.UserToken
import com.torvenix.translation.common.data.network.ApiResponse

/**
 * Two path styles are mixed here: api/user/vN/... and v1/api/user/.... Both are relative, so
 * changing the base URL moves every endpoint together.
 */
interface UserApiService {

    /**
     * Query values are turned into strings by Retrofit's string conversion, which by default calls
     * toString. For example, an Int entry 42 is sent as "42".
     */
    @GET("api/user/v1/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserDetail>

    /**
     * Login by password and login by SMS captcha both decode into UserInfo, so callers can handle
     * either result the same way.
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/phone-or-username")
    suspend fun login(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserInfo>

    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha")
    suspend fun smsCaptcha(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserInfo>

    @GET("api/user/v1/detail/phone-or-username")
    suspend fun getUserInfoByNameOrTel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<
            UserDetail>

    /**
     * 设备上报
     */
    @FormUrlEncoded
    @POST("api/user/v1/device/report")
    suspend fun reportDevice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    /**
     * 刷新token
     */
    @GET("v1/api/user/token/refreshToken")
    suspend fun refreshToken(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserToken>

    /**
     * 校验手机号
     */
    @GET("api/user/v1/register/checkPhone")
    suspend fun checkPhone(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("api/user/v3/register/phone")
    suspend fun registerPhone(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 手机号绑定
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    suspend fun bindPhone(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 手机号闪验登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    suspend fun phoneFlash(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserInfo?>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/set-password")
    suspend fun setPassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 通过原密码修改密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-old-password")
    suspend fun modifyPasswordByOldPassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 通过手机号获取验证码修改密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-sms-captcha")
    suspend fun modifyPasswordBySmsCaptcha(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 通过手机号获取验证码重置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/reset-password-by-phone-with-sms-captcha")
    suspend fun resetPasswordByPhoneWithSmsCaptcha(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 设置用户名
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    suspend fun setUsername(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 修改用户名
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    suspend fun modifyUsername(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 修改用户名称&修改用户密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/username/modify-username-password")
    suspend fun modifyUsernamePassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * The Any? payload means the reply carries no typed model. Callers can only rely on the
     * ApiResponse wrapper itself.
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    suspend fun moreBinding(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

}

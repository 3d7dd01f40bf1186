/*
 * Builds the common request parameter maps sent with network calls. Every public getter funnels
 * into createBaseParams, which gets the app version from AppInfo.from, the channel from the
 * manifest metadata, and the product and statistics numbers from the channel and
 * NetworkEnvironmentSwitch's current network type. Flags decide whether a uuid and device fields
 * are added and whether numbers are stored as text. The String variants convert the finished map
 * with toStringMap, keeping insertion order. Package, settings and config lookups are wrapped in
 * runCatching, so a failure yields an empty string, a default or null instead of an exception.
 */
package com.torvenix.translation.common.data.network

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.core.ApiCompat
import app.core.AppContextHolder
import app.core.DeviceIdManager
import app.core.KvStore2
import java.security.MessageDigest
import java.util.Locale

object PublicParamsUtils {

    private const val TERMINAL_ANDROID = "android"
    private const val PLATFORM_ID = 1

    /**
     * These are the fallbacks used when the manifest declares no channel or an unlisted one.
     * DEFAULT_CHANNEL is also a key in the statistics tables, and it maps to the same number as
     * DEFAULT_STATISTICS_NO.
     */
    private const val DEFAULT_PRODUCT_ID = 46
    private const val DEFAULT_CHANNEL = "GTranslatorPage"
    private const val DEFAULT_STATISTICS_NO = 4328

    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"
    private const val KEY_ANDROID_ID = "android_id"

    /**
     * 公共参数
     * @param context 上下文[Context]
     * @return [MutableMap]
     */
    fun getPublicParams(context: Context = AppContextHolder.getContext()): MutableMap<String, Any> {
        // All lookups use the application context, whichever context the caller passes.
        val appContext = context.applicationContext
        return createBaseParams(appContext, includeUuid = true, includeDeviceInfo = false, stringify = false)
    }

    /**
     * 公共参数
     * @param context 上下文[Context]
     * @return [MutableMap]
     */
    fun getPublicParamsString(context: Context = AppContextHolder.getContext()): MutableMap<String, String> {
        val appContext = context.applicationContext
        // With stringify set, platformId, productId and versionNo are built as strings, and
        // toStringMap then turns the remaining values, such as the uuid, into text.
        return createBaseParams(appContext, includeUuid = true, includeDeviceInfo = false, stringify = true).toStringMap()
    }

    /**
     * Returns the same keys as getPublicParams, except that no uuid entry is added.
     */
    fun getPublicNoUUIDParams(context: Context = AppContextHolder.getContext()): MutableMap<String, Any> {
        val appContext = context.applicationContext
        return createBaseParams(appContext, includeUuid = false, includeDeviceInfo = false, stringify = false)
    }

    fun getPublicNoUUIDParamsString(context: Context = AppContextHolder.getContext()): MutableMap<String, String> {
        val appContext = context.applicationContext
        return createBaseParams(appContext, includeUuid = false, includeDeviceInfo = false, stringify = true).toStringMap()
    }

    /**
     * Adds both the uuid and the device block (an empty imei, androidId, deviceCode, model and
     * system version) on top of the base keys.
     */
    fun getPublicNewParams(context: Context = AppContextHolder.getContext()): MutableMap<String, Any> {
        val appContext = context.applicationContext
        return createBaseParams(appContext, includeUuid = true, includeDeviceInfo = true, stringify = false)
    }

    /**
     * Returns the getPublicNewParams map unchanged, so productId and versionNo stay typed as Int
     * and Long because stringify is false.
     */
    fun getPublicDeviceParams(context: Context = AppContextHolder.getContext()): MutableMap<String, Any> {
        return getPublicNewParams(context)
    }

    /**
     * The map is built with typed numbers and converted afterwards, which gives the same text for
     * the Int and Long entries as building it with stringify set.
     */
    fun getPublicDeviceParamsString(context: Context = AppContextHolder.getContext()): MutableMap<String, String> {
        return getPublicNewParams(context).toStringMap()
    }

    /**
     * Starts from the full device map in string form, then adds or overwrites four keys.
     * appVersion repeats versionNo as a string, and packageSign becomes an empty string when the
     * signature digest cannot be computed.
     */
    fun getOverseasAdConfigParamsString(context: Context = AppContextHolder.getContext()): MutableMap<String, String> {
        val appContext = context.applicationContext
        val appInfo = AppInfo.from(appContext)
        val params = getPublicDeviceParamsString(context)
        params["type"] = "1"
        params["appVersion"] = appInfo.versionCode.toString()
        params["packageName"] = context.packageName
        params["packageSign"] = getPackageSignMd5(context).orEmpty()
        return params
    }

    /**
     * Extras are applied after the public keys, so an extra with a key such as channel replaces
     * the computed value. For example, withPublicParams("page" to 2) returns the base map plus
     * page=2.
     */
    fun withPublicParams(vararg extras: Pair<String, Any>, context: Context = AppContextHolder.getContext()): MutableMap<String, Any> {
        val params = getPublicParams(context)
        extras.forEach { (k, v) -> params[k] = v }
        return params
    }

    /**
     * Reads KvStore2 under KEY_ANDROID_ID and falls back to Settings.Secure only when that value
     * is blank. A non-blank result is passed to KvStore2.putString on every call, and a blank one
     * is returned without being stored.
     */
    fun getAndroidId(context: Context): String {
        val cachedAndroidId = KvStore2.getString(KEY_ANDROID_ID).orEmpty()
        val androidId = if (cachedAndroidId.isBlank()) readAndroidId(context) else cachedAndroidId
        if (!androidId.isBlank()) {
            KvStore2.put(androidId, KEY_ANDROID_ID)
        }
        return androidId
    }

    /**
     * Returns the lowercase hex MD5 of the first signing certificate, 32 characters long because
     * each of the 16 digest bytes is printed with two digits. From API 28 the signers come from
     * signingInfo, and before that from the deprecated signatures array. Any exception, a missing
     * signingInfo or an empty signer list gives null.
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getPackageSignMd5(context: Context): String? {
        return runCatching {
            val signArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo
                    ?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    .signatures
            }
            // Formatting a negative Byte with %02x prints its unsigned value, so a byte of -1
            // becomes ff rather than a minus sign.
            signArray?.firstOrNull()
                ?.toByteArray()
                ?.let { bytes ->
                    MessageDigest.getInstance("MD5")
                        .digest(bytes)
                        .joinToString(separator = "") { byte -> "%02x".format(byte) }
                }
        }.getOrNull()
    }

    /**
     * Only the two base channels are mapped here, and any other channel falls to
     * DEFAULT_STATISTICS_NO.
     */
    fun getTestStatistical(context: Context?): Int {
        return when (getChannel(context)) {
            "GTranslatorPage" -> 4328
            "GTranslatorTest" -> 4311
            else -> DEFAULT_STATISTICS_NO
        }
    }
    /**
     * There is one statistics number per known channel. The match is exact and case-sensitive, so
     * an unlisted or misspelt channel gets DEFAULT_STATISTICS_NO.
     */
    fun getStatistical(context: Context?): Int {
        return when (getChannel(context)) {
            "GTranslatorPage" -> 4328
            "GTranslatorTest" -> 4311
            "GTUC" -> 4341
            "GT360" -> 4342
            "GTBaidu" -> 4333
            "GTVivo" -> 4338
            "GTOppo" -> 4337
            "GTXiaomi" -> 4335
            "GTBamen" -> 4343
            "GTRongyao" -> 4344
            "GTHuawei" -> 4334
            "GTDouyin" -> 4339
            "GTMyapp" -> 4336
            "GTKuaishou" -> 4340
            else -> DEFAULT_STATISTICS_NO
        }
    }

    // Network type 1 uses the channel statistics numbers, every other type the test ones
    fun getTjId(context: Context? = AppContextHolder.getContext()): String = when (NetworkEnvironmentSwitch.currentNetworkType()) {
        // The chosen number is converted to a String, so statisticsNo is text in both the typed
        // and the string parameter maps.
        2 -> getTestStatistical(context)
        1 -> getStatistical(context)
        else -> getTestStatistical(context)
    }.toString()

    fun getChannel(context: Context?): String {
        // A null context falls back to AppContextHolder's context.
        val appContext = context ?: AppContextHolder.getContext()

        val channel = runCatching {
            val packageManager = appContext.packageManager
            val packageName = appContext.packageName

            // From API 33 the flags come from ApiCompat.applicationMetadataFlags(), and earlier
            // releases use the int GET_META_DATA overload.
            val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(packageName, ApiCompat.applicationMetadataFlags())
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }

            // A manifest with no metaData, or without the channel key, yields an empty string
            // here.
            appInfo.metaData?.getString(CHANNEL_META_KEY).orEmpty()
        }.getOrDefault("")

        // A blank result, whether from missing metadata or a thrown exception, becomes
        // DEFAULT_CHANNEL, so this method never returns an empty string.
        return channel.takeUnless(String::isBlank) ?: DEFAULT_CHANNEL
    }

    /**
     * Network type 1 uses the channel-based product list, while type 2 and any other type use the
     * test list.
     */
    fun getProductId(context: Context? = AppContextHolder.getContext()): Int {
        return when (NetworkEnvironmentSwitch.currentNetworkType()) {
            1 -> getStatisticalProductId(context)
            2 -> getTestProductId(context)
            else -> getTestProductId(context)
        }
    }

    fun getTestProductId(context: Context?): Int {
        return when (getChannel(context)) {
            "GTranslatorPage",
            "GTranslatorTest" -> DEFAULT_PRODUCT_ID
            else -> DEFAULT_PRODUCT_ID
        }
    }

    fun getStatisticalProductId(context: Context?): Int {
        return when (getChannel(context)) {
            "GTranslatorPage",
            "GTranslatorTest",
            "GTUC",
            "GT360",
            "GTBaidu",
            "GTVivo",
            "GTOppo",
            "GTXiaomi",
            "GTBamen",
            "GTRongyao",
            "GTHuawei",
            "GTDouyin",
            "GTMyapp",
            "GTKuaishou",
            -> DEFAULT_PRODUCT_ID
            else -> DEFAULT_PRODUCT_ID
        }
    }

    /**
     * Builds a map that keeps insertion order and holds the keys shared by every request.
     * stringify affects only platformId, productId and versionNo, since statisticsNo, channel,
     * language and version are always strings. getChannel runs three times per call, through
     * getProductId, getTjId and the channel entry, and each time it reads the manifest again.
     */
    private fun createBaseParams(
        context: Context,
        includeUuid: Boolean,
        includeDeviceInfo: Boolean,
        stringify: Boolean,
    ): MutableMap<String, Any> {
        val appInfo = AppInfo.from(context)
        val params = mutableMapOf(
            "platformId" to if (stringify) PLATFORM_ID.toString() else PLATFORM_ID as Any,
            "productId" to if (stringify) getProductId(context).toString() else getProductId(context) as Any,
            "terminal" to TERMINAL_ANDROID,
            "statisticsNo" to getTjId(context),
            "channel" to getChannel(context),
            "language" to resolveRequestLanguage(),
            "version" to appInfo.versionName,
            "versionNo" to if (stringify) appInfo.versionCode.toString() else appInfo.versionCode as Any,
        )

        if (includeUuid) {
            // The uuid key is present only when includeUuid is set, and it is absent from the map
            // otherwise.
            params["uuid"] = DeviceIdManager.getOrCreateId()
        }

        if (includeDeviceInfo) {
            params["imei"] = ""
            // androidId is always a fresh Settings.Secure read, while deviceCode goes through
            // getAndroidId and may return the stored value, so the two can differ.
            params["androidId"] = readAndroidId(context)
            params["deviceCode"] = getAndroidId(context)
            // Build.MODEL and Build.VERSION.RELEASE are platform types, so orEmpty keeps a null
            // out of the map.
            params["deviceModel"] = Build.MODEL.orEmpty()
            params["systemVersion"] = Build.VERSION.RELEASE.orEmpty()
        }

        return params
    }

    /**
     * 读取设备 AndroidId
     * @param context 上下文[Context]
     * @return [String]
     */
    private fun readAndroidId(context: Context): String {
        // Any exception from the settings lookup, or a null result, yields an empty string.
        return runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }.getOrDefault("")
    }

    /**
     * GLOBAL requests "en" and DOMESTIC requests "zh". If NetworkRuntime.config() throws, "zh" is
     * used.
     */
    private fun resolveRequestLanguage(): String {
        return runCatching {
            when (NetworkRuntime.config().market) {
                ApiMarket.GLOBAL -> Locale.ENGLISH.language
                ApiMarket.DOMESTIC -> Locale.CHINESE.language
            }
        }.getOrElse { Locale.CHINESE.language }
    }

    /**
     * associateTo into linkedMapOf keeps the source order and returns a new map, so later changes
     * to the result do not touch the original.
     */
    private fun MutableMap<String, Any>.toStringMap(): MutableMap<String, String> {
        return entries.associateTo(linkedMapOf()) { (key, value) -> key to value.toString() }
    }

    /**
     * Holds the version name and code of the running package. When the package info cannot be
     * read, they fall back to an empty name and 0.
     */
    data class AppInfo(
        val versionName: String,
        val versionCode: Long,
    ) {

        companion object {

            /**
             * 获取[AppInfo]
             * @param context 上下文[Context]
             * @return [AppInfo]
             */
            fun from(context: Context): AppInfo {
                val packageInfo = runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            ApiCompat.packageFlags()
                        )
                    } else {
                        // Flag 0 asks for the basic package info, which includes the version
                        // fields.
                        @Suppress("DEPRECATION")
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    }
                }.getOrNull()

                return AppInfo(
                    versionName = packageInfo?.versionName.orEmpty(),
                    versionCode = versionCodeCompat(packageInfo),
                )
            }

            /**
             * 获取版本号
             * @param info [PackageInfo]
             * @return [Long]
             */
            private fun versionCodeCompat(info: PackageInfo?): Long {
                if (info == null) return 0L
                // From API 28 longVersionCode also carries versionCodeMajor in its upper 32 bits.
                // Earlier releases only have the int versionCode, which is widened to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    info.versionCode.toLong()
                }
            }
        }
    }
}

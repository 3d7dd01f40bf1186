/*
 * Builds the shared request parameter maps for overseas network calls: app version, channel-based
 * product and statistics ids, fixed platform values and, when asked, a device uuid, the Android ID
 * and the kernel boot id. The channel comes from manifest meta-data, and
 * NetworkEnvironmentSwitch.currentNetworkType picks which id table applies. Every public variant
 * goes through createBaseParams, and the String variants run toString on each value after the map
 * is built. The Android ID is kept in a field, and KvStore2 is checked before the system settings
 * are read.
 */
package com.torvenix.translation.common.data.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import java.io.File
import app.core.AppContextHolder
import app.core.DeviceIdManager
import app.core.KvStore2

object OverseasPublicParamsUtils {
    /**
     * Used when the channel meta-data is missing, blank or unreadable, so callers never get an
     * empty channel.
     */
    private const val DEFAULT_CHANNEL = "LTPackage"
    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"
    private const val KEY_OVERSEAS_ANDROID_ID = "overseas_android_id"
    private const val DEFAULT_EMPTY_DEVICE_ID = "0"
    /**
     * An Android ID shorter than this is treated as unusable and replaced by
     * DEFAULT_EMPTY_DEVICE_ID.
     */
    private const val MIN_ANDROID_ID_LENGTH = 16
    private const val PLATFORM_ID = 5
    private const val TERMINAL_ANDROID = "android"
    private const val LANGUAGE_EN = "en"

    /**
     * Shared by every caller of this object; a blank value means the ID has not been resolved yet.
     */
    private var cachedAndroidId: String = ""

    /**
     * Version name and version code of the running package, used for the version fields in the
     * parameters.
     */
    data class AppInfo(
        val versionName: String,
        val versionCode: Long
    ) {
        companion object {
            /**
             * Calls the getPackageInfo overload that suits the API level. Any exception leaves
             * packageInfo null, which gives a name of "" and a code of 0L.
             */
            fun from(context: Context): AppInfo {
                val packageInfo = context.runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(packageName, 0)
                    }
                }.getOrNull()
                // On API 28 and later longVersionCode is read directly. Older levels widen the int
                // versionCode, so both paths return a Long.
                val versionCode = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                        packageInfo?.longVersionCode ?: 0L
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        packageInfo?.versionCode?.toLong() ?: 0L
                    }
                }
                return AppInfo(
                    packageInfo?.versionName.orEmpty(),
                    versionCode,
                )
            }
        }
    }

    /**
     * Checks three sources in order: the in-memory field, then KvStore2, then Settings.Secure. The
     * first non-blank value is returned.
     */
    fun getAndroidId(context: Context = AppContextHolder.get()): String {
        if (cachedAndroidId.isBlank().not()) {
            return cachedAndroidId
        }

        cachedAndroidId = KvStore2.getString(KEY_OVERSEAS_ANDROID_ID).orEmpty()
        if (cachedAndroidId.isBlank().not()) {
            return cachedAndroidId
        }

        val androidId = context.applicationContext.runCatching {
            Settings.Secure.getString(contentResolver, "android_id")
        }.getOrNull().orEmpty()

        // A blank or too-short ID is stored as "0". For example, a 15-character value becomes "0",
        // while a 16-character value is kept unchanged.
        cachedAndroidId = if (androidId.isBlank() || androidId.length < MIN_ANDROID_ID_LENGTH) {
            DEFAULT_EMPTY_DEVICE_ID
        } else {
            androidId
        }
        KvStore2.put(cachedAndroidId, KEY_OVERSEAS_ANDROID_ID)
        return cachedAndroidId
    }

    /**
     * A null context falls back to AppContextHolder. A failed lookup or a missing key gives "",
     * which becomes DEFAULT_CHANNEL.
     */
    fun getChannel(context: Context? = AppContextHolder.get()): String {
        val applicationContext = context?.applicationContext ?: AppContextHolder.get()
        val channel = applicationContext.runCatching {
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA,
                )
            }
            applicationInfo.metaData?.getString(CHANNEL_META_KEY).orEmpty()
        }.getOrDefault("")

        return if (channel.isBlank()) DEFAULT_CHANNEL else channel
    }

    /**
     * Maps the channel to a statistics number. Any channel not listed, including the default
     * "LTPackage", gets 120.
     */
    fun getStatistical(context: Context?): Int {
        return when (getChannel(context)) {
            "LTTest" -> 49
            "LTGoogle" -> 127
            "LTGG" -> 128
            "LTGK" -> 129
            else -> 120
        }
    }

    /**
     * Only "LTTest" maps to a different value here; every other channel gets 120.
     */
    fun getTestStatistical(context: Context?): Int {
        return when (getChannel(context)) {
            "LTTest" -> 49
            "LTPackage" -> 120
            else -> 120
        }
    }

    /**
     * Starts from the test table. Only network type 1 switches to getStatisticalProductId, and
     * types 2 and others keep the test value. Both tables give 6 for "LTTest" and 31 for any other
     * channel.
     */
    fun getProductId(context: Context? = AppContextHolder.get()): Int {
        var productId = getTestProductId(context)
        when (NetworkEnvironmentSwitch.currentNetworkType()) {
            1 -> productId = getStatisticalProductId(context)
            2 -> productId = getTestProductId(context)
        }
        return productId
    }

    fun getStatisticalProductId(context: Context?): Int {
        return when (getChannel(context)) {
            "LTTest" -> 6
            else -> 31
        }
    }

    fun getTestProductId(context: Context?): Int {
        return when (getChannel(context)) {
            "LTTest" -> 6
            "LTPackage" -> 31
            else -> 31
        }
    }

    /**
     * Includes a uuid but no device fields, and numbers keep their own types: Int for platformId
     * and productId, Long for versionNo.
     */
    fun getPublicParams(context: Context = AppContextHolder.get()): MutableMap<String, Any> {
        return createBaseParams(
            context = context.applicationContext,
            includeUuid = true,
            includeDeviceInfo = false,
            stringify = false,
        )
    }

    /**
     * Has the same keys as getPublicParams, but every value is a String. For example, versionNo
     * 42L becomes "42".
     */
    fun getPublicParamsString(context: Context = AppContextHolder.get()): MutableMap<String, String> {
        return createBaseParams(
            context = context.applicationContext,
            includeUuid = true,
            includeDeviceInfo = false,
            stringify = true,
        ).toStringMap()
    }

    /**
     * Extras are put after the base params, so an extra whose key is already present, such as
     * "channel", replaces the base value. If extras holds the same key twice, the later pair wins.
     */
    fun withPublicParams(extras: Array<Pair<String, Any>>, context: Context = AppContextHolder.get()): Map<String, Any> {
        return getPublicParams(context).apply {
            extras.forEach { pair ->
                put(pair.first, pair.second)
            }
        }
    }

    /**
     * Has the same fields as getPublicParams but leaves out the "uuid" entry.
     */
    fun getPublicNoUUIDParams(context: Context = AppContextHolder.get()): MutableMap<String, Any> {
        return createBaseParams(
            context = context.applicationContext,
            includeUuid = false,
            includeDeviceInfo = false,
            stringify = false,
        )
    }

    fun getPublicNoUUIDParamsString(context: Context = AppContextHolder.get()): MutableMap<String, String> {
        return createBaseParams(
            context = context.applicationContext,
            includeUuid = false,
            includeDeviceInfo = false,
            stringify = true,
        ).toStringMap()
    }

    /**
     * Adds "androidId" and "deviceCode" to the uuid set. The two device methods below return this
     * map.
     */
    fun getPublicNewParams(context: Context = AppContextHolder.get()): MutableMap<String, Any> {
        return createBaseParams(
            context = context.applicationContext,
            includeUuid = true,
            includeDeviceInfo = true,
            stringify = false,
        )
    }

    fun getPublicDeviceParams(context: Context = AppContextHolder.get()): MutableMap<String, Any> {
        return getPublicNewParams(context)
    }

    fun getPublicDeviceParamsString(context: Context = AppContextHolder.get()): MutableMap<String, String> {
        return getPublicNewParams(context).toStringMap()
    }

    /**
     * Extends the string device params with ad-config fields. Note that "appVersion" holds the
     * numeric version code, not the version name. A null package signature becomes "".
     */
    fun getOverseasAdConfigParamsString(context: Context = AppContextHolder.get()): MutableMap<String, String> {
        val appInfo = AppInfo.from(context.applicationContext)
        return getPublicDeviceParamsString(context).apply {
            put("type", "1")
            put("appVersion", appInfo.versionCode.toString())
            put("packageName", context.packageName)
            put("packageSign", PublicParamsUtils.getPackageSignMd5(context).orEmpty())
        }
    }

    /**
     * Each call reads package info and the channel again. getProductId and getTjId each call
     * getChannel themselves.
     */
    private fun createBaseParams(
        context: Context,
        includeUuid: Boolean,
        includeDeviceInfo: Boolean,
        stringify: Boolean,
    ): MutableMap<String, Any> {
        val appInfo = AppInfo.from(context)
        val productId = getProductId(context)
        val statisticsId = getTjId(context)
        val channel = getChannel(context)

        // stringify only changes the numeric entries; all other values are Strings already.
        return mutableMapOf<String, Any>(
            "platformId" to if (stringify) PLATFORM_ID.toString() else PLATFORM_ID,
            "productId" to if (stringify) productId.toString() else productId,
            "terminal" to TERMINAL_ANDROID,
            "statisticsNo" to statisticsId,
            "channel" to channel,
            "language" to LANGUAGE_EN,
            "version" to appInfo.versionName,
            "versionNo" to if (stringify) appInfo.versionCode.toString() else appInfo.versionCode,
        ).apply {
            if (includeUuid) {
                put("uuid", DeviceIdManager.getOrCreateId())
            }

            if (includeDeviceInfo) {
                put("androidId", getAndroidId(context))
                // Joins the lines of the kernel boot_id file with no separator. Any read error
                // gives "", so "deviceCode" is present even when the read fails.
                val bootId = runCatching {
                    val joined = File("/proc/sys/kernel/random/boot_id").readLines()
                        .joinToString(separator = "")
                    Log.i("jdr", "getBootId = $joined")
                    joined
                }.getOrDefault("")
                put("deviceCode", bootId)
            }
        }
    }

    /**
     * Follows the same pattern as getProductId: network type 1 uses getStatistical, and any other
     * type uses the test table. The result is returned as text, so "LTGK" on type 1 gives "129"
     * and gives "120" otherwise.
     */
    fun getTjId(context: Context? = AppContextHolder.get()): String {
        var statistical = getTestStatistical(context)
        when (NetworkEnvironmentSwitch.currentNetworkType()) {
            1 -> statistical = getStatistical(context)
            2 -> statistical = getTestStatistical(context)
        }
        return statistical.toString()
    }

    /**
     * Writes into a new map from mutableMapOf, which keeps the original key order. The source map
     * is not changed.
     */
    private fun MutableMap<String, Any>.toStringMap(): MutableMap<String, String> {
        return mapValuesTo(mutableMapOf()) { (_, value) ->
            value.toString()
        }
    }
}

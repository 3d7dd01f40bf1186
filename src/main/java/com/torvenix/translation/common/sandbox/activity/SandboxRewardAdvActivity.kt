/*
 * Runs a rewarded-video ad in a transparent activity and turns the reward into unlock time stored
 * in KvStore2. onCreate shows a loading dialog and finishes at once when no Wi-Fi, cellular or
 * Ethernet transport is active. Otherwise it asks AdRegistry to load the ad with this activity's
 * callbacks and starts LoadAdBlock in lifecycleScope. grantRewardAndFinish extends the current
 * market's unlock deadline and notifies the plugin service, and onDestroy releases the registered
 * ad unit. The two suspend functions ask the server for reward time, one with public params and
 * one with overseas device params.
 */
package com.torvenix.translation.common.sandbox.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import com.fennonor.aidl.PluginModifierService

import app.core.AdCallback
import app.core.AdRegistry
import app.core.AdUnlockService
import app.core.BaseActivity
import app.core.KvStore2
import app.core.LoadAdBlock
import app.core.LoadingDialog
import app.core.LanguageManager
import app.core.ReceiveTranslateBlock
import app.core.RewardAdConfig
import app.core.RewardedAdCallback
import app.core.StatusBarHelper
import app.core.StringFogDecoder
import app.core.IntervalController
import app.core.ToastUtils
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 激励视频广告
 */
class SandboxRewardAdvActivity : BaseActivity() {
    /**
     * Created lazily in onCreate and cleared in onDestroy; dismissLoadingDialog returns early
     * while it is null.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Reset to false in onCreate before the ad load starts.
     */
    var adLoaded = false

    companion object {
        @JvmField
        val TAG = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
        /**
         * Each market keeps its own unlock deadline, so time unlocked in one market does not count
         * in the other.
         */
        @JvmField val KEY_DOMESTIC_UNLOCK_TIME = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
        @JvmField val KEY_GLOBAL_UNLOCK_TIME = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        /**
         * 保存解锁时间，在已有解锁时间与当前时间中较大者之上累加
         *
         * @param time 解锁时长，单位分钟
         */
        @JvmStatic
        fun saveUnlockTime(time: Long) {
            // The stored value is an absolute epoch-millis deadline. Example: with a stored
            // deadline 10 minutes ahead and time = 30, the new deadline is 40 minutes from now.
            // With an expired or missing deadline (0), it is 30 minutes from now.
            val now = System.currentTimeMillis()
            val market = NetworkRuntime.config().market
            // The when is exhaustive over ApiMarket, so a new market needs a key here before this
            // compiles.
            val key = when (market) {
                ApiMarket.DOMESTIC -> KEY_DOMESTIC_UNLOCK_TIME
                ApiMarket.GLOBAL -> KEY_GLOBAL_UNLOCK_TIME
            }
            val base = max(KvStore2.getLong(key, 0L), now)
            // Minutes to millis: 30 becomes 1,800,000.
            val addMillis = time * 60L * 1000L
            // KvStore2.put takes the value first and the key second.
            KvStore2.put(base + addMillis, key)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = LanguageManager.currentLocale
        // Same locale wrapping as the external ad activity: a copy of the configuration with the
        // selected locale, or the base context when none is set.
        val wrappedContext = if (locale != null) {
            val config = Configuration(newBase.resources.configuration)
            config.setLocale(locale)
            config.setLocales(LocaleList(locale))
            newBase.createConfigurationContext(config)
        } else {
            newBase
        }
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor2(this, Color.WHITE)
        if (!isFinishing) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        val frameLayout = FrameLayout(this)
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
        setContentView(frameLayout)

        // The dialog is shown only while the activity is alive, and an existing one is reused.
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, getString(R.string.load_more_loading), false)
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }

        // Only an active network whose capabilities include Wi-Fi, cellular or Ethernet counts. No
        // active network or null capabilities leads to a toast and finish.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities =
            if (network != null) connectivityManager.getNetworkCapabilities(network) else null
        val hasNetwork = networkCapabilities != null && (networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        ) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET
        ))

        if (!hasNetwork) {
            dismissLoadingDialog()
            ToastUtils.showToast(getString(R.string.sync_translate_network_unavailable))
            finish()
            return
        }

        // If the registered unit already has an ad loaded, the dialog is dismissed at once.
        val adHolder = AdRegistry.current
        if (adHolder != null) {
            val unit = adHolder.unit
            if (unit != null && unit.isAdLoaded) {
                dismissLoadingDialog()
            }
        }
        adLoaded = false

        // The reward URL falls back to RewardAdConfig.defaultUrl when customUrl is null, and also
        // when the decrypted value is null or empty.
        val s = RewardAdConfig.customUrl
        val crInUrl = if (s == null) {
            RewardAdConfig.defaultUrl
        } else {
            val decrypted = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
            if (decrypted == null || decrypted.isEmpty()) RewardAdConfig.defaultUrl else decrypted
        }

        // Banner, rewarded and lifecycle events all go to callbacks bound to this activity; the
        // two AdCallback instances differ only by their integer argument.
        AdRegistry.load(
            activity = this,
            rewardUrl = crInUrl,
            bannerCallback = AdCallback(this, 0),
            rewardedCallback = RewardedAdCallback(this),
            lifecycleCallback = AdCallback(this, 1)
        )

        // LoadAdBlock runs in lifecycleScope and is cancelled with the activity.
        lifecycleScope.launch(block = LoadAdBlock(this, null))
    }

    /**
     * 发放激励奖励并关闭页面
     */
    fun grantRewardAndFinish() {
        val store = KvStore2.mmkv
        val rewardKey = IntervalController.rewardTimeKey
        // Reward minutes come from the value stored under IntervalController.rewardTimeKey. Zero,
        // a missing value or a finishing activity means nothing is granted, but the activity
        // finishes either way. The plugin service is notified only after the time is saved and
        // only when the service is available.
        val rewardTime = KvStore2.getLong(rewardKey, 0L)
        if (rewardTime > 0L && !isFinishing && !isDestroyed) {
            saveUnlockTime(rewardTime)

            // 通知插件服务已获得激励奖励
            val service = PluginModifierService.get()
            if (service != null) {
                service.notifyTranslationRewardAdAdded()
            }
        }

        finish()
    }

    /**
     * 关闭加载对话框
     */
    fun dismissLoadingDialog() {
        // Does nothing without a dialog. Exceptions from dismiss are logged rather than thrown, so
        // onDestroy can carry on.
        val dialog = loadingDialog ?: return
        try {
            if (!isFinishing && !isDestroyed && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            Log.w(TAG, "dismiss loading dialog failed: ${e.message}")
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        loadingDialog = null

        // The registered unit is released, and the holder's reference is set to null.
        val adHolder = AdRegistry.current
        if (adHolder != null) {
            val unit = adHolder.unit
            if (unit != null) {
                unit.release()
            }
            adHolder.unit = null
        }

        super.onDestroy()
    }

    /**
     * 领取翻译时间奖励
     */
    suspend fun receiveTranslateReward(): Long? {
        // Returns the reward only on success with a positive value. A null or non-positive value
        // gives null, and so does any failure, which is also logged.
        val params = PublicParamsUtils.getPublicParams()
        val result = safeApiCall(ReceiveTranslateBlock(params, null))
        return when (result) {
            is ApiResult.Success -> {
                val reward = result.data
                if (reward != null && reward > 0) reward else null
            }
            is ApiResult.Failure -> {
                Log.w(TAG, "receiveTranslate failed: ${result.error.message}")
                null
            }
        }
    }

    /**
     * 拉取解锁翻译时间
     */
    suspend fun fetchUnlockAd(): Long? {
        // Returns the entity's time only on success with a non-null entity and a positive time;
        // otherwise it returns null, logging failures.
        val params = OverseasPublicParamsUtils.getPublicDeviceParamsString(this)
        val result = AdUnlockService.unlockAd(params)
        return when (result) {
            is ApiResult.Success -> {
                val entity = result.data
                if (entity != null && entity.time > 0) entity.time else null
            }
            is ApiResult.Failure -> {
                Log.w(TAG, "unlockAd failed: ${result.error.message}")
                null
            }
        }
    }
}

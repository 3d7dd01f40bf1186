/*
 * Drives the launch screen: it inflates the splash layout, asks for privacy consent on first run,
 * and once consent is stored starts background work and waits for an ad configuration before
 * opening MainActivity. After consent, startBackgroundTasks queues a login worker when needed,
 * builds request parameters with the version, package name and signing fingerprint, and asks
 * SplashViewModel for ad info. Each collected ad info either starts a countdown sized by its
 * splash time or marks the config as failed. The flags adConfigReady, adConfigFailed, isResumed
 * and navigatedToMain work together: onAdConfigFailed only navigates while the activity is
 * resumed, and navigateToMain starts MainActivity at most once.
 */
package com.torvenix.aitranslation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.AdvInfoEntity
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.service.LoginWorker
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.core.ActivitySplashBinding
import app.core.AppConfig
import app.core.AppContextHolder
import app.core.BaseBindingActivity
import app.core.UpdateDialog
import app.core.LinkClickableSpan
import app.core.KvStore2
import app.core.SplashAdLoader
import app.core.SplashCountDownTimer
import app.core.SplashViewModel
import app.core.StatusBarUtils
import app.core.StringFogDecoder
import app.core.setOnSingleClickListener
import androidx.viewbinding.ViewBindings

/**
 * 启动页：开屏广告倒计时、隐私协议首次授权、静默登录。
 */
class SplashActivity : BaseBindingActivity() {

    /**
     * Source of the splashShown and advInfo flows that the collectors below copy into this
     * activity's fields.
     */
    val viewModel by viewModels<SplashViewModel>()

    /**
     * Builds the binding by hand. Each required child is looked up in turn, and missingId is
     * updated before each lookup. If a view is absent, the thrown NullPointerException carries
     * that view's resource name; for example, when only splash_container is missing, its name is
     * reported.
     */
    override fun createBinding(inflater: LayoutInflater): ActivitySplashBinding {
        val fog = StringFogDecoder.stringFog
        val view = inflater.inflate(R.layout.activity_splash, null, false)
        var missingId = R.id.adv_open_time_tv
        val advOpenTimeTv = ViewBindings.findChildViewById<View>(view, R.id.adv_open_time_tv) as AppCompatTextView?
        if (advOpenTimeTv != null) {
            val root = view as FrameLayout
            val splashContainer = ViewBindings.findChildViewById<View>(view, R.id.splash_container) as FrameLayout?
            if (splashContainer != null) {
                // The FrameLayout root is passed as both the first and the third argument.
                return ActivitySplashBinding(root, advOpenTimeTv, root, splashContainer)
            }
            missingId = R.id.splash_container
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(fog.decrypt(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    /**
     * Copies the view model's splashShown flow into the field of the same name for as long as the
     * lifecycle scope lives.
     */
    override fun onViewBound() {
        lifecycleScope.launch {
            viewModel.splashShown.collect { shown -> splashShown = shown }
        }
    }

    /**
     * Sets the status bar color to 0 and lays content out under it with light-status-bar styling.
     * If consent is stored, background work starts right away; otherwise the consent dialog is
     * shown, and its positive button stores consent and starts the same work.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, 0)

        if (!isFinishing) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        if (KvStore2.getBoolean(AppConfig.KEY_PRIVACY_AGREED)) {
            startBackgroundTasks()
        } else {
            // Prevents a second dialog when setupViews runs again while one is already showing;
            // the dismiss listener below clears privacyDialog.
            if (privacyDialog?.isShowing != true) {
                val dialog = UpdateDialog(this, 0, false)
                val fog = StringFogDecoder.stringFog
                val title = getString(R.string.splash_privacy_title)
                val dialogBinding = dialog.binding
                dialogBinding.titleView.text = title
                val privacyPolicy = getString(R.string.splash_privacy_policy)
                val userAgreement = getString(R.string.splash_user_agreement)
                val privacyMessage = getString(
                    R.string.splash_privacy_message,
                    privacyPolicy,
                    userAgreement
                )
                // Both agreement names become tappable links that include their surrounding 《》
                // marks; see applyLinkSpan.
                val message = SpannableString(privacyMessage)
                message.applyLinkSpan(
                    privacyMessage,
                    privacyPolicy,
                    fog.decrypt(byteArrayOf(), byteArrayOf())
                )
                message.applyLinkSpan(
                    privacyMessage,
                    userAgreement,
                    fog.decrypt(byteArrayOf(), byteArrayOf())
                )
                dialogBinding.messageView.text = message
                // LinkMovementMethod is what lets the clickable spans receive taps, and the
                // transparent highlight color hides the background drawn behind a pressed link.
                dialogBinding.messageView.movementMethod = LinkMovementMethod.getInstance()
                dialogBinding.messageView.highlightColor = Color.TRANSPARENT
                // Declining closes the screen without storing consent, so the flag stays false and
                // the dialog path is taken again on the next launch.
                dialog.setNegativeButton(getString(R.string.splash_cancel)) { finish() }
                dialog.setPositiveButton(getString(R.string.splash_agree), null) {
                    // Consent is stored before the work starts, so later reads of this key,
                    // including the one in the application's onCreate, take the agreed path.
                    KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED)
                    startBackgroundTasks()
                }
                // Because the dialog is not cancelable, back presses and outside taps cannot
                // dismiss it without a choice.
                dialog.setCancelable(false)
                dialog.setOnDismissListener {
                    // The field is cleared only if it still refers to this dialog, so a newer
                    // dialog's reference is not lost.
                    if (privacyDialog === dialog) {
                        privacyDialog = null
                    }
                }
                dialog.show()
                privacyDialog = dialog
            }
        }
    }

    private var privacyDialog: UpdateDialog? = null

    /**逐段为隐私弹窗中的协议名称添加书名号点击事件。*/
    fun SpannableString.applyLinkSpan(
        fullText: String,
        linkText: String,
        url: String
    ) {
        // Only the first occurrence of linkText is linked, and the span widens to take in an
        // adjacent 《 and 》. Example: in 请阅读《隐私政策》 with linkText 隐私政策, indexOf gives 4 and start
        // becomes 3; end is 8 and becomes 9, so the span covers 《隐私政策》.
        var start = fullText.indexOf(linkText)
        // If the text is not found, no span is set.
        if (start < 0) return
        if (start > 0 && fullText[start - 1] == '《') {
            start--
        }
        var end = fullText.indexOf(linkText) + linkText.length
        if (end < fullText.length && fullText[end] == '》') {
            end++
        }
        // With exclusive bounds, text later inserted at either edge is not part of the link.
        setSpan(LinkClickableSpan(url, this@SplashActivity, 2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 同意隐私协议后执行：
     * 1. 未登录时排队静默登录任务（需联网，线性退避）
     * 2. 拼装公共参数（版本号、包名、签名指纹）发起请求
     * 3. 收集广告配置
     */
    fun startBackgroundTasks() {
        val fog = StringFogDecoder.stringFog
        // The login work is queued only while the boolean stored under this key is false. It
        // requires a connected network, and under LINEAR backoff each retry waits 10 seconds times
        // the attempt count.
        if (!KvStore2.getBoolean(fog.decrypt(byteArrayOf(), byteArrayOf()))) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<LoginWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .addTag("login_work")
                .build()
            // Under the unique name login_work, REPLACE cancels any pending login request, so
            // repeated calls leave a single queued worker.
            WorkManager.getInstance(this)
                .enqueueUniqueWork("login_work", ExistingWorkPolicy.REPLACE, workRequest)
        }
        // Config preloading is tied to the view model's scope rather than the activity's lifecycle
        // scope.
        viewModel.viewModelScope.launch {
            SplashViewModel.preloadConfig()
        }
        val splashViewModel = viewModel
        // The public parameters gain a fixed pair here, plus the version, package and signature
        // entries added below, before the map is sent.
        val params = PublicParamsUtils.getPublicParams()
        params[fog.decrypt(byteArrayOf(), byteArrayOf())] =
            fog.decrypt(byteArrayOf(), byteArrayOf())

        val versionKey = fog.decrypt(byteArrayOf(), byteArrayOf())
        val context = AppContextHolder.get()
        // If the package is not found, the version code is 0 instead of an exception.
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
        params[versionKey] = versionCode.toString()

        val packageKey = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        val packageContext = AppContextHolder.get()
        // Any exception leaves the package name empty.
        val packageName = try {
            packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        params[packageKey] = packageName

        // 签名指纹：大写十六进制，冒号分隔
        val signatureKey = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        val signatureContext = AppContextHolder.get()
        val signature: String? = try {
            val signatures = signatureContext.packageManager
                .getPackageInfo(signatureContext.packageName, PackageManager.GET_SIGNATURES)
                .signatures
            // Only the first signature is hashed.
            val signatureBytes = if (signatures != null) signatures[0]?.toByteArray() else null
            val digest = MessageDigest.getInstance("").digest(signatureBytes)
            val buffer = StringBuffer()
            for (value in digest) {
                // Masking with 0xff maps a negative byte into 0..255 before formatting; for
                // example, -1 becomes FF instead of a sign-extended value. Single hex digits get a
                // leading 0.
                val hex = Integer.toHexString(value.toInt() and 0xff).uppercase(Locale.US)
                if (hex.length == 1) {
                    buffer.append("0")
                }
                buffer.append(hex)
                buffer.append(":")
            }
            // Each byte appends a colon, so dropping the last character gives, for example, 0A:FF
            // for the bytes 0x0A and 0xFF.
            buffer.toString().dropLast(1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        // If either caught failure occurred, the signature entry is an empty string.
        params[signatureKey] = signature ?: ""
        // requestAdvInfo runs with the finished map, and its result arrives through the advInfo
        // flow collected below.
        splashViewModel.viewModelScope.launch {
            splashViewModel.requestAdvInfo(params)
        }

        lifecycleScope.launch {
            // Each emission is stored first. An entry without an image URL counts as a failed
            // config and may navigate right away; otherwise the countdown starts with the
            // configured splash time, or 0 when none is given.
            viewModel.advInfo.collect { info ->
                advInfo = info
                if (info?.image?.imageUrl.isNullOrEmpty()) {
                    adConfigFailed = true
                    onAdConfigFailed()
                    return@collect
                }
                adConfigReady = true
                startAdCountdown(info?.config?.splashTime ?: 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any countdown that is still running when the activity is destroyed.
        countDownTimer?.cancel()
        System.gc()
    }

    /**
     * Tracks foreground state; onAdConfigFailed reads it to decide whether to navigate.
     */
    private var isResumed: Boolean = false
    override fun onPause() {
        super.onPause()
        // MobclickAgent page tracking runs only when analytics is enabled, matching the check in
        // onResume.
        if (AppConfig.isAnalyticsEnabled()) {
            MobclickAgent.onPause(this)
        }
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        if (AppConfig.isAnalyticsEnabled()) {
            MobclickAgent.onResume(this)
        }
        isResumed = true
        // If the ad config settled while the activity was paused, returning to the foreground
        // navigates through onAdConfigFailed, which now sees isResumed as true.
        if (adConfigReady || adConfigFailed) {
            onAdConfigFailed()
        }
    }

    /**
     * Set by the advInfo collector: ready when an image URL arrived, failed when it did not.
     */
    private var adConfigReady: Boolean = false
    private var adConfigFailed: Boolean = false

    // 广告配置失败：仅在页面可见时跳转主页
    fun onAdConfigFailed() {
        // When the activity is paused, this call does nothing; onResume calls it again once either
        // flag is set.
        Log.w(logTag, "ad config callback failed: null")
        if (isResumed) {
            navigateToMain()
        }
    }

    /**
     * Ensures that the countdown, the click listener and the resume path start MainActivity at
     * most once between them.
     */
    private var navigatedToMain = false

    fun navigateToMain() {
        if (navigatedToMain) return
        navigatedToMain = true

        // The countdown is cancelled before MainActivity starts and this activity finishes.
        countDownTimer?.cancel()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private var splashAd: SplashAdLoader? = null
    private var advInfo: AdvInfoEntity? = null
    private var splashShown = false

    /**
     * Created by startAdCountdown and cancelled in navigateToMain and onDestroy.
     */
    private var countDownTimer: SplashCountDownTimer? = null

    companion object {
        /**
         * Tag for the warning logged in onAdConfigFailed.
         */
        val logTag: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())

        /**
         * This extension lives in the companion, still inside the class, so it can reach the
         * activity's private fields. When any network reports CONNECTED, it starts a countdown
         * built from openTimeInterval seconds converted to milliseconds (5 becomes 5000).
         * Otherwise it calls onAdConfigFailed unless adConfigReady is set. In both cases, a
         * single-click listener on advOpenTimeTv lets the user go straight to main.
         */
        fun SplashActivity.startAdCountdown(openTimeInterval: Int) {
            // 检查网络连接状态
            val networkInfo =
                (AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworkInfo
            var isConnected = false
            // 遍历网络信息数组以检查是否已连接
            for (info in networkInfo) {
                if (NetworkInfo.State.CONNECTED == info.state) {
                    isConnected = true
                    break
                }
            }
            // 根据网络连接状态进行相应的处理
            if (isConnected) {
                // 启动计数器
                countDownTimer = SplashCountDownTimer(this, openTimeInterval * 1000)

                countDownTimer?.start()
            } else {
                // 如果网络未连接，尝试跳转到主界面
                if (!adConfigReady) {
                    onAdConfigFailed()
                }
            }

            // 设置按钮点击事件
            (binding as ActivitySplashBinding).advOpenTimeTv.setOnSingleClickListener {
                navigateToMain()
            }
        }
    }
}

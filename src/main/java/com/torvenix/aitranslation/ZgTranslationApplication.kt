/*
 * Sets up the process. attachBaseContext forces Simplified Chinese as the app locale and publishes
 * the application through AppContextHolder; onCreate then initializes MMKV, logging, the network
 * runtime and global services, in that order. Analytics, translation setup and the loader factory
 * are initialized only in the main process, and only when analytics is enabled. Sandbox lifecycle
 * callbacks are registered only when the privacy flag written by SplashActivity is already stored.
 * The companion holds the instance and toggleState as static fields.
 */
package com.torvenix.aitranslation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.feature.translation.TranslationInitializer
import com.torvenix.translation.common.sandbox.GameLifecycleCallBackImpl
import com.tencent.mmkv.MMKV
import java.util.Locale
import app.core.AnalyticsHelper
import app.core.AppConfig
import app.core.AppLogger
import app.core.AppNetworkConfig
import app.core.AppContextHolder
import app.core.DefaultLoaderFactory
import app.core.DefaultService
import app.core.GlobalCallback
import app.core.GlobalConfig
import app.core.LanguageManager
import app.core.LifecycleCallbackAdapter
import app.core.LoaderRegistry
import app.core.KvStore2
import app.core.ProcessUtils
import app.core.SandboxLifecycle
import app.core.SandboxStateListener
import app.core.ServiceRegistry
import app.core.StartupInitializer
import app.core.StringFogDecoder
import timber.log.Timber

class ZgTranslationApplication : Application() {

    /**
     * Hands the localized context to the framework's attachBaseContext, then installs this
     * application in AppContextHolder.
     */
    fun attachContext(context: Context) {
        super.attachBaseContext(context)
        AppContextHolder.install(this)
    }

    /**
     * Sets both the JVM default locale and the context configuration, so resources and
     * locale-sensitive formatting use Simplified Chinese whatever the device setting is.
     */
    override fun attachBaseContext(base: Context) {
        val locale = Locale.SIMPLIFIED_CHINESE
        LanguageManager.currentLocale = locale
        Locale.setDefault(locale)
        var context = base
        val currentLocale = LanguageManager.currentLocale
        if (currentLocale != null) {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(currentLocale)
            configuration.setLocales(LocaleList(currentLocale))
            // The wrapped context is the one attached, so resource lookups through the application
            // use this locale.
            context = context.createConfigurationContext(configuration)
        }
        attachContext(context)
        AppContextHolder.install(this)
    }

    /**
     * Must run first in onCreate: it calls the framework onCreate, publishes instance and
     * initializes MMKV under filesDir before the rest of onCreate runs.
     */
    fun initCore() {
        super.onCreate()
        instance = this
        // A toggleState of 1 stays 1, and any other value becomes 2; for example, 0 becomes 2.
        toggleState = if (toggleState != 1) 2 else 1
        MMKV.initialize(this, filesDir.absolutePath)
    }

    override fun onCreate() {
        initCore()
        // 只初始化一次日志：清空已有 Tree 后重新种植
        if (!AppLogger.initialized) {
            val forest = Timber.Forest
            Timber.uprootAll()
            val tree: Timber.Tree = Timber.DebugTree()
            if (tree === forest) {
                throw IllegalArgumentException("Cannot plant Timber into itself.")
            }
            Timber.plant(tree)
            AppLogger.initialized = true
        }
        val config = AppNetworkConfig.config
        // The network runtime is initialized before the startup message, which logs the configured
        // base URL.
        NetworkRuntime.initialize(config, false)
        val tag = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        val message = "Domestic runtime initialized on " + config.baseUrl
        val forest = Timber.Forest
        forest.tag(tag)
        forest.i(message)
        GlobalConfig.callback = GlobalCallback(0)
        ServiceRegistry.service = DefaultService()
        StartupInitializer.init(this)
        if (ProcessUtils.isMainProcess(this)) {
            if (AppConfig.isAnalyticsEnabled()) {
                AnalyticsHelper.preInit()
                AnalyticsHelper.init(this)
                AnalyticsHelper.configure()
                AnalyticsHelper.start()
                TranslationInitializer().init(this)
                // The factory is replaced while holding the lock on LoaderRegistry.INSTANCE, so
                // code that synchronizes on the same object sees the swap as a whole.
                synchronized(LoaderRegistry.INSTANCE) {
                    LoaderRegistry.factory = DefaultLoaderFactory(24)
                }
            }
        }

        // This flag is read once, when onCreate runs, so this code registers the sandbox callbacks
        // only if consent was already stored at that point.
        if (KvStore2.getBoolean(AppConfig.KEY_PRIVACY_AGREED)) {
            // 初始化游戏生命周期回调组件
            SandboxLifecycle.callback = LifecycleCallbackAdapter(GameLifecycleCallBackImpl())
            SandboxLifecycle.stateListener = SandboxStateListener(this, 2)
        }
    }

    companion object {
        @JvmField
        var toggleState: Int = 1

        @JvmField
        var instance: ZgTranslationApplication? = null
    }
}

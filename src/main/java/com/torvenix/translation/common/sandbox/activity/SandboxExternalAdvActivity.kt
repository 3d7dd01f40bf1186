/*
 * Shows a transparent full-screen activity for an externally launched ad. The context is wrapped
 * with the app's selected locale, the status bar is set white with dark icons and layout drawn
 * behind it, and a transparent FrameLayout becomes the content. When an ad holder is registered,
 * the ad SDK is initialized with the application context. The ad flow then runs as a coroutine
 * bound to this activity's lifecycle.
 */
package com.torvenix.translation.common.sandbox.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import app.core.AdRegistry
import app.core.AdSdkInitializer
import app.core.AppContextHolder
import app.core.BaseActivity
import app.core.LanguageManager
import app.core.SandboxAdvLaunchJob
import app.core.StatusBarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 外部广告页（透明背景）
 */
class SandboxExternalAdvActivity : BaseActivity() {

    /**
     * With a locale from LanguageManager, resources come from a copy of the incoming configuration
     * with that locale as the only list entry. Without one, the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LanguageManager.currentLocale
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

        val appCtx = AppContextHolder.getContext()
        if (AdRegistry.current != null) {
            val applicationContext = appCtx.applicationContext
            AdSdkInitializer.init(applicationContext.applicationContext)
        }
        // SandboxAdvLaunchJob runs in lifecycleScope, so destroying the activity cancels it.
        lifecycleScope.launch(block = SandboxAdvLaunchJob(this, null) as suspend CoroutineScope.() -> Unit)
    }
}

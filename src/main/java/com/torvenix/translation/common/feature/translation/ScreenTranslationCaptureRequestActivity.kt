/*
 * Asks for screen-capture permission through the platform MediaProjection prompt and hands the
 * result to ScreenTranslationOverlayService.handleCaptureResult. It finishes as soon as a result
 * arrives or the prompt cannot be started.
 */
package com.torvenix.translation.common.feature.translation

import android.content.Context
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.LocaleList
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.core.LanguageManager

import com.torvenix.qingyi.R

internal class ScreenTranslationCaptureRequestActivity : AppCompatActivity() {
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; the callback runs for both granted and refused results.
     */
    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ScreenTranslationOverlayService.handleCaptureResult(this, result)
        finish()
    }

    /**
     * Applies the locale from LanguageManager to this activity's resources so its toasts use the
     * app language; a null locale keeps the system configuration.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LanguageManager.currentLocale
        if (locale == null) {
            super.attachBaseContext(newBase)
            return
        }
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val projectionManager = getSystemService(MediaProjectionManager::class.java)
        val intent = projectionManager?.createScreenCaptureIntent()
        if (intent == null) {
            Toast.makeText(this, R.string.translation_screen_capture_unavailable, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // A failure to launch shows the same toast and closes the activity instead of crashing.
        runCatching { captureLauncher.launch(intent) }
            .onFailure {
                Toast.makeText(this, R.string.translation_screen_capture_unavailable, Toast.LENGTH_SHORT).show()
                finish()
            }
    }
}

package app.core

import android.Manifest
import android.content.Context
import android.media.projection.MediaProjectionManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.torvenix.aitranslation.MainActivity
import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.qingyi.R
import kotlinx.coroutines.launch

/**
 * The home's screen-translation controller (MainActivity.splashController): a requested translation
 * waits for the overlay permission (OverlayPermissionCallback) and the screen-capture consent
 * (CaptureGrantCallback), then starts through ScreenTranslationBootstrap.
 */
class ScreenTranslationController(@JvmField val activity: MainActivity) {
    @JvmField
    val context: Context = activity

    @JvmField
    val helper = ScreenTranslationBootstrap(activity.application as ZgTranslationApplication)

    @JvmField
    var pendingRequest: PendingRequest? = null

    private val captureLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CaptureGrantCallback(this))

    /** Asks for a translation of the screen in mode; it starts once the overlay may be drawn. */
    fun startTranslation(mode: ScanMode, source: LanguagePair, target: LanguagePair) {
        pendingRequest = PendingRequest(mode, source, target, false)
        val permissions = arrayListOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
        // the overlay permission is only granted on the system's settings page, which the guide explains
        if (Settings.canDrawOverlays(activity)) {
            OverlayPermissionCallback(this).onOverlayGranted(permissions, true)
        } else {
            OverlayPermissionCallback(this).onOverlayDenied(permissions, true)
        }
    }

    /** Asks for the capture consent while none is held, else starts the pending translation. */
    fun startCapture() {
        val request = pendingRequest ?: return
        if (CaptureSession.result == null) {
            val intent = activity.getSystemService(MediaProjectionManager::class.java)?.createScreenCaptureIntent()
            if (intent == null) {
                pendingRequest = null
                Toast.makeText(activity, R.string.translation_screen_capture_unavailable, Toast.LENGTH_SHORT).show()
                return
            }
            captureLauncher.launch(intent)
            return
        }
        pendingRequest = null
        val packageInstalled = PackageChecks.isPackageInstalled(activity)
        activity.lifecycleScope.launch {
            helper.startScreenTranslation(request.mode, request.sourceLanguage, request.targetLanguage, packageInstalled)
        }
    }
}

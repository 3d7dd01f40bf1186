package com.torvenix.translation.common.feature.translation

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.core.AlwaysOnMode
import app.core.AlwaysOnSettings
import app.core.BlockTranslator
import app.core.CaptureConsentCallback
import app.core.CaptureSession
import app.core.CaptureOutcome
import app.core.CapturedBitmap
import app.core.EmptyKey
import app.core.ErrorInfo
import app.core.LanguageDetector
import app.core.OverlayLanguageDetectorFactory
import app.core.KvStore2
import app.core.LanguagePair
import app.core.LanguageRegistry
import app.core.LatestImageFetcher
import app.core.ModeRepository
import app.core.OverlayHideTask
import app.core.OverlayMode
import app.core.OverlayPackRepositoryFactory
import app.core.OverlayPayload
import app.core.OverlayPositionTask
import app.core.OverlayScanLambda
import app.core.OverlayServiceStarter
import app.core.PersistedScreenTranslationSession
import app.core.RealtimeTranslationReporter
import app.core.ScanMode
import app.core.ScreenCaptureTask
import app.core.ScreenTranslationTextResult
import app.core.ScreenTranslator
import app.core.ServiceProvider
import app.core.copy
import app.core.TranslateOverlayAction
import app.core.TranslationModelPreparer
import app.core.TranslationOverlayView
import app.core.TranslatorModeStore
import app.core.DomesticTranslatorMode
import app.core.OverseasTranslatorMode
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen-translation overlay service. Started by the home screen's launcher (through
 * ScreenTranslationBootstrap) or again by the capture-request screen once the user has consented,
 * in one of two modes: LIVE keeps capturing the screen and translating what it shows, SINGLE_SHOT
 * translates one capture. It holds the MediaProjection consent (CaptureSession), captures frames
 * through an ImageReader on a virtual display, recognises and translates their text with
 * ScreenTranslator (ML Kit offline, the self-hosted packs in the domestic market, or the backend's
 * AI translation when the translator settings choose AI), and draws the result over the screen with
 * TranslationOverlayView. A small floating toolbar and the notification's actions pause, resume and
 * stop it. The translator settings (display and hide modes, hide delay, background alpha) are read
 * at start and again whenever the settings screen publishes a change or sends its refresh intent.
 */
class ScreenTranslationOverlayService : LifecycleService() {

    /** Whether one of the app's own screens is in front: the screen is then not captured. */
    @JvmField
    var isForeground: Boolean = false

    @JvmField
    var currentMode: ScanMode = ScanMode.LIVE

    @JvmField
    var sourceLanguage: LanguagePair? = null

    @JvmField
    var targetLanguage: LanguagePair? = null

    /** Captures tried for the frame being taken now. */
    @JvmField
    var captureAttempts: Int = 0

    /** A frame is being captured (the overlay and toolbar are hidden meanwhile). */
    @JvmField
    var captureActive: Boolean = false

    @JvmField
    var paused: Boolean = false

    /** The OCR and translation engine. */
    @JvmField
    val dimensionLazy: Lazy<Any> = lazy(ServiceProvider(this, 1))

    private val notificationManagerLazy: Lazy<Any> = lazy(ServiceProvider(this, 0))
    private val windowManagerLazy: Lazy<Any> = lazy(ServiceProvider(this, 6))
    private val displayManagerLazy: Lazy<Any> = lazy(ServiceProvider(this, 7))
    private val packRepositoryLazy: Lazy<Any> = lazy(OverlayPackRepositoryFactory())
    private val detectorLazy: Lazy<Any> = lazy(OverlayLanguageDetectorFactory())

    /** The translator settings as last read. */
    @JvmField
    var displayMode: OverlayMode = OverlayMode.FULL_OVERLAY

    @JvmField
    var hideMode: AlwaysOnMode = AlwaysOnMode.ALWAYS_ON

    @JvmField
    var hideAfterMs: Int = AlwaysOnSettings.DEFAULT_HIDE_AFTER_MS

    /** The results shown last, and when. */
    @JvmField
    var lastResults: List<ScreenTranslationTextResult> = emptyList()

    @JvmField
    var resultShownAtMillis: Long = 0L

    private var projection: MediaProjection? = null
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var overlayView: TranslationOverlayView? = null
    private var toolbarView: View? = null
    private var scanJob: Job? = null
    private var hideJob: Job? = null
    private var translateJob: Job? = null
    private var settingsJob: Job? = null
    private var startedScreens = 0

    private val engine: ScreenTranslator
        get() = dimensionLazy.value as ScreenTranslator

    private val screenTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedScreens++
            isForeground = startedScreens > 0
        }

        override fun onActivityStopped(activity: Activity) {
            startedScreens = (startedScreens - 1).coerceAtLeast(0)
            isForeground = startedScreens > 0
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onCreate() {
        super.onCreate()
        application.registerActivityLifecycleCallbacks(screenTracker)
        reloadSettings()
        // dispatched, not immediate: a settings event is handled after its publisher has stored the settings
        @Suppress("UNCHECKED_CAST")
        settingsJob = lifecycleScope.launch(Dispatchers.Main, block = OverlayServiceStarter(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_START_LIVE -> start(ScanMode.LIVE, intent)
            ACTION_START_SINGLE_SHOT -> start(ScanMode.SINGLE_SHOT, intent)
            ACTION_TRANSLATE_ONCE -> startTranslation2()
            ACTION_PAUSE -> pause()
            ACTION_RESUME -> resume()
            ACTION_STOP -> stopTranslation()
            // the translator settings screen's refresh (its action is a hidden string)
            else -> reloadSettings()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(screenTracker)
        releaseCapture()
        removeWindows()
        super.onDestroy()
    }

    /** Starts (or restarts) translation in [mode] with the languages and texts the intent carries. */
    private fun start(mode: ScanMode, intent: Intent) {
        val source = LanguagePair.fromCode(intent.getStringExtra(EXTRA_SOURCE_LANGUAGE))
        val target = LanguagePair.ENTRIES.firstOrNull { it.code == intent.getStringExtra(EXTRA_TARGET_LANGUAGE) }
            ?: LanguageRegistry.resolveDefault(source)
        val payload = OverlayPayload(
            getString(R.string.screen_translation_notification_title),
            intent.getStringExtra(EXTRA_PRIMARY_TEXT) ?: "",
            intent.getStringExtra(EXTRA_FALLBACK_TEXT) ?: "",
            ErrorInfo(intent.getStringExtra(EXTRA_STATUS_TITLE) ?: "", intent.getStringExtra(EXTRA_STATUS_MESSAGE) ?: "")
        )
        startInForeground(payload)
        sourceLanguage = source
        targetLanguage = target
        currentMode = mode
        paused = false
        updateSession { session ->
            session.copy(
                capturePermissionGranted = CaptureSession.result != null,
                serviceActive = true,
                servicePaused = false,
                lastSessionMode = mode,
                sourceLanguageCode = source.code,
                targetLanguageCode = target.code,
                previewOriginalText = payload.previewOriginalText,
                previewTranslatedText = payload.previewTranslatedText,
                sessionSummary = payload.actionSummary
            )
        }
        if (CaptureSession.result == null) {
            requestCapture()
            return
        }
        lifecycleScope.launch { initialize(source, target, mode) }
    }

    /** Asks the user for the screen-capture consent; the consent screen starts this service again. */
    private fun requestCapture() {
        val request = Intent(this, ScreenTranslationCaptureRequestActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CaptureSession.request = request
        startActivity(request)
    }

    private fun startInForeground(payload: OverlayPayload) {
        val manager = notificationManagerLazy.value as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.screen_translation_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val text = payload.previewTranslatedText.ifBlank { ErrorInfo.render(payload.actionSummary) }
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.screen_translation_notification)
            .setContentTitle(payload.title)
            .setContentText(text)
            .setOngoing(true)
            .addAction(0, getString(R.string.screen_translation_pause), actionIntent(ACTION_PAUSE))
            .addAction(0, getString(R.string.screen_translation_resume), actionIntent(ACTION_RESUME))
            .addAction(0, getString(R.string.screen_translation_stop), actionIntent(ACTION_STOP))
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun actionIntent(action: String): PendingIntent = PendingIntent.getService(
        this, action.hashCode(), Intent(this, ScreenTranslationOverlayService::class.java).setAction(action),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * With the overlay permission: makes the translation models ready, opens the screen capture
     * with the consent held in CaptureSession and starts [mode]: the live loop, or one capture.
     */
    suspend fun initialize(source: LanguagePair, target: LanguagePair, mode: ScanMode) {
        if (!Settings.canDrawOverlays(this)) {
            overlayDenied()
            return
        }
        sourceLanguage = source
        targetLanguage = target
        currentMode = mode
        if (!isDomesticMarket()) {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = TranslationModelPreparer(this, source, null) as suspend CoroutineScope.() -> Unit)
        }
        if (isDomesticMarket()) {
            reportDomesticUsage(this, PublicParamsUtils.getPublicParams())
        }
        openCapture()
        showToolbar()
        when (mode) {
            ScanMode.LIVE -> startTranslation()
            ScanMode.SINGLE_SHOT -> startTranslation2()
        }
    }

    /** Without the overlay permission nothing can be shown: the user is told and guided to it, and the session ends. */
    private fun overlayDenied() {
        Toast.makeText(this, R.string.translation_screen_overlay_denied, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, ScreenTranslationGuideActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        stopTranslation()
    }

    /** The projection, and a virtual display of the screen's size rendering into an ImageReader. */
    private fun openCapture() {
        if (imageReader != null) return
        val grant = CaptureSession.result ?: return
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (displayManagerLazy.value as DisplayManager).getDisplay(android.view.Display.DEFAULT_DISPLAY).getRealMetrics(metrics)
        val manager = getSystemService(MediaProjectionManager::class.java)
        val mediaProjection = manager.getMediaProjection(grant.resultCode, grant.data) ?: return
        val width = metrics.widthPixels.coerceAtLeast(1)
        val height = metrics.heightPixels.coerceAtLeast(1)
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        projection = mediaProjection
        imageReader = reader
        mediaProjection.registerCallback(object : MediaProjection.Callback() {}, null)
        virtualDisplay = mediaProjection.createVirtualDisplay(
            VIRTUAL_DISPLAY_NAME, width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, null
        )
    }

    private fun releaseCapture() {
        scanJob?.cancel()
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        projection?.stop()
        projection = null
        CaptureSession.result = null
    }

    /** Live translation: captures and translates the screen again and again until paused or stopped. */
    fun startTranslation() {
        val source = sourceLanguage ?: return
        val target = targetLanguage ?: return
        currentMode = ScanMode.LIVE
        paused = false
        scanJob?.cancel()
        scanJob = lifecycleScope.launch {
            while (isActive) {
                if (!paused && !isForeground) {
                    @Suppress("UNCHECKED_CAST")
                    (OverlayScanLambda(this@ScreenTranslationOverlayService, source, target, null) as suspend () -> Unit).invoke()
                }
                delay(LIVE_INTERVAL_MS)
            }
        }
    }

    /** One translation of what the screen shows now. */
    fun startTranslation2() {
        val source = sourceLanguage ?: return
        val target = targetLanguage ?: return
        scanJob?.cancel()
        currentMode = ScanMode.SINGLE_SHOT
        lifecycleScope.launch { captureFrame(source, target) }
    }

    /** Captures one frame, the overlay and toolbar hidden meanwhile, and translates it. */
    suspend fun captureFrame(source: LanguagePair, target: LanguagePair) {
        val screenshot = captureWithRetry(true, true, true) ?: return
        translateBitmap(screenshot, source, target)
        captureActive = false
        captureAttempts = 0
        screenshot.recycle()
    }

    /**
     * Takes a frame of the screen: up to three tries when [retry], hiding the result overlay and the
     * toolbar meanwhile when asked. Null when no frame came.
     */
    suspend fun captureWithRetry(hideOverlay: Boolean, hideToolbar: Boolean, retry: Boolean): Bitmap? {
        captureActive = true
        if (hideOverlay) overlayView?.visibility = View.INVISIBLE
        if (hideToolbar) toolbarView?.visibility = View.INVISIBLE
        if (hideOverlay || hideToolbar) delay(WINDOW_HIDE_DELAY_MS)
        val tries = if (retry) CAPTURE_TRIES else 1
        var bitmap: Bitmap? = null
        captureAttempts = 0
        while (bitmap == null && captureAttempts < tries) {
            captureAttempts++
            val state = captureOnce()
            if (state is CapturedBitmap) bitmap = state.bitmap else if (captureAttempts < tries) delay(RETRY_DELAY_MS)
        }
        if (hideToolbar) toolbarView?.visibility = View.VISIBLE
        if (bitmap == null && hideOverlay && lastResults.isNotEmpty()) overlayView?.visibility = View.VISIBLE
        if (bitmap == null) captureActive = false
        return bitmap
    }

    private suspend fun captureOnce(): CaptureOutcome {
        val reader = imageReader ?: return EmptyKey.INSTANCE
        @Suppress("UNCHECKED_CAST")
        val image = withContext(Dispatchers.IO, LatestImageFetcher(reader, null) as suspend CoroutineScope.() -> Image?)
            ?: return EmptyKey.INSTANCE
        return image.use { CapturedBitmap(toBitmap(it)) }
    }

    private fun toBitmap(image: Image): Bitmap {
        val plane = image.planes[0]
        val pixelStride = plane.pixelStride
        val rowPadding = plane.rowStride - pixelStride * image.width
        val padded = Bitmap.createBitmap(image.width + rowPadding / pixelStride, image.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        if (padded.width == image.width) return padded
        val cropped = Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        padded.recycle()
        return cropped
    }

    /**
     * Recognises and translates the text of [bitmap] (a copy is kept, so the caller may recycle it)
     * and shows the result over the screen. The job ends with the result shown, or fails.
     */
    fun translateBitmap(bitmap: Bitmap, source: LanguagePair, target: LanguagePair): Job {
        val screenshot = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        translateJob?.cancel()
        val job = lifecycleScope.launch {
            val resolvedSource = if (source == LanguagePair.AUTO) detectLanguage(screenshot) ?: return@launch else source
            val aiMode = isAiMode(currentMode)
            if (!aiMode && isDomesticMarket()) ensurePacks(resolvedSource, target)
            @Suppress("UNCHECKED_CAST")
            val results = engine.recognizeAndTranslate(
                screenshot, resolvedSource, target, isDomesticMarket(),
                TranslateOverlayAction(if (aiMode) currentMode else null, this@ScreenTranslationOverlayService, screenshot, resolvedSource, target, null)
            ) as List<ScreenTranslationTextResult>
            showResults(results, screenshot.width, screenshot.height, true)
        }
        translateJob = job
        return job
    }

    /** The language of the screen's text when the source is AUTO, as image translation names it. */
    private suspend fun detectLanguage(screenshot: Bitmap): LanguagePair? {
        val tag = runCatching { (detectorLazy.value as LanguageDetector).detect(screenshot) }
            .onFailure { Log.w(TAG, "language detection failed: ${it.message}") }
            .getOrNull() ?: return null
        val code = tag.lowercase().replace('_', '-').substringBefore('-')
        return LanguagePair.targetLanguages.firstOrNull { it.code == code }
    }

    /** The domestic market's self-hosted packs of both languages, downloaded when missing. */
    private suspend fun ensurePacks(source: LanguagePair, target: LanguagePair) {
        val repository = packRepositoryLazy.value as SelfHostedTranslationLanguagePackRepository
        val onMissing: (LanguagePair) -> Unit = { Log.w(TAG, "language pack missing: ${it.code}") }
        repository.downloadMissingPacks(this, source, target, onMissing)
    }

    /**
     * The AI translation of the blocks that the engine hasn't translated from its cache, through the
     * market's translate-mt endpoint; a block the server leaves out keeps no translation. The list
     * is updated in place and shown as it is.
     */
    suspend fun translateRemotely(
        items: MutableList<ScreenTranslationTextResult>,
        screenshot: Bitmap,
        source: LanguagePair,
        target: LanguagePair
    ) {
        val pending = items.withIndex().filter { it.value.translatedText.isNullOrBlank() }
        if (pending.isEmpty()) return
        val translations = BlockTranslator.translateRemote(pending.map { it.value }, source, target)
        pending.forEachIndexed { index, entry ->
            val translated = translations[index].translatedText
            if (!translated.isNullOrBlank()) {
                items[entry.index] = ScreenTranslationTextResult.`copy$default`(entry.value, translated, null, 4)
            }
        }
        withContext(Dispatchers.Main) { showResults(items.toList(), screenshot.width, screenshot.height, false) }
    }

    /**
     * Keeps the results and the first line's preview in the session, then draws them over the
     * screen; in the hide-after mode the overlay hides again after the set delay.
     */
    fun showResults(results: List<ScreenTranslationTextResult>, sourceWidth: Int, sourceHeight: Int, isFinal: Boolean) {
        lastResults = results
        val first = results.firstOrNull()
        if (first != null) {
            updateSession { session ->
                session.copy(
                    resultOverlayVisible = true,
                    previewOriginalText = first.sourceText,
                    previewTranslatedText = first.translatedText ?: ""
                )
            }
        }
        val view = overlayView ?: createOverlay()
        view.setTranslations(results, sourceWidth, sourceHeight, isFinal, displayMode, isAiMode(currentMode))
        view.visibility = View.VISIBLE
        resultShownAtMillis = System.currentTimeMillis()
        if (hideMode == AlwaysOnMode.HIDE_AFTER) {
            hideJob?.cancel()
            @Suppress("UNCHECKED_CAST")
            hideJob = lifecycleScope.launch(block = OverlayHideTask(hideAfterMs.toLong(), this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun createOverlay(): TranslationOverlayView {
        val view = TranslationOverlayView(this)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, overlayWindowType(),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        (windowManagerLazy.value as WindowManager).addView(view, params)
        view.post(OverlayPositionTask(view))
        overlayView = view
        return view
    }

    /** The floating toolbar: live translation, one translation, hide the result, hide the toolbar, settings. */
    private fun showToolbar() {
        if (toolbarView != null) return
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(TOOLBAR_BACKGROUND)
            addView(toolbarButton(R.string.screen_translation_live, ServiceProvider(this@ScreenTranslationOverlayService, 2)))
            addView(toolbarButton(R.string.screen_translation_single, ServiceProvider(this@ScreenTranslationOverlayService, 3)))
            addView(toolbarButton(R.string.screen_translation_hide_result, ServiceProvider(this@ScreenTranslationOverlayService, 5)))
            addView(toolbarButton(R.string.screen_translation_hide_toolbar, ServiceProvider(this@ScreenTranslationOverlayService, 4)))
            addView(TextView(this@ScreenTranslationOverlayService).apply {
                setText(R.string.screen_translation_settings)
                setTextColor(android.graphics.Color.WHITE)
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener { openSettings() }
            })
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayWindowType(),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
        (windowManagerLazy.value as WindowManager).addView(bar, params)
        toolbarView = bar
    }

    private fun toolbarButton(label: Int, action: ServiceProvider): TextView = TextView(this).apply {
        setText(label)
        setTextColor(android.graphics.Color.WHITE)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { action.invoke() }
    }

    @Suppress("DEPRECATION")
    private fun overlayWindowType(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
        WindowManager.LayoutParams.TYPE_PHONE
    }

    /** The translator settings screen, over whatever app is in front; it refreshes this service when it closes. */
    fun openSettings() {
        startActivity(Intent(this, TranslatorSettingsDialogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun hideToolbar() {
        toolbarView?.visibility = View.GONE
    }

    /** Hides the translation result until the next one. */
    fun hideOverlay() {
        hideJob?.cancel()
        overlayView?.visibility = View.GONE
        lastResults = emptyList()
        updateSession { session -> session.copy(resultOverlayVisible = false) }
    }

    fun pause() {
        paused = true
        overlayView?.visibility = View.GONE
        updateSession { session -> session.copy(servicePaused = true) }
    }

    fun resume() {
        paused = false
        updateSession { session -> session.copy(servicePaused = false) }
        if (currentMode == ScanMode.LIVE && scanJob?.isActive != true) startTranslation()
    }

    /** Ends the session: no capture, no windows, the service stops. */
    fun stopTranslation() {
        releaseCapture()
        removeWindows()
        updateSession { session -> session.copy(serviceActive = false, servicePaused = false, resultOverlayVisible = false) }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun removeWindows() {
        hideJob?.cancel()
        val windows = listOfNotNull(overlayView, toolbarView)
        overlayView = null
        toolbarView = null
        if (windows.isNotEmpty()) {
            val manager = windowManagerLazy.value as WindowManager
            windows.forEach { runCatching { manager.removeView(it) } }
        }
    }

    /** Reads the translator settings: display mode, hide mode and delay (the alpha is read when drawing). */
    fun reloadSettings() {
        val settings = AlwaysOnSettings.load()
        displayMode = settings.displayMode
        hideMode = settings.displayTimeMode
        hideAfterMs = settings.hideAfterMs
        val view = overlayView
        if (view != null && lastResults.isNotEmpty()) {
            view.setTranslations(lastResults, view.sourceWidth, view.sourceHeight, true, displayMode, isAiMode(currentMode))
        }
    }

    /** Whether the market's mode for [mode] (realtime for LIVE, single for SINGLE_SHOT) is AI. */
    fun isAiMode(mode: ScanMode): Boolean = if (isDomesticMarket()) {
        (if (mode == ScanMode.LIVE) TranslatorModeStore.loadRealtimeMode() else TranslatorModeStore.loadSingleMode()) == DomesticTranslatorMode.AI
    } else {
        (if (mode == ScanMode.LIVE) AlwaysOnSettings.getRealtimeMode() else AlwaysOnSettings.getSingleMode()) == OverseasTranslatorMode.AI
    }

    private fun isDomesticMarket(): Boolean =
        runCatching { NetworkRuntime.config().market == ApiMarket.DOMESTIC }.getOrDefault(false)

    private fun updateSession(change: (PersistedScreenTranslationSession) -> PersistedScreenTranslationSession) {
        ModeRepository.saveSession(this, change(ModeRepository.loadSession(this)))
    }

    companion object {
        private const val TAG = "ScreenTranslation"
        const val ACTION_START_LIVE = "com.torvenix.translation.screen.START_LIVE"
        const val ACTION_START_SINGLE_SHOT = "com.torvenix.translation.screen.START_SINGLE_SHOT"
        const val ACTION_TRANSLATE_ONCE = "com.torvenix.translation.screen.TRANSLATE_ONCE"
        const val ACTION_PAUSE = "com.torvenix.translation.screen.PAUSE"
        const val ACTION_RESUME = "com.torvenix.translation.screen.RESUME"
        const val ACTION_STOP = "com.torvenix.translation.screen.STOP"
        const val EXTRA_SOURCE_LANGUAGE = "source_language"
        const val EXTRA_TARGET_LANGUAGE = "target_language"
        const val EXTRA_PRIMARY_TEXT = "primary_text"
        const val EXTRA_FALLBACK_TEXT = "fallback_text"
        const val EXTRA_STATUS_TITLE = "status_title"
        const val EXTRA_STATUS_MESSAGE = "status_message"
        private const val CHANNEL_ID = "screen_translation"
        private const val NOTIFICATION_ID = 0x5c7
        private const val VIRTUAL_DISPLAY_NAME = "screen-translation"
        private const val LIVE_INTERVAL_MS = 1500L
        private const val WINDOW_HIDE_DELAY_MS = 120L
        private const val RETRY_DELAY_MS = 100L
        private const val CAPTURE_TRIES = 3
        private const val TOOLBAR_BACKGROUND = -0x56eeeeef

        /** The capture-request screen's consent result: kept, and the service started again with it. */
        @JvmStatic
        fun handleCaptureResult(activity: Activity, result: ActivityResult) {
            CaptureSession.request = null
            CaptureConsentCallback(activity).onActivityResult(result)
        }

        /** Starts live translation of the screen. */
        @JvmStatic
        fun startLive(
            context: Context,
            source: LanguagePair,
            target: LanguagePair,
            primaryText: String,
            fallbackText: String,
            status: ErrorInfo
        ) {
            ContextCompat.startForegroundService(context, startIntent(context, ACTION_START_LIVE, source, target, primaryText, fallbackText, status))
        }

        /** Starts one translation of the screen. */
        @JvmStatic
        fun startSingleShot(
            context: Context,
            source: LanguagePair,
            target: LanguagePair,
            primaryText: String,
            fallbackText: String,
            status: ErrorInfo
        ) {
            ContextCompat.startForegroundService(context, startIntent(context, ACTION_START_SINGLE_SHOT, source, target, primaryText, fallbackText, status))
        }

        private fun startIntent(
            context: Context,
            action: String,
            source: LanguagePair,
            target: LanguagePair,
            primaryText: String,
            fallbackText: String,
            status: ErrorInfo
        ): Intent = Intent(context, ScreenTranslationOverlayService::class.java)
            .setAction(action)
            .putExtra(EXTRA_SOURCE_LANGUAGE, source.code)
            .putExtra(EXTRA_TARGET_LANGUAGE, target.code)
            .putExtra(EXTRA_PRIMARY_TEXT, primaryText)
            .putExtra(EXTRA_FALLBACK_TEXT, fallbackText)
            .putExtra(EXTRA_STATUS_TITLE, status.title)
            .putExtra(EXTRA_STATUS_MESSAGE, status.message)

        /** Tells a running overlay service to read the translator settings again. */
        @JvmStatic
        fun refreshOverlaySettings(context: Context) {
            if (ModeRepository.loadSession(context).serviceActive) {
                context.startService(Intent(context, ScreenTranslationOverlayService::class.java))
            }
        }

        /** One scan of the live loop: a capture once the overlay is out of the way, then its translation. */
        @JvmStatic
        suspend fun scanAndTranslate(
            service: ScreenTranslationOverlayService,
            source: LanguagePair,
            target: LanguagePair,
            mode: ScanMode
        ) {
            service.currentMode = mode
            service.captureActive = true
            service.overlayView?.visibility = View.INVISIBLE
            @Suppress("UNCHECKED_CAST")
            service.lifecycleScope.launch(block = ScreenCaptureTask(service, source, target, null) as suspend CoroutineScope.() -> Unit).join()
            service.captureActive = false
            if (service.lastResults.isNotEmpty()) service.overlayView?.visibility = View.VISIBLE
        }

        /** Hides the result once the hide-after delay has passed since it was shown. */
        @JvmStatic
        fun checkAndExpireReward(service: ScreenTranslationOverlayService) {
            if (service.hideMode != AlwaysOnMode.HIDE_AFTER) return
            if (System.currentTimeMillis() - service.resultShownAtMillis >= service.hideAfterMs) service.hideOverlay()
        }

        /** The domestic market's realtime-translation report, made when a session starts. */
        @JvmStatic
        suspend fun reportDomesticUsage(service: ScreenTranslationOverlayService, params: Map<String, Any>) {
            val result = safeApiCall(RealtimeTranslationReporter(params))
            Log.d(TAG, "realtime translation report of ${service.currentMode}: $result")
        }
    }
}

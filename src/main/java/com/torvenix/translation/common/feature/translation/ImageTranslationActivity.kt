/*
 * Shows an image, recognizes its text, translates it and draws the result over the image, and also
 * handles camera capture, language pickers and export. setupViews reads the intent and restores
 * the saved languages, then wires the buttons and calls loadImage. loadImage decodes the bitmap on
 * the IO dispatcher and calls translateImage. translateImage resolves the source language,
 * auto-detecting it if needed, checks offline language packs unless AI mode is on, and runs
 * recognizeAndTranslate to fill the preview view. sourceLanguage, targetLanguage, imageBitmap,
 * showTranslated and loadingDialog are shared by these steps. The picker fields languageList,
 * selectedLanguageCode and translationMode feed updateLanguageList and rankOf.
 */
package com.torvenix.translation.common.feature.translation

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import app.core.ActivityImageTranslationBinding
import app.core.AdUnlocker
import app.core.BaseBindingActivity
import app.core.BlockTranslator
import app.core.ButtonType
import app.core.DomesticTranslatorMode
import app.core.HomeEvents
import app.core.LanguageDetector
import app.core.ImageLoader
import app.core.TranslationRegistry
import app.core.KvStore2
import app.core.LanguageEvents
import app.core.LanguageItemState
import app.core.LanguagePackDownloader
import app.core.LanguagePackStatus
import app.core.LanguagePair
import app.core.LanguageRegistry
import app.core.LoadingDialog
import app.core.MembershipPage
import app.core.MonetizationConfig
import app.core.LanguagePackListAdapter
import app.core.OverseasTranslatorMode
import app.core.PickerMode
import app.core.ScreenTranslationTextResult
import app.core.StringFogDecoder
import app.core.TextRecognizer
import app.core.Translator
import app.core.UpdateDialog
import app.core.WatchAdDialog
import app.core.awaitReady
import app.core.setOnSingleClickListener

/**
 * 图片翻译页面：图片预览、OCR 识别、翻译、拍照翻译与导出。
 */
class ImageTranslationActivity : BaseBindingActivity() {

    /**
     * Casts the base class's binding on every access. The JVM name is changed so this getter does
     * not clash with the inherited getBinding().
     */
    private val binding: ActivityImageTranslationBinding
        @JvmName("imageBinding") get() = getBinding() as ActivityImageTranslationBinding

    // 组件（惰性创建）
    private val detectorLazy = lazy { TextRecognizer(this) }
    /**
     * Turns recognized text blocks into translated results; the instance is built on first use in
     * recognizeAndTranslate.
     */
    private val overlayRendererLazy = lazy { BlockTranslator() }
    /**
     * Detects an image's language for auto-detect; it is only touched when the source language is
     * AUTO.
     */
    private val recognizerLazy = lazy { LanguageDetector() }
    /**
     * Built on first access through getTranslator(), with this activity as its context; every pack
     * status, support check and download goes through it.
     */
    private val translatorLazy = lazy { Translator.create(this) }
    /**
     * Set from the intent in setupViews. If it is null there, the activity toasts and finishes
     * without loading anything.
     */
    private var imageUri: Uri? = null

    /**
     * The decoded image being translated. It stays null until loadImage succeeds, and
     * translateImage returns early while it is null.
     */
    private var imageBitmap: Bitmap? = null
    private var fromCamera: Boolean = false

    /**
     * Kept so a picker selection and onDestroy can dismiss the open language dialog.
     */
    private var languageDialog: AlertDialog? = null
    /**
     * Non-null only while a picker is open. The dismiss listener clears it, so updateLanguageList
     * then has no adapter to update.
     */
    private var languageAdapter: LanguagePackListAdapter? = null

    /**
     * Set by openCamera before the camera launches. TakePicture writes into this Uri, and the
     * result callback reads it back.
     */
    private var cameraImageUri: Uri? = null

    /**
     * A single reused loading dialog. dismissLoading sets it back to null, so the next showLoading
     * builds a new one.
     */
    private var loadingDialog: LoadingDialog? = null
    private var sourceLanguage: LanguagePair = LanguagePair.DEFAULT_SOURCE
    private var targetLanguage: LanguagePair = LanguagePair.DEFAULT_TARGET
    /**
     * True when the preview shows translated overlays, false when it shows the original image;
     * updateToggleUi applies it to the view and the chips.
     */
    private var showTranslated: Boolean = true
    /**
     * Picker state stored by showLanguagePicker and read by updateLanguageList and rankOf, which
     * have no parameters for it.
     */
    private var languageList: List<LanguagePair> = emptyList()
    private var selectedLanguageCode: String = ""
    private var translationMode: PickerMode = PickerMode.TARGET

    /**
     * GetContent hands back null when the user cancels, so only a picked Uri starts a new load.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            loadImage(uri)
        }
    }

    /**
     * TakePicture only reports success. The photo itself is in the file behind cameraImageUri, so
     * both must hold before loading.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success && cameraImageUri != null) {
            loadImage(cameraImageUri!!)
        }
    }

    /**
     * On a grant the camera opens straight away; on a denial only a toast is shown.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            openCamera()
        } else {
            Toast.makeText(this, R.string.translation_screen_camera_permission_required, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the binding by hand, looking up each required view in turn. id always holds the id
     * being checked, so when a lookup fails the code falls through to the throw with the missing
     * view's id. The bottom bar, toggle and top bar are checked for presence but not passed to the
     * binding.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityImageTranslationBinding {
        val view = inflater.inflate(R.layout.activity_image_translation, null, false)
        // 逐个查找必需的子视图，缺失时抛出带资源名的异常
        var id = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageButton?
        if (btnBack != null) {
            id = R.id.btn_camera_translate
            val btnCameraTranslate = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
            if (btnCameraTranslate != null) {
                id = R.id.btn_export_image
                val btnExportImage = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                if (btnExportImage != null) {
                    id = R.id.btn_swap_language
                    val btnSwapLanguage = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
                    if (btnSwapLanguage != null) {
                        id = R.id.layout_bottom_bar
                        if ((ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayoutCompat?) != null) {
                            id = R.id.layout_image_stage
                            val layoutImageStage = ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?
                            if (layoutImageStage != null) {
                                id = R.id.layout_toggle
                                if ((ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayoutCompat?) != null) {
                                    id = R.id.layout_top_bar
                                    if ((ViewBindings.findChildViewById<android.view.View>(view, id) as RelativeLayout?) != null) {
                                        id = R.id.tv_show_original
                                        val tvShowOriginal = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                        if (tvShowOriginal != null) {
                                            id = R.id.tv_show_translated
                                            val tvShowTranslated = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                            if (tvShowTranslated != null) {
                                                id = R.id.tv_source_language
                                                val tvSourceLanguage = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                                if (tvSourceLanguage != null) {
                                                    id = R.id.tv_target_language
                                                    val tvTargetLanguage = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                                                    if (tvTargetLanguage != null) {
                                                        id = R.id.view_image_preview
                                                        val viewImagePreview =
                                                            ViewBindings.findChildViewById<android.view.View>(view, id) as ImageTranslationPreviewView?
                                                        if (viewImagePreview != null) {
                                                            return ActivityImageTranslationBinding(
                                                                view as ConstraintLayout,
                                                                btnBack,
                                                                btnCameraTranslate,
                                                                btnExportImage,
                                                                btnSwapLanguage,
                                                                layoutImageStage,
                                                                tvShowOriginal,
                                                                tvShowTranslated,
                                                                tvSourceLanguage,
                                                                tvTargetLanguage,
                                                                viewImagePreview
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the first view that was not found, so its resource name ends the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    override fun onViewBound() {}

    override fun setupViews(savedInstanceState: Bundle?) {
        imageUri = intent.getStringExtra(EXTRA_IMAGE_URI)?.let(Uri::parse)
        fromCamera = intent.getBooleanExtra(EXTRA_FROM_CAMERA, false)
        intent.getBooleanExtra(EXTRA_AUTO_DETECT, true)

        // 是否已保存过目标语言
        val hasSavedTarget =
            TranslationRegistry.parseLanguage(KvStore2.getString("screen_translation_target_lang_" + TranslationRegistry.keySuffix)) != null
        // The translator is prepared before loadLanguages reads the stored pair through it.
        getTranslator().prepare(this)
        val (initialSource, initialTarget) = TranslationRegistry.loadLanguages(getTranslator())
        val initialTargetCode = intent.getStringExtra(EXTRA_TARGET_LANGUAGE)
        // A source code from the intent that maps to AUTO falls back to the stored source.
        // Auto-detect therefore starts only when the stored source is AUTO or it is picked later.
        sourceLanguage = LanguagePair.fromCode(intent.getStringExtra(EXTRA_SOURCE_LANGUAGE)).takeUnless { it == LanguagePair.AUTO } ?: initialSource
        // An intent target is used only if its code matches one of targetLanguages; otherwise the
        // stored target is used.
        targetLanguage = LanguagePair.targetLanguages.firstOrNull { it.code == initialTargetCode } ?: initialTarget

        // With no saved target and no target in the intent, the labels are drawn again once the
        // downloader reports ready. The coroutine is bound to lifecycleScope, so it is cancelled
        // if the activity is destroyed first.
        if (!hasSavedTarget && initialTargetCode.isNullOrBlank()) {
            val downloader = getTranslator() as? LanguagePackDownloader
            if (downloader != null) {
                lifecycleScope.launch {
                    downloader.awaitReady()
                    updateLanguageLabels()
                }
            }
        }
        // AI mode depends on the current network, so the hint is set here and set again on every
        // translateImage call.
        binding.viewImagePreview.setShowAiGeneratedHint(isAiModeEnabled())
        updateLanguageLabels()
        updateToggleUi()

        binding.btnBack.setOnSingleClickListener { finish() }
        // Each picker choice is saved, relabeled and retranslated at once. The source list is
        // LanguagePair.entries, which includes AUTO; the target list is targetLanguages.
        binding.tvSourceLanguage.setOnSingleClickListener {
            showLanguagePicker(
                getString(R.string.translation_source_language),
                LanguagePair.entries,
                sourceLanguage.code,
                PickerMode.SOURCE
            ) { language ->
                sourceLanguage = language
                saveLanguagePreference()
                updateLanguageLabels()
                translateImage()
            }
        }
        binding.tvTargetLanguage.setOnSingleClickListener {
            showLanguagePicker(
                getString(R.string.translation_target_language),
                LanguagePair.targetLanguages,
                targetLanguage.code,
                PickerMode.TARGET
            ) { language ->
                targetLanguage = language
                saveLanguagePreference()
                updateLanguageLabels()
                translateImage()
            }
        }
        binding.btnSwapLanguage.setOnSingleClickListener {
            val oldSource = sourceLanguage
            sourceLanguage = targetLanguage
            // AUTO cannot be a target, so it is swapped for the fallback language. For example,
            // source AUTO with target en becomes source en with the fallback as target.
            targetLanguage = if (oldSource == LanguagePair.AUTO) LanguageRegistry.fallbackLanguage(LanguagePair) else oldSource
            saveLanguagePreference()
            updateLanguageLabels()
            translateImage()
        }
        binding.tvShowTranslated.setOnSingleClickListener {
            showTranslated = true
            updateToggleUi()
        }
        binding.tvShowOriginal.setOnSingleClickListener {
            showTranslated = false
            updateToggleUi()
        }
        // The preview view renders and exports the image itself; this activity only forwards the
        // tap.
        binding.btnExportImage.setOnSingleClickListener { binding.viewImagePreview.exportRenderedImage() }
        binding.btnCameraTranslate.setOnSingleClickListener { checkCameraPermission() }

        getTranslator().prepare(this)

        val uri = imageUri
        // With no image there is nothing to translate, so the screen closes right after the toast.
        if (uri == null) {
            Toast.makeText(this, R.string.translation_image_missing, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            loadImage(uri)
        }
    }

    fun updateLanguageLabels() {
        binding.tvSourceLanguage.text = LanguagePair.displayName(sourceLanguage)
        binding.tvTargetLanguage.text = LanguagePair.displayName(targetLanguage)
    }

    /**
     * AUTO is never persisted: the fallback language is saved in its place, while the in-memory
     * sourceLanguage stays AUTO. tryEmit does not suspend, so listeners are notified without
     * blocking the caller.
     */
    fun saveLanguagePreference() {
        TranslationRegistry.saveLanguages(
            if (sourceLanguage == LanguagePair.AUTO) LanguageRegistry.fallbackLanguage(LanguagePair) else sourceLanguage,
            targetLanguage
        )
        LanguageEvents.changed.tryEmit(Unit)
    }

    /**
     * Replacing AUTO with the detected language means later translations of this image skip
     * detection. The choice is also saved and shown to the user.
     */
    fun applyDetectedLanguage(detected: LanguagePair) {
        sourceLanguage = detected
        saveLanguagePreference()
        updateLanguageLabels()
        Toast.makeText(
            this,
            getString(R.string.translation_language_detect_success, LanguagePair.displayName(detected)),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns early, closing any loading dialog, when no bitmap is loaded yet or when an explicit
     * source equals the target. For example, en to en shows a toast, while AUTO to en is allowed
     * because detection runs later. aiMode is captured before the coroutine starts, so the pack
     * check uses the mode from the moment of the call.
     */
    fun translateImage() {
        binding.viewImagePreview.setShowAiGeneratedHint(isAiModeEnabled())
        val aiMode = isAiModeEnabled()
        val bitmap = imageBitmap
        if (bitmap == null) {
            dismissLoading()
            return
        }
        val currentSourceLanguage = sourceLanguage
        if (currentSourceLanguage != LanguagePair.AUTO && currentSourceLanguage.code == targetLanguage.code) {
            dismissLoading()
            Toast.makeText(this, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            // A null result means detection failed or found an unsupported language;
            // detectImageLanguage has already shown any toast.
            val source = resolveSourceLanguage(bitmap)
            if (source == null) {
                dismissLoading()
                return@launch
            }
            // Offline translation needs local packs. ensureLanguagePacks dismisses the loading
            // dialog and toasts on each false path, so this line just stops.
            if (!aiMode && !ensureLanguagePacks()) return@launch
            val translations = recognizeAndTranslate(bitmap, source, targetLanguage)
            // The loading dialog closes even when no text was found. An empty list clears the
            // overlay, and the view switches to the translated side.
            dismissLoading()
            binding.viewImagePreview.setTranslations(translations)
            showTranslated = true
            updateToggleUi()
        }
    }

    /**
     * Resets the toggle before the async load, then decodes on the IO dispatcher. The preview
     * first gets the bare bitmap as both original and rendered image, with no overlay or text, and
     * translation then fills it in. A decode failure only toasts and leaves the previous image in
     * place.
     */
    fun loadImage(uri: Uri) {
        showTranslated = true
        updateToggleUi()
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { ImageLoader.load(this@ImageTranslationActivity, uri) }
            if (bitmap == null) {
                Toast.makeText(this@ImageTranslationActivity, R.string.translation_image_missing, Toast.LENGTH_SHORT).show()
                return@launch
            }
            imageBitmap = bitmap
            binding.viewImagePreview.setImage(
                originalBitmap = bitmap,
                overlayBitmap = null,
                renderedBitmap = bitmap,
                textContents = emptyList(),
                translatedContent = null
            )
            translateImage()
        }
    }

    /**
     * Opens the camera at once if the permission is already granted. Otherwise it asks, and
     * permissionLauncher opens the camera on a grant.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            permissionLauncher.launch(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Each capture gets a new temp file under a cache subfolder. createTempFile adds a unique part
     * to the name, so earlier captures are not overwritten. The FileProvider authority must match
     * a provider declared for this package, or getUriForFile throws.
     */
    fun openCamera() {
        val file = File(cacheDir, TEMP_IMAGE_DIR)
        file.mkdirs()
        val tempFile = File.createTempFile(TEMP_IMAGE_FILE_PREFIX, TEMP_IMAGE_SUFFIX, file)
        val uri = FileProvider.getUriForFile(this, "$packageName.translation.fileprovider", tempFile)
        cameraImageUri = uri
        cameraLauncher.launch(uri)
    }

    /**
     * Only one chip is highlighted at a time. SELECTED_TEXT_COLOR is -1, which is the ARGB int for
     * opaque white (the same value as Color.WHITE).
     */
    fun updateToggleUi() {
        binding.viewImagePreview.setShowTranslated(showTranslated)
        binding.tvShowTranslated.setBackgroundResource(if (showTranslated) R.drawable.bg_image_translation_chip_active else android.R.color.transparent)
        binding.tvShowOriginal.setBackgroundResource(if (!showTranslated) R.drawable.bg_image_translation_chip_active else android.R.color.transparent)
        binding.tvShowTranslated.setTextColor(if (showTranslated) SELECTED_TEXT_COLOR else UNSELECTED_TEXT_COLOR)
        binding.tvShowOriginal.setTextColor(if (!showTranslated) SELECTED_TEXT_COLOR else UNSELECTED_TEXT_COLOR)
    }

    /**
     * When cancelable is true, it shows or reuses the single dialog and updates its message. When
     * it is false, it just dismisses. It is skipped once the activity is finishing or destroyed,
     * since a dialog cannot be shown on a dead window.
     */
    fun showLoading(message: String, cancelable: Boolean) {
        if (cancelable) {
            if (isFinishing || isDestroyed) return
            val dialog = loadingDialog ?: LoadingDialog(this, message, false).also { loadingDialog = it }
            dialog.setMessage(message)
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            dismissLoading()
        }
    }

    /**
     * Safe to call with no dialog showing. Nulling the field makes the next showLoading create a
     * fresh dialog.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Closes both recognizers held by the text detector and clears the references before the base
     * class tears down. Reading detectorLazy.value here creates the detector if it was never used.
     */
    override fun onDestroy() {
        dismissLoading()
        languageDialog?.dismiss()
        val recognizer = detectorLazy.value
        recognizer.recognizer?.close()
        recognizer.recognizer = null
        recognizer.secondaryRecognizer?.close()
        recognizer.secondaryRecognizer = null
        super.onDestroy()
    }

    /**
     * Returns false without showing anything when shouldShowAds says no, and true after showing
     * one of two dialog styles picked by MonetizationConfig.useWatchAdDialog. In both styles,
     * confirming starts AdUnlocker.watchAd with the given button type.
     */
    fun showAdOrMembershipDialog(buttonType: ButtonType): Boolean {
        if (!shouldShowAds()) return false
        if (MonetizationConfig.useWatchAdDialog) {
            val dialog = UpdateDialog(this, 0, true)
            val dialogBinding = dialog.binding
            dialogBinding.messageView.text = getString(R.string.translation_watch_ad_tips)
            dialog.setPositiveButton(getString(R.string.translation_screen_watch_ads_unlock), null) { AdUnlocker.watchAd(this, buttonType) }
            dialog.setNegativeButton(getString(R.string.translation_close))
            dialog.show()
        } else {
            val dialog = WatchAdDialog(this)
            dialog.setWatchAdContent(getString(R.string.translation_title))
            WatchAdDialog.bindAddTime(dialog, getString(R.string.translation_screen_watch_ads_unlock))
            WatchAdDialog.bindVipPrice(dialog, getString(R.string.translation_screen_open_membership))
            dialog.adLoader = when (buttonType) {
                ButtonType.AD -> HomeEvents.imageTranslateOpenMember
                ButtonType.MEMBER -> HomeEvents.cameraTranslateOpenMember
            }
            dialog.setWatchAdTitle(getString(R.string.translation_close))
            dialog.confirmCallback = { AdUnlocker.watchAd(this, buttonType) }
            dialog.cancelCallback = { MembershipPage.open(this, buttonType) }
            dialog.show()
        }
        return true
    }

    /**
     * If the ad-free check returns true, no ads are shown. Otherwise the feature-lock check
     * decides, and a missing check counts as locked, so the default is true.
     */
    fun shouldShowAds(): Boolean {
        val adsEnabled = MonetizationConfig.isAdFree?.invoke() ?: false
        if (adsEnabled) {
            return false
        }
        return MonetizationConfig.isFeatureLocked?.invoke() ?: true
    }

    /**
     * Needs an active network over Wi-Fi, cellular or Ethernet. It then reads the stored mode
     * index for the current market. A missing index reads as 0, and an index outside the entries
     * (for example -1) falls back to OFFLINE. If the network config throws, market is null and the
     * overseas setting is used.
     */
    fun isAiModeEnabled(): Boolean {
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        val manager = getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        if (!(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            return false
        }
        val market = runCatching { NetworkRuntime.config().market }.getOrNull()
        return if (market == ApiMarket.DOMESTIC) {
            val index = KvStore2.getInt("domestic_translator_single_mode") ?: 0
            val modes = DomesticTranslatorMode.entries
            val mode = if (index >= 0 && index < modes.size) modes[index] else DomesticTranslatorMode.OFFLINE
            mode == DomesticTranslatorMode.AI
        } else {
            val index = KvStore2.getInt("overseas_translator_single_mode") ?: 0
            val modes = OverseasTranslatorMode.entries
            val mode = if (index >= 0 && index < modes.size) modes[index] else OverseasTranslatorMode.OFFLINE
            mode == OverseasTranslatorMode.AI
        }
    }

    fun getTranslator(): Translator = translatorLazy.value

    /**
     * A translator that downloads packs is awaited until ready. Any other translator is only
     * prepared.
     */
    suspend fun awaitTranslatorReady() {
        val translator = getTranslator() as? LanguagePackDownloader
        if (translator != null) {
            translator.awaitReady()
            return
        }
        getTranslator().prepare(this)
    }

    /**
     * Turns the callback-based download into a suspend call that resumes with the callback's
     * success flag.
     */
    suspend fun downloadLanguagePack(pair: LanguagePair): Boolean =
        suspendCancellableCoroutine { continuation ->
            getTranslator().downloadLanguage(this@ImageTranslationActivity, pair) { success ->
                continuation.resume(success)
            }
        }

    /**
     * Checks one language. It returns false, with a toast, if the language is unsupported or its
     * pack is still downloading. It returns true at once if the pack is READY. Otherwise it
     * downloads the pack and returns whether the download succeeded.
     */
    suspend fun ensureLanguageReady(language: LanguagePair): Boolean {
        awaitTranslatorReady()
        if (!getTranslator().isSupported(language)) {
            Toast.makeText(
                this,
                getString(R.string.translation_language_not_supported, LanguagePair.displayName(language)),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        when (getTranslator().statusOf(language)) {
            LanguagePackStatus.READY -> return true
            LanguagePackStatus.DOWNLOADING -> {
                Toast.makeText(this, R.string.translation_language_pack_downloading_wait, Toast.LENGTH_SHORT).show()
                return false
            }
            // Packs that are missing or failed before both fall through to a new download.
            LanguagePackStatus.NOT_DOWNLOADED, LanguagePackStatus.FAILED -> Unit
        }
        val message = getString(R.string.translation_language_detect_downloading, LanguagePair.displayName(language))
        showLoading(message, true)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        val success = downloadLanguagePack(language)
        // Prepared again so the translator picks up the newly downloaded pack.
        getTranslator().prepare(this)
        if (!success) {
            Toast.makeText(
                this,
                getString(R.string.translation_language_download_failed, LanguagePair.displayName(language)),
                Toast.LENGTH_SHORT
            ).show()
        }
        return success
    }

    /**
     * Makes both packs READY one at a time. Each pass takes the first pack of source then target
     * that is not READY, and returns true once none is left. Example: if both fr and en are
     * missing, pass one downloads fr, pass two downloads en, and pass three returns true. Every
     * false path dismisses the loading dialog and toasts first.
     */
    suspend fun ensureLanguagePacks(): Boolean {
        while (true) {
            awaitTranslatorReady()
            // 依次处理源语言和目标语言中尚未就绪的语言包
            val language = listOf(sourceLanguage, targetLanguage).firstOrNull {
                getTranslator().statusOf(it) != LanguagePackStatus.READY
            } ?: return true
            val status = getTranslator().statusOf(language)
            // A pack already being downloaded is not waited for; the attempt stops and the user
            // can try again later.
            if (status == LanguagePackStatus.DOWNLOADING) {
                dismissLoading()
                val messageRes = when (status) {
                    LanguagePackStatus.READY -> null
                    LanguagePackStatus.NOT_DOWNLOADED -> R.string.translation_language_pack_not_downloaded
                    LanguagePackStatus.DOWNLOADING -> R.string.translation_language_pack_downloading_wait
                    LanguagePackStatus.FAILED -> R.string.translation_language_pack_not_downloaded
                }
                if (messageRes != null) {
                    Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
                }
                return false
            }
            if (!getTranslator().isSupported(language)) {
                dismissLoading()
                Toast.makeText(
                    this,
                    getString(R.string.translation_language_not_supported, LanguagePair.displayName(language)),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            showLoading(getString(R.string.translation_language_detect_downloading, LanguagePair.displayName(language)), true)
            val success = downloadLanguagePack(language)
            // The status is read again after the download, so a success callback still counts as
            // failure unless the pack now reports READY.
            awaitTranslatorReady()
            if (!success || getTranslator().statusOf(language) != LanguagePackStatus.READY) {
                dismissLoading()
                Toast.makeText(
                    this,
                    getString(R.string.translation_language_download_failed, LanguagePair.displayName(language)),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
    }

    // 排序权重：选择源语言时“自动检测”置顶，其次为当前选中项、已就绪语言包、其它
    fun rankOf(item: LanguageItemState): Int {
        // Lower ranks sort first. AUTO gets -1 only in SOURCE mode. Example in SOURCE mode: AUTO,
        // a checked de and a READY en rank -1, 0 and 1, and every other item ranks 2.
        return if (translationMode == PickerMode.SOURCE && item.language == LanguagePair.AUTO) {
            -1
        } else if (item.checked) {
            0
        } else if (item.label == LanguagePackStatus.READY) {
            1
        } else {
            2
        }
    }

    /**
     * An explicit source is returned as is. AUTO triggers detection, and a success is written back
     * through applyDetectedLanguage.
     */
    suspend fun resolveSourceLanguage(bitmap: Bitmap): LanguagePair? {
        val current = sourceLanguage
        if (current != LanguagePair.AUTO) {
            return current
        }
        val detected = detectImageLanguage(bitmap) ?: return null
        applyDetectedLanguage(detected)
        return detected
    }

    /**
     * The recognized boxes are pushed to the preview on the main thread before translation, so
     * they show even if no text is translated. No blocks means an empty result without calling the
     * translator.
     */
    suspend fun recognizeAndTranslate(bitmap: Bitmap, source: LanguagePair, target: LanguagePair): List<ScreenTranslationTextResult> {
        val blocks = detectorLazy.value.recognize(bitmap, source)
        withContext(Dispatchers.Main) {
            binding.viewImagePreview.setRecognizedBlocks(blocks)
        }
        if (blocks.isEmpty()) {
            return emptyList()
        }
        return overlayRendererLazy.value.translate(blocks, source, target)
    }

    /**
     * The picker state is stored before updateLanguageList runs, because that method and rankOf
     * read it. Only items that are LanguageItemState with canSelect react to a tap, and the dialog
     * closes before the callback runs.
     */
    fun showLanguagePicker(
        title: String,
        languages: List<LanguagePair>,
        selectedLanguage: String,
        mode: PickerMode,
        onLanguageSelected: (LanguagePair) -> Unit
    ) {
        getTranslator().prepare(this)
        languageList = languages
        this.selectedLanguageCode = selectedLanguage
        this.translationMode = mode
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_home_screen_language_picker, null, false)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val rvLanguages = dialogView.findViewById<RecyclerView>(R.id.rv_languages)
        val tvClose = dialogView.findViewById<TextView>(R.id.tv_close)
        tvTitle.text = title
        rvLanguages.layoutManager = LinearLayoutManager(this)
        rvLanguages.overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
        languageAdapter = LanguagePackListAdapter { item ->
            if (item is LanguageItemState && item.canSelect) {
                languageDialog?.dismiss()
                onLanguageSelected(item.language)
            }
        }
        rvLanguages.adapter = languageAdapter
        updateLanguageList()
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        // Dropping the adapter on dismiss leaves updateLanguageList with nothing to update until
        // the next picker opens.
        builder.setOnDismissListener(DialogInterface.OnDismissListener { languageAdapter = null })
        val dialog = builder.create()
        dialog.show()
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is sized after show(), once it exists. The size is 310 by 400 dp
            // converted to pixels, so a density of 3.0 gives 930 by 1200 px.
            window.setLayout((310 * resources.displayMetrics.density).toInt(), (400 * resources.displayMetrics.density).toInt())
        }
        tvClose.setOnSingleClickListener { dialog.dismiss() }
        languageDialog = dialog
    }

    /**
     * Returns null when detection throws (the error is logged), when the result is blank, or when
     * it equals a reserved value. Otherwise the tag is trimmed, lowercased and given one substring
     * replacement. Its primary part is taken before a separator, and two particular primary values
     * are mapped to DEFAULT_TARGET's code.
     */
    suspend fun detectImageLanguage(bitmap: Bitmap): LanguagePair? {
        val result = runCatching { recognizerLazy.value.detect(bitmap) }
        result.exceptionOrNull()?.let { throwable ->
            Log.w(
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                "图片自动检测语言失败 -> ${throwable.message}",
                throwable
            )
        }
        val detectedRaw = result.getOrNull()
        if (detectedRaw == null || detectedRaw.isBlank()) return null
        if (detectedRaw.equals(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), ignoreCase = true)) return null

        val normalizedTag = detectedRaw.trim()
            .lowercase(Locale.ROOT)
            .replace(
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
            )
        var normalizedPrimary = normalizedTag.substringBefore(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        if (normalizedPrimary == StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) ||
            normalizedPrimary == StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        ) {
            normalizedPrimary = LanguagePair.DEFAULT_TARGET.code
        }
        // AUTO is never a match. A tag matches when either the full normalized tag or only its
        // primary part equals an entry's code, so a tag with an extra subtag still finds its base
        // language.
        val matchedLanguage = LanguagePair.entries.firstOrNull { language ->
            language != LanguagePair.AUTO && (language.code == normalizedTag || language.code == normalizedPrimary)
        }
        // A detected language with no matching entry is reported to the user with its raw value,
        // and detection then counts as failed.
        if (matchedLanguage == null) {
            Toast.makeText(
                this,
                getString(R.string.translation_language_detect_unsupported, detectedRaw),
                Toast.LENGTH_SHORT
            ).show()
            return null
        }
        Log.d(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), "$detectedRaw, code=${matchedLanguage.code}")
        return matchedLanguage
    }

    /**
     * Does nothing when no list is set. Each item carries its pack status, whether it is the
     * current choice, and a flag that is false only for AUTO.
     */
    fun updateLanguageList() {
        if (languageList.isEmpty()) return
        val items = languageList.mapIndexed { index, lang ->
            LanguageItemState(
                lang,
                getTranslator().statusOf(lang),
                lang.code == selectedLanguageCode,
                lang != LanguagePair.AUTO
            ) to index
        }
        // Sorted by rank, then by original position. Example: ranks [2, 0, 2, 1] for positions 0
        // to 3 give the order 1, 3, 0, 2.
        val sorted = items.sortedWith(
            compareBy<Pair<LanguageItemState, Int>> { rankOf(it.first) }.thenBy { it.second }
        ).map { it.first }
        languageAdapter?.setItems(sorted)
    }

    /**
     * These keys and file-name parts are strings produced by StringFogDecoder when the class is
     * first loaded. Intent senders must use these fields rather than literal values.
     */
    companion object {
        @JvmField
        val EXTRA_IMAGE_URI: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val EXTRA_SOURCE_LANGUAGE: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val EXTRA_TARGET_LANGUAGE: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val EXTRA_FROM_CAMERA: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val EXTRA_AUTO_DETECT: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val CACHE_DIR_NAME: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TEMP_IMAGE_PREFIX: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TEMP_IMAGE_DIR: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TEMP_IMAGE_FILE_PREFIX: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TEMP_IMAGE_SUFFIX: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        const val SELECTED_TEXT_COLOR = -1
        @JvmField
        val UNSELECTED_TEXT_COLOR: Int = Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        @JvmField
        val DATE_FORMAT = SimpleDateFormat(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), Locale.US)
    }
}

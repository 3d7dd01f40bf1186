/*
 * Shows a translator settings dialog over this activity, lets the user pick source and target
 * languages from a list, and saves the choices. onCreate loads the saved language pair into the
 * sourceLanguage and targetLanguage fields, then builds one of two dialog variants depending on
 * the configured market. The dialog labels, the picker's selection mark, swapLanguages and
 * saveSettings all read and write those same two fields. Saving writes the pair to the session and
 * the registry, refreshes the overlay service, publishes a change event and stores the display
 * settings. onDestroy tears down both dialogs and then sends the overlay service an action intent.
 */
package com.torvenix.translation.common.feature.translation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AiModeGuard
import app.core.AlwaysOnSettings
import app.core.AppLog
import app.core.BaseActivity
import app.core.ClickAction
import app.core.DismissClickListener
import app.core.KvStore2
import app.core.LanguageComparator
import app.core.LanguageItemState
import app.core.LanguageManager
import app.core.LanguagePackDownloader
import app.core.LanguagePair
import app.core.LanguageRegistry
import app.core.LanguageStatusContinuation
import app.core.LanguagePackListAdapter
import app.core.ModeRepository
import app.core.SettingsChangedEvent
import app.core.SettingsDialogContinuation
import app.core.SettingsLanguageAction
import app.core.SettingsEvents
import app.core.SettingsLambda
import app.core.SettingsListener
import app.core.SettingsState
import app.core.StringFogDecoder
import app.core.TaskDispatcher
import app.core.TranslationRegistry
import app.core.Translator
import app.core.TranslatorConfig
import app.core.TranslatorSettingsDialog
import app.core.DomesticTranslatorSettingsDialog
import app.core.copy
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TranslatorSettingsDialogActivity : BaseActivity() {

    /**
     * The settings dialog currently shown, kept so updateLanguageTexts can pick the right view
     * bindings by type and onDestroy can dismiss it; null before onCreate finishes and after
     * onDestroy.
     */
    private var dialog: Dialog? = null
    /**
     * Picker dialog and its adapter are rebuilt on every showLanguagePicker call and both are
     * cleared in onDestroy.
     */
    @JvmField var pickerDialog: AlertDialog? = null
    @JvmField var languageAdapter: LanguagePackListAdapter? = null
    /**
     * Languages offered by the open picker; it stays empty until a picker is first opened, and
     * refreshLanguageList does nothing while it is empty.
     */
    private var languageList: List<LanguagePair> = emptyList()
    /**
     * Code of the language marked as selected in the picker list, taken from the side (source or
     * target) the picker was opened for.
     */
    @JvmField var selectedLanguageCode: String = ""
    /**
     * Starting values only; onCreate replaces both with the pair loaded from TranslationRegistry
     * before any dialog is built.
     */
    @JvmField var sourceLanguage: LanguagePair = LanguageRegistry.defaultSource(LanguagePair)
    @JvmField var targetLanguage: LanguagePair = LanguageRegistry.defaultTarget(sourceLanguage)
    private val domesticFlagLazy = lazy(SettingsLambda(this, 0))
    private val translatorLazy = lazy(SettingsLambda(this, 1))

    /**
     * Casts the lazily created value on each access; the lazy block runs once, on first use.
     */
    val translator: Translator
        get() = translatorLazy.value as Translator

    /**
     * When LanguageManager reports a locale, the activity runs on a context whose configuration
     * carries that locale, so its strings and layouts follow it; with a null locale the base
     * context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = LanguageManager.currentLocale
        val context = locale?.let { target ->
            val config = Configuration(newBase.resources.configuration)
            config.setLocale(target)
            config.setLocales(LocaleList(target))
            newBase.createConfigurationContext(config)
        } ?: newBase
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loaded pair gives the source as first and the target as second; this must happen
        // before the dialog below reads both fields for its labels.
        val languages = TranslationRegistry.loadLanguages(null)
        sourceLanguage = languages.first
        targetLanguage = languages.second
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(
            block = SettingsDialogContinuation(this, null) as suspend CoroutineScope.() -> Unit
        )
        // One saved state feeds either dialog variant: the domestic one takes it whole, the other
        // copies display mode, time mode and hide delay field by field.
        val state = AlwaysOnSettings.load()
        // If reading the network config throws, isDomesticMarket returns false and the
        // non-domestic dialog is built.
        val createdDialog: Dialog = if (isDomesticMarket()) {
            DomesticTranslatorSettingsDialog(this).apply {
                applyState(state)
                guard = AiModeGuard(16)
                enforceOfflineModes(true)
                // The same lazy flag sets languageSelectorEnabled here and hideAfterEnabled in the
                // other variant.
                val enabled = domesticFlagLazy.value as Boolean
                val sourceText = LanguagePair.displayName(sourceLanguage)
                val targetText = LanguagePair.displayName(targetLanguage)
                val onSourceClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 2)
                val onTargetClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 3)
                val stringFog = StringFogDecoder.stringFog
                val onActionClick = TranslatorConfig(
                    0,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    6
                )
                languageSelectorEnabled = enabled
                bindings.tvSourceLanguage.text = sourceText
                bindings.tvTargetLanguage.text = targetText
                // The source and target rows open the picker through their lambdas, and the
                // reversal icon is wired to a separate config action.
                bindings.layoutSourceLanguage.setOnClickListener(ClickAction(3, onSourceClick))
                bindings.layoutTargetLanguage.setOnClickListener(ClickAction(4, onTargetClick))
                bindings.ivReversal.setOnClickListener(ClickAction(5, onActionClick))
                // Redraws the dialog after the flag and language labels above have changed.
                refreshViews()
                saveCallback = TranslatorConfig(
                    0,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    7
                )
                actionCallback = TaskDispatcher(
                    1,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    6
                )
            }
        } else {
            // Non-domestic variant: the hide delay field is filled from the stored milliseconds,
            // for example 3000 is shown as the text "3000".
            TranslatorSettingsDialog(this).apply {
                overlayStyle = state.displayMode
                hideMode = state.displayTimeMode
                binding.etHideAfter.setText(state.hideAfterMs.toString())
                refreshViews()
                guard = AiModeGuard(17)
                normalizeAndSave(true)
                val enabled = domesticFlagLazy.value as Boolean
                val sourceText = LanguagePair.displayName(sourceLanguage)
                val targetText = LanguagePair.displayName(targetLanguage)
                val onSourceClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 4)
                val onTargetClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 5)
                val stringFog = StringFogDecoder.stringFog
                val onActionClick = TranslatorConfig(
                    0,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    4
                )
                // Each variant gets its own ClickAction and config ids, so the two branches are
                // not interchangeable by copying.
                hideAfterEnabled = enabled
                binding.tvSourceLanguage.text = sourceText
                binding.tvTargetLanguage.text = targetText
                binding.layoutSourceLanguage.setOnClickListener(ClickAction(18, onSourceClick))
                binding.layoutTargetLanguage.setOnClickListener(ClickAction(19, onTargetClick))
                binding.ivReversal.setOnClickListener(ClickAction(20, onActionClick))
                refreshViews()
                saveCallback = TranslatorConfig(
                    0,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    5
                )
                actionCallback = TaskDispatcher(
                    1,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    5
                )
            }
        }
        // Listener is set before show so a dismissal right after showing is still reported.
        createdDialog.setOnDismissListener(SettingsListener(this, 0))
        createdDialog.show()
        dialog = createdDialog
    }

    /**
     * Saves in a fixed order: session, language registry, overlay refresh, change event, then the
     * three display values.
     */
    fun saveSettings(settings: SettingsState) {
        // The session keeps the source code exactly as chosen, including the automatic entry.
        ModeRepository.saveSession(
            this,
            ModeRepository.loadSession(this).copy(
                sourceLanguageCode = sourceLanguage.code,
                targetLanguageCode = targetLanguage.code
            )
        )
        val source = sourceLanguage
        // The registry never receives the automatic entry; it is replaced by the default source,
        // while the session above still records it.
        val savedSource = if (source === LanguagePair.AUTO) LanguageRegistry.defaultSource(LanguagePair) else source
        TranslationRegistry.saveLanguages(savedSource, targetLanguage)
        ScreenTranslationOverlayService.refreshOverlaySettings(this)
        SettingsEvents.publish(SettingsChangedEvent)
        // Enum ordinals are stored, so reordering the display mode enums changes how values
        // already saved are read back.
        KvStore2.put(settings.displayMode.ordinal, "translator_settings_display_mode")
        KvStore2.put(settings.displayTimeMode.ordinal, "translator_settings_display_time_mode")
        // The hide delay is stored as at least one second.
        val hideAfterMs = settings.hideAfterMs
        // For example 500 is written as 1000, while 2500 is written unchanged.
        KvStore2.put(if (hideAfterMs < 1000) 1000 else hideAfterMs, "translator_settings_hide_after_ms")
        val message = "Translator settings saved: $settings"
        AppLog.tag(logTag)
        AppLog.log(message)
    }

    /**
     * Swaps the two languages and relabels the dialog; an automatic source cannot become a target,
     * so it only shows a toast and leaves both fields as they are.
     */
    fun swapLanguages() {
        val source = sourceLanguage
        if (source === LanguagePair.AUTO) {
            Toast.makeText(this, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show()
        } else {
            sourceLanguage = targetLanguage
            targetLanguage = source
            updateLanguageTexts()
            // After a real swap the same-language toast is only a warning; the swapped values stay
            // in place.
            if (isSameLanguage()) {
                Toast.makeText(this, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun isDomesticMarket(): Boolean {
        // Any exception from reading the config counts as not domestic.
        return runCatching { NetworkRuntime.config().market == ApiMarket.DOMESTIC }.getOrDefault(false)
    }

    /**
     * Opens a language list for either side; any earlier picker is dismissed first so at most one
     * is open.
     */
    fun showLanguagePicker(isSource: Boolean) {
        pickerDialog?.dismiss()
        translator.prepare(this)
        val title = getString(
            if (isSource) R.string.translation_language_source_title else R.string.translation_language_target_title
        )
        // Source choices come from all entries, target choices from the target list, so the two
        // pickers may offer different languages.
        languageList = if (isSource) {
            LanguagePair.ENTRIES
        } else {
            LanguagePair.targetLanguages
        }
        // Recorded before the list is built so refreshLanguageList can mark the current choice.
        selectedLanguageCode = if (isSource) sourceLanguage.code else targetLanguage.code
        val pickerView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_home_screen_language_picker, null, false)
        val titleView = pickerView.findViewById<TextView>(R.id.tv_title)
        val languagesView = pickerView.findViewById<RecyclerView>(R.id.rv_languages)
        val closeView = pickerView.findViewById<TextView>(R.id.tv_close)
        titleView.text = title
        languagesView.layoutManager = LinearLayoutManager(this)
        languagesView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        languageAdapter = LanguagePackListAdapter(SettingsLanguageAction(this, isSource))
        languagesView.adapter = languageAdapter
        val provider = translator
        val downloader = provider as? LanguagePackDownloader
        // A translator that downloads language packs fills the list from a coroutine; any other
        // translator fills it right away.
        if (downloader == null) {
            refreshLanguageList()
        } else {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(
                block = LanguageStatusContinuation(downloader, this, null) as suspend CoroutineScope.() -> Unit
            )
        }
        val builder = AlertDialog.Builder(this)
        builder.setView(pickerView)
        builder.setOnDismissListener(SettingsListener(this, 1))
        val pickerDialogInstance = builder.create()
        pickerDialogInstance.show()
        pickerDialogInstance.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The size is given in dp and converted to pixels: at density 2.0 the window is 620 by
            // 800 pixels.
            setLayout(
                (310 * resources.displayMetrics.density).toInt(),
                (400 * resources.displayMetrics.density).toInt()
            )
        }
        closeView.setOnClickListener(DismissClickListener(pickerDialogInstance, 1))
        pickerDialog = pickerDialogInstance
    }

    /**
     * Builds the picker rows from languageList, marking the row whose code matches
     * selectedLanguageCode and taking each row's status from the translator.
     */
    fun refreshLanguageList() {
        if (languageList.isEmpty()) return
        val items = languageList
            .mapIndexed { index, language ->
                val status = translator.statusOf(language)
                val item = LanguageItemState(
                    language,
                    status,
                    language.code == selectedLanguageCode,
                    true
                )
                // Each row is paired with its position in languageList so the comparator sees the
                // original order; the position is dropped after sorting.
                Pair(item, index)
            }
            .sortedWith(LanguageComparator(12, LanguageComparator(11, this)))
            .map { it.first }
        languageAdapter?.setItems(items)
    }

    /**
     * Writes both language names into whichever dialog variant is showing; a null or other dialog
     * is left untouched.
     */
    fun updateLanguageTexts() {
        when (val dialog = dialog) {
            is DomesticTranslatorSettingsDialog -> {
                val sourceText = LanguagePair.displayName(sourceLanguage)
                val targetText = LanguagePair.displayName(targetLanguage)
                dialog.bindings.tvSourceLanguage.text = sourceText
                dialog.bindings.tvTargetLanguage.text = targetText
            }

            is TranslatorSettingsDialog -> {
                val sourceText = LanguagePair.displayName(sourceLanguage)
                val targetText = LanguagePair.displayName(targetLanguage)
                dialog.binding.tvSourceLanguage.text = sourceText
                dialog.binding.tvTargetLanguage.text = targetText
            }
        }
    }

    fun isSameLanguage(): Boolean {
        // Codes are compared, not instances, and an automatic source never counts as the same
        // language as the target.
        return sourceLanguage !== LanguagePair.AUTO && sourceLanguage.code == targetLanguage.code
    }

    override fun onDestroy() {
        // Dialogs are dismissed before super.onDestroy so no window outlives the activity.
        pickerDialog?.dismiss()
        pickerDialog = null
        languageAdapter = null
        // The dismiss listener is removed first so this teardown dismissal does not trigger the
        // handler set in onCreate.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        val targetIntent = Intent(
            this,
            ScreenTranslationOverlayService::class.java
        ).setAction(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        // The overlay service is started with the action intent after both dialogs are gone.
        startService(targetIntent)
        super.onDestroy()
    }

    companion object {
        /**
         * Tag passed to AppLog when saveSettings logs the saved state.
         */
        @JvmField
        val logTag: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())

        @JvmField
        val stringKey: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
    }

}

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionHandler2
import app.core.AlwaysOnSettings
import app.core.AppLog
import app.core.BaseActivity
import app.core.ClickAction
import app.core.ConfigStore
import app.core.CoroutineLauncher
import app.core.DialogBuilder
import app.core.DialogClickListener
import app.core.KeyEventHandler
import app.core.KeyValueStore
import app.core.LanguageComparator
import app.core.LanguageItem
import app.core.LanguagePackDownloader
import app.core.LanguagePair
import app.core.LanguageRegistry
import app.core.LanguageStatusContinuation
import app.core.LifecycleScopes
import app.core.LocaleHolder
import app.core.MultiTypeListAdapter
import app.core.ServiceTaskDispatcher
import app.core.SettingsChangedEvent
import app.core.SettingsDialogContinuation
import app.core.SettingsEvents
import app.core.SettingsLambda
import app.core.SettingsListener
import app.core.SettingsState
import app.core.StringFogDecoder
import app.core.TaskDispatcher
import app.core.TranslationProvider
import app.core.TranslationRegistry
import app.core.TranslatorConfig
import app.core.TranslatorSettingsDialog
import app.core.TranslatorSettingsDialog2
import app.core.ValuePair
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime

class TranslatorSettingsDialogActivity : BaseActivity() {

    private var dialog: Dialog? = null
    private var pickerDialog: KeyEventHandler? = null
    private var languageAdapter: MultiTypeListAdapter? = null
    private var languageList: List<LanguagePair> = emptyList()
    private var selectedLanguageCode: String = ""
    private var sourceLanguage: LanguagePair = LanguageRegistry.defaultSource(LanguagePair)
    private var targetLanguage: LanguagePair = LanguageRegistry.defaultTarget(sourceLanguage)
    private val domesticFlagLazy = lazy(SettingsLambda(this, 0))
    private val translatorLazy = lazy(SettingsLambda(this, 1))

    private val translator: TranslationProvider
        get() = translatorLazy.value as TranslationProvider

    override fun attachBaseContext(newBase: Context) {
        val locale = LocaleHolder.locale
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
        val languages = TranslationRegistry.loadLanguages(null)
        sourceLanguage = languages.first
        targetLanguage = languages.second
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(this),
            null,
            null,
            SettingsDialogContinuation(this, null),
            3
        )
        val state = AlwaysOnSettings.load()
        val createdDialog: Dialog = if (isDomesticMarket()) {
            TranslatorSettingsDialog2(this).apply {
                applyState(state)
                guard = ServiceTaskDispatcher(16)
                enforceOfflineModes(true)
                val enabled = domesticFlagLazy.value as Boolean
                val sourceText = LanguagePair.label(sourceLanguage)
                val targetText = LanguagePair.label(targetLanguage)
                val onSourceClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 2)
                val onTargetClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 3)
                val stringFog = StringFogDecoder.impl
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
                views.sourceLanguageView.text = sourceText
                views.targetLanguageView.text = targetText
                views.sourceLanguageRow.setOnClickListener(ClickAction(3, onSourceClick))
                views.targetLanguageRow.setOnClickListener(ClickAction(4, onTargetClick))
                views.actionButton.setOnClickListener(ClickAction(5, onActionClick))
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
            TranslatorSettingsDialog(this).apply {
                displayMode = state.displayMode
                hideMode = state.displayTimeMode
                views.thresholdInput.setText(state.hideAfterMs.toString())
                refreshViews()
                guard = ServiceTaskDispatcher(17)
                normalizeAndSave(true)
                val enabled = domesticFlagLazy.value as Boolean
                val sourceText = LanguagePair.label(sourceLanguage)
                val targetText = LanguagePair.label(targetLanguage)
                val onSourceClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 4)
                val onTargetClick = SettingsLambda(this@TranslatorSettingsDialogActivity, 5)
                val stringFog = StringFogDecoder.impl
                val onActionClick = TranslatorConfig(
                    0,
                    this@TranslatorSettingsDialogActivity,
                    TranslatorSettingsDialogActivity::class.java,
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    0,
                    4
                )
                hideAfterEnabled = enabled
                views.sourceLanguageView.text = sourceText
                views.targetLanguageView.text = targetText
                views.sourceLanguageRow.setOnClickListener(ClickAction(18, onSourceClick))
                views.targetLanguageRow.setOnClickListener(ClickAction(19, onTargetClick))
                views.actionButton.setOnClickListener(ClickAction(20, onActionClick))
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
        createdDialog.setOnDismissListener(SettingsListener(this, 0))
        createdDialog.show()
        dialog = createdDialog
    }

    private fun saveSettings(settings: SettingsState) {
        ConfigStore.save(
            this,
            ConfigStore.load(this).copy(
                sourceLanguageCode = sourceLanguage.code,
                targetLanguageCode = targetLanguage.code
            )
        )
        val source = sourceLanguage
        val savedSource = if (source === LanguagePair.Unset) LanguageRegistry.defaultSource(LanguagePair) else source
        TranslationRegistry.saveLanguages(savedSource, targetLanguage)
        LanguageRegistry.refreshOverlaySettings(this)
        SettingsEvents.publish(SettingsChangedEvent)
        KeyValueStore.putInt(settings.displayMode.ordinal, "translator_settings_display_mode")
        KeyValueStore.putInt(settings.displayTimeMode.ordinal, "translator_settings_display_time_mode")
        // The hide delay is stored as at least one second.
        val hideAfterMs = settings.hideAfterMs
        KeyValueStore.putInt(if (hideAfterMs < 1000) 1000 else hideAfterMs, "translator_settings_hide_after_ms")
        val message = "Translator settings saved: $settings"
        AppLog.logger.tag(logTag)
        AppLog.logger.log(message)
    }

    private fun swapLanguages() {
        val source = sourceLanguage
        if (source === LanguagePair.Unset) {
            Toast.makeText(this, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show()
        } else {
            sourceLanguage = targetLanguage
            targetLanguage = source
            updateLanguageTexts()
            if (isSameLanguage()) {
                Toast.makeText(this, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isDomesticMarket(): Boolean {
        return runCatching { NetworkRuntime.config().market == ApiMarket.DOMESTIC }.getOrDefault(false)
    }

    private fun showLanguagePicker(isSource: Boolean) {
        pickerDialog?.dismiss()
        translator.bind(this)
        val title = getString(
            if (isSource) R.string.translation_language_source_title else R.string.translation_language_target_title
        )
        languageList = if (isSource) {
            LanguagePair.sourceOptions
        } else {
            LanguagePair.targetOptions
        }
        selectedLanguageCode = if (isSource) sourceLanguage.code else targetLanguage.code
        val pickerView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_home_screen_language_picker, null, false)
        val titleView = pickerView.findViewById<TextView>(R.id.tv_title)
        val languagesView = pickerView.findViewById<RecyclerView>(R.id.rv_languages)
        val closeView = pickerView.findViewById<TextView>(R.id.tv_close)
        titleView.text = title
        languagesView.layoutManager = LinearLayoutManager(this)
        languagesView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        languageAdapter = MultiTypeListAdapter(ActionHandler2(this, isSource))
        languagesView.adapter = languageAdapter
        val provider = translator
        val downloader = provider as? LanguagePackDownloader
        if (downloader == null) {
            refreshLanguageList()
        } else {
            CoroutineLauncher.launch(
                LifecycleScopes.scopeOf(this),
                null,
                null,
                LanguageStatusContinuation(downloader, this, null),
                3
            )
        }
        val builder = DialogBuilder(this)
        val params = builder.params
        params.view = pickerView
        params.onDismissListener = SettingsListener(this, 1)
        val pickerDialogInstance = builder.create()
        pickerDialogInstance.show()
        pickerDialogInstance.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                (310 * resources.displayMetrics.density).toInt(),
                (400 * resources.displayMetrics.density).toInt()
            )
        }
        closeView.setOnClickListener(DialogClickListener(pickerDialogInstance, 1))
        pickerDialog = pickerDialogInstance
    }

    private fun refreshLanguageList() {
        if (languageList.isEmpty()) return
        val items = languageList
            .mapIndexed { index, language ->
                val status = translator.statusOf(language)
                val item = LanguageItem(
                    language,
                    status,
                    language.code == selectedLanguageCode,
                    true
                )
                ValuePair(item, index)
            }
            .sortedWith(LanguageComparator(12, LanguageComparator(11, this)))
            .map { it.first }
        languageAdapter?.setItems(items)
    }

    private fun updateLanguageTexts() {
        when (val dialog = dialog) {
            is TranslatorSettingsDialog2 -> {
                val sourceText = LanguagePair.label(sourceLanguage)
                val targetText = LanguagePair.label(targetLanguage)
                dialog.views.sourceLanguageView.text = sourceText
                dialog.views.targetLanguageView.text = targetText
            }

            is TranslatorSettingsDialog -> {
                val sourceText = LanguagePair.label(sourceLanguage)
                val targetText = LanguagePair.label(targetLanguage)
                dialog.views.sourceLanguageView.text = sourceText
                dialog.views.targetLanguageView.text = targetText
            }
        }
    }

    private fun isSameLanguage(): Boolean {
        return sourceLanguage !== LanguagePair.Unset && sourceLanguage.code == targetLanguage.code
    }

    override fun onDestroy() {
        pickerDialog?.dismiss()
        pickerDialog = null
        languageAdapter = null
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        val targetIntent = Intent(
            this,
            ScreenTranslationOverlayService::class.java
        ).setAction(StringFogDecoder.impl.decrypt(byteArrayOf(), byteArrayOf()))
        startService(targetIntent)
        super.onDestroy()
    }

    companion object {
        @JvmField
        val logTag: String = StringFogDecoder.impl.decrypt(byteArrayOf(), byteArrayOf())

        @JvmField
        val stringKey: String = StringFogDecoder.impl.decrypt(byteArrayOf(), byteArrayOf())
    }

}

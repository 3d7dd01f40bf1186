package com.torvenix.translation.common.feature.translation

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.AlwaysOnMode
import app.core.AlwaysOnSettings
import app.core.OverseasTranslatorMode
import app.core.TranslatorSettingsDialog
import app.core.DomesticTranslatorMode
import app.core.KvStore2
import app.core.LanguageItemState
import app.core.LanguagePackListAdapter
import app.core.LanguagePair
import app.core.MemberPrefs
import app.core.ModeRepository
import app.core.OverlayMode
import app.core.ScanMode
import app.core.TranslationRegistry
import app.core.TranslatorModeStore
import app.core.DomesticTranslatorSettingsDialog
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The translator settings screen (the domestic market's dialog, as the app's network settings
 * give it): opened from the overlay service's toolbar, it stores the display settings, modes and
 * alpha that the overlay service reads back.
 */
@RunWith(RobolectricTestRunner::class)
class TranslatorSettingsTest {
    private lateinit var app: Application

    companion object {
        @JvmStatic
        @BeforeClass
        fun device() {
            TestDevice.backend()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
    }

    /** The settings screen as the overlay service's toolbar opens it. */
    private fun openFromTheService(service: ScreenTranslationOverlayService): ActivityController<TranslatorSettingsDialogActivity> {
        service.openSettings()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TranslatorSettingsDialogActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val controller = Robolectric.buildActivity(TranslatorSettingsDialogActivity::class.java, intent).setup()
        idle()
        return controller
    }

    private fun settingsDialog(): DomesticTranslatorSettingsDialog = ShadowDialog.getShownDialogs().filterIsInstance<DomesticTranslatorSettingsDialog>().last()

    private fun click(dialog: android.app.Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle(50)
    }

    /** Taps the picker row of [language] (the rows are ordered by rank, not by the enum). */
    private fun pick(language: LanguagePair) {
        val picker = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        val list = picker.findViewById<RecyclerView>(R.id.rv_languages)!!
        val adapter = list.adapter as LanguagePackListAdapter
        val position = adapter.items.indexOfFirst { (it as LanguageItemState).language == language }
        val end = System.currentTimeMillis() + 5000
        while (list.findViewHolderForAdapterPosition(position) == null && System.currentTimeMillis() < end) idle(50)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun savedSettingsAreReadBackByTheOverlayService() {
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        assertEquals(OverlayMode.FULL_OVERLAY, service.displayMode)
        val controller = openFromTheService(service)
        val dialog = settingsDialog()

        click(dialog, R.id.layout_display_tab)
        click(dialog, R.id.rb_right_side)
        click(dialog, R.id.rb_hide_after)
        dialog.findViewById<android.widget.EditText>(R.id.et_hide_after).setText("3000")
        dialog.findViewById<SeekBar>(R.id.seek_result_background).progress = 70
        click(dialog, R.id.tv_save)

        assertEquals(OverlayMode.RIGHT_SIDE.ordinal, KvStore2.getInt("translator_settings_display_mode"))
        assertEquals(AlwaysOnMode.HIDE_AFTER.ordinal, KvStore2.getInt("translator_settings_display_time_mode"))
        assertEquals(3000, KvStore2.getInt("translator_settings_hide_after_ms"))
        assertEquals(70, TranslatorModeStore.loadBackgroundAlpha())
        // the running service heard the settings event and read them again
        assertEquals(OverlayMode.RIGHT_SIDE, service.displayMode)
        assertEquals(AlwaysOnMode.HIDE_AFTER, service.hideMode)
        assertEquals(3000, service.hideAfterMs)
        // closing the dialog closes the screen, which tells the service to read its settings again
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        val refresh = shadowOf(app).nextStartedService
        assertEquals(ScreenTranslationOverlayService::class.java.name, refresh.component!!.className)
        KvStore2.put(500, "translator_settings_hide_after_ms")
        service.onStartCommand(refresh, 0, 1)
        assertEquals(500, service.hideAfterMs)
    }

    @Test
    fun aiModesNeedMembership() {
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        openFromTheService(service)
        var dialog = settingsDialog()
        click(dialog, R.id.rb_realtime_ai)
        assertFalse(dialog.findViewById<android.widget.RadioButton>(R.id.rb_realtime_ai).isChecked)
        click(dialog, R.id.tv_save)
        assertEquals(DomesticTranslatorMode.OFFLINE, TranslatorModeStore.loadRealtimeMode())
        assertFalse(service.isAiMode(ScanMode.LIVE))

        KvStore2.put(true, MemberPrefs.vipFlagKey())
        openFromTheService(service)
        dialog = settingsDialog()
        click(dialog, R.id.rb_realtime_ai)
        assertTrue(dialog.findViewById<android.widget.RadioButton>(R.id.rb_realtime_ai).isChecked)
        click(dialog, R.id.tv_save)
        assertEquals(DomesticTranslatorMode.AI, TranslatorModeStore.loadRealtimeMode())
        assertTrue(service.isAiMode(ScanMode.LIVE))
        assertFalse(service.isAiMode(ScanMode.SINGLE_SHOT))
    }

    @Test
    fun languagesArePickedSwappedAndSavedForTheSession() {
        TranslationRegistry.saveLanguages(LanguagePair.ENGLISH, LanguagePair.CHINESE)
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        openFromTheService(service)
        val dialog = settingsDialog()
        val source = dialog.findViewById<android.widget.TextView>(R.id.tv_source_language)
        val target = dialog.findViewById<android.widget.TextView>(R.id.tv_target_language)
        assertEquals(LanguagePair.displayName(LanguagePair.ENGLISH), source.text.toString())

        click(dialog, R.id.layout_source_language)
        pick(LanguagePair.CHINESE)
        assertEquals(LanguagePair.displayName(LanguagePair.CHINESE), source.text.toString())
        assertEquals(app.getString(R.string.translation_screen_same_language), ShadowToast.getTextOfLatestToast())
        // the same language on both sides can't be saved
        click(dialog, R.id.tv_save)
        assertTrue(dialog.isShowing)

        click(dialog, R.id.layout_target_language)
        pick(LanguagePair.ENGLISH)
        click(dialog, R.id.iv_reversal)
        assertEquals(LanguagePair.displayName(LanguagePair.ENGLISH), source.text.toString())
        assertEquals(LanguagePair.displayName(LanguagePair.CHINESE), target.text.toString())
        click(dialog, R.id.tv_save)

        assertEquals(LanguagePair.ENGLISH to LanguagePair.CHINESE, TranslationRegistry.loadLanguages(null))
        val session = ModeRepository.loadSession(app)
        assertEquals("en", session.sourceLanguageCode)
        assertEquals("zh", session.targetLanguageCode)
    }

    @Test
    fun packDownloadsFromThePickerStopAtHiddenStrings() {
        val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
        openFromTheService(service)
        // no manifest: the config sync asks for it under a hidden key (the server answers 400)
        click(settingsDialog(), R.id.layout_target_language)
        pick(LanguagePair.FRENCH)
        val french = LanguagePair.displayName(LanguagePair.FRENCH)
        assertEquals(app.getString(R.string.translation_language_not_supported, french), ShadowToast.getTextOfLatestToast())

        // with the pack's address stored as the sync stores it, the download starts and fails at the
        // hidden HTTP request method; the picker tells so
        KvStore2.put(TestDevice.backend().languagePacks().packUrl("fr"), "domestic_translate_pack_url_fr")
        KvStore2.put("1", "domestic_translate_pack_config_version_fr")
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().dismiss()
        click(settingsDialog(), R.id.layout_target_language)
        pick(LanguagePair.FRENCH)
        val failed = app.getString(R.string.translation_language_download_failed, french)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != failed && System.currentTimeMillis() < end) idle(100)
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertNotNull(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull())
    }

    @Test
    fun theOverseasMarketHasItsOwnDialogAndModes() {
        val domestic = NetworkRuntime.config()
        NetworkRuntime.initialize(domestic.copy(market = ApiMarket.GLOBAL), false)
        try {
            val service = Robolectric.buildService(ScreenTranslationOverlayService::class.java).create().get()
            openFromTheService(service)
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<TranslatorSettingsDialog>().last()
            // the language rows are the domestic dialog's only
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.layout_language_selector).visibility)
            click(dialog, R.id.rb_single_ai)
            assertFalse(dialog.findViewById<android.widget.RadioButton>(R.id.rb_single_ai).isChecked)
            click(dialog, R.id.layout_display_tab)
            click(dialog, R.id.rb_right_side)
            dialog.findViewById<SeekBar>(R.id.seek_result_background).progress = 25
            click(dialog, R.id.tv_save)

            assertEquals(OverlayMode.RIGHT_SIDE.ordinal, KvStore2.getInt("translator_settings_display_mode"))
            assertEquals(OverseasTranslatorMode.OFFLINE, AlwaysOnSettings.getSingleMode())
            assertEquals(25, AlwaysOnSettings.getResultBackgroundAlpha())
            assertEquals(OverlayMode.RIGHT_SIDE, service.displayMode)
            assertFalse(service.isAiMode(ScanMode.SINGLE_SHOT))
        } finally {
            NetworkRuntime.initialize(domestic, false)
        }
    }
}

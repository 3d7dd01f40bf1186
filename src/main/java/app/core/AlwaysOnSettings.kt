package app.core

/**
 * The translator settings in MMKV: the display settings every market shares
 * (translator_settings_display_mode, _display_time_mode, _hide_after_ms, which the settings screen
 * writes) and the overseas market's translator modes and result background alpha
 * (overseas_translator_*; the domestic ones are TranslatorModeStore's). Modes are stored by ordinal.
 */
object AlwaysOnSettings {
    const val DEFAULT_HIDE_AFTER_MS = 5000
    private const val DEFAULT_ALPHA = 40

    @JvmStatic
    fun load(): SettingsState {
        val display = KvStore2.getInt("translator_settings_display_mode") ?: 0
        val displayTime = KvStore2.getInt("translator_settings_display_time_mode") ?: 0
        return SettingsState(
            OverlayMode.entries.getOrNull(display) ?: OverlayMode.FULL_OVERLAY,
            AlwaysOnMode.entries.getOrNull(displayTime) ?: AlwaysOnMode.ALWAYS_ON,
            KvStore2.getInt("translator_settings_hide_after_ms") ?: DEFAULT_HIDE_AFTER_MS
        )
    }

    @JvmStatic
    fun getRealtimeMode(): OverseasTranslatorMode =
        OverseasTranslatorMode.entries.getOrNull(KvStore2.getInt("overseas_translator_realtime_mode") ?: 0) ?: OverseasTranslatorMode.OFFLINE

    @JvmStatic
    fun getSingleMode(): OverseasTranslatorMode =
        OverseasTranslatorMode.entries.getOrNull(KvStore2.getInt("overseas_translator_single_mode") ?: 0) ?: OverseasTranslatorMode.OFFLINE

    /** The result background's opacity in percent: 40 unless set, within 0..100. */
    @JvmStatic
    fun getResultBackgroundAlpha(): Int = (KvStore2.getInt("overseas_translator_result_background_alpha") ?: DEFAULT_ALPHA).coerceIn(0, 100)

    /** The overseas single mode (the image translation's model choice). */
    @JvmStatic
    fun getRegion(): OverseasTranslatorMode = getSingleMode()

    /** Unless AI modes are allowed, stores OFFLINE in place of a stored AI mode. */
    @JvmStatic
    fun setRegion(aiAllowed: Boolean) {
        if (aiAllowed) return
        if (getRealtimeMode() == OverseasTranslatorMode.AI) KvStore2.put(OverseasTranslatorMode.OFFLINE.ordinal, "overseas_translator_realtime_mode")
        if (getSingleMode() == OverseasTranslatorMode.AI) KvStore2.put(OverseasTranslatorMode.OFFLINE.ordinal, "overseas_translator_single_mode")
    }
}

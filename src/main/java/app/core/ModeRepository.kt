package app.core

import android.content.Context

/**
 * The persisted screen-translation session (one per app), in the app's preferences: the capture
 * consent, whether the overlay service runs or is paused and in which mode, the languages, the last
 * preview and summary, and the quota state synced from the server. The code also calls it
 * ConfigStore (load/save) and names loadSession/saveSession getPremiumFeaturesExport /
 * synchronizePremiumFeaturesFromServer.
 */
object ModeRepository {
    private const val PREFS = "screen_translation_session"

    @JvmStatic
    fun loadSession(context: Context): PersistedScreenTranslationSession {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val mode = prefs.getString("last_session_mode", null)?.let { name -> ScanMode.entries.firstOrNull { it.name == name } }
        return PersistedScreenTranslationSession(
            prefs.getBoolean("capture_permission_granted", false),
            prefs.getLong("last_consent_at_millis", 0L),
            prefs.getBoolean("service_active", false),
            prefs.getBoolean("service_paused", false),
            mode,
            prefs.getBoolean("result_overlay_visible", false),
            prefs.getString("source_language_code", null) ?: LanguagePair.DEFAULT_SOURCE.code,
            prefs.getString("target_language_code", null) ?: LanguagePair.DEFAULT_TARGET.code,
            prefs.getString("preview_original_text", null) ?: "",
            prefs.getString("preview_translated_text", null) ?: "",
            ErrorInfo(prefs.getString("summary_title", null) ?: "", prefs.getString("summary_message", null) ?: ""),
            prefs.getBoolean("remote_quota_synced", false),
            prefs.getInt("remaining_minutes", 0),
            prefs.getBoolean("member_active", false),
            prefs.getString("offline_package_version", null) ?: ""
        )
    }

    @JvmStatic
    fun saveSession(context: Context, session: PersistedScreenTranslationSession) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("capture_permission_granted", session.capturePermissionGranted)
            .putLong("last_consent_at_millis", session.lastConsentAtMillis)
            .putBoolean("service_active", session.serviceActive)
            .putBoolean("service_paused", session.servicePaused)
            .putString("last_session_mode", session.lastSessionMode?.name)
            .putBoolean("result_overlay_visible", session.resultOverlayVisible)
            .putString("source_language_code", session.sourceLanguageCode)
            .putString("target_language_code", session.targetLanguageCode)
            .putString("preview_original_text", session.previewOriginalText)
            .putString("preview_translated_text", session.previewTranslatedText)
            .putString("summary_title", session.sessionSummary.title)
            .putString("summary_message", session.sessionSummary.message)
            .putBoolean("remote_quota_synced", session.remoteQuotaSynced)
            .putInt("remaining_minutes", session.remainingMinutes)
            .putBoolean("member_active", session.memberActive)
            .putString("offline_package_version", session.offlinePackageVersion)
            .apply()
    }
}

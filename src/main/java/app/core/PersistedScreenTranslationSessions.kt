@file:JvmName("PersistedScreenTranslationSessions")

package app.core

/** The session with some fields changed, for Kotlin callers (the data class's copy, which Java declares as copy$default). */
fun PersistedScreenTranslationSession.copy(
    capturePermissionGranted: Boolean = this.capturePermissionGranted,
    lastConsentAtMillis: Long = this.lastConsentAtMillis,
    serviceActive: Boolean = this.serviceActive,
    servicePaused: Boolean = this.servicePaused,
    lastSessionMode: ScanMode? = this.lastSessionMode,
    resultOverlayVisible: Boolean = this.resultOverlayVisible,
    sourceLanguageCode: String = this.sourceLanguageCode,
    targetLanguageCode: String = this.targetLanguageCode,
    previewOriginalText: String = this.previewOriginalText,
    previewTranslatedText: String = this.previewTranslatedText,
    sessionSummary: ErrorInfo = this.sessionSummary,
    remoteQuotaSynced: Boolean = this.remoteQuotaSynced,
    remainingMinutes: Int = this.remainingMinutes,
    memberActive: Boolean = this.memberActive,
    offlinePackageVersion: String = this.offlinePackageVersion,
): PersistedScreenTranslationSession = PersistedScreenTranslationSession(
    capturePermissionGranted, lastConsentAtMillis, serviceActive, servicePaused, lastSessionMode,
    resultOverlayVisible, sourceLanguageCode, targetLanguageCode, previewOriginalText,
    previewTranslatedText, sessionSummary, remoteQuotaSynced, remainingMinutes, memberActive,
    offlinePackageVersion
)

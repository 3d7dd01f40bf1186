/*
 * Holds an immutable snapshot of a screen translation session: capture permission and consent
 * time, whether the service runs or is paused, the last scan mode, overlay visibility, the
 * language pair, preview text before and after translation, a summary error, and quota and
 * membership state. Every field is final, so a changed snapshot is made through copy$default. That
 * method takes a full argument list plus a mask choosing which values come from an existing
 * session. equals, hashCode and toString all walk the same fifteen fields in declaration order, so
 * snapshots with equal fields compare equal and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedScreenTranslationSession {
    /**
     * All fields are public and final, so readers use them directly and a snapshot never changes
     * after construction.
     */
    public final boolean capturePermissionGranted;
    /**
     * Stored as given; nothing here checks its sign or range.
     */
    public final long lastConsentAtMillis;
    public final boolean serviceActive;
    public final boolean servicePaused;
    /**
     * lastSessionMode is the only reference field that copy$default does not null-check; hashCode
     * maps a null mode to 0.
     */
    public final ScanMode lastSessionMode;
    public final boolean resultOverlayVisible;
    public final String sourceLanguageCode;
    public final String targetLanguageCode;
    public final String previewOriginalText;
    public final String previewTranslatedText;
    public final ErrorInfo sessionSummary;
    public final boolean remoteQuotaSynced;
    /**
     * A plain int copied as given, with no bound enforced here.
     */
    public final int remainingMinutes;
    public final boolean memberActive;
    public final String offlinePackageVersion;

    /**
     * Assigns every argument without checks, so null strings or a null summary pass through here.
     * hashCode later dereferences sessionSummary and offlinePackageVersion, so callers must supply
     * non-null values for those two.
     */
    public PersistedScreenTranslationSession(boolean capturePermissionGranted, long lastConsentAtMillis, boolean serviceActive, boolean servicePaused, ScanMode lastSessionMode, boolean resultOverlayVisible, String sourceLanguageCode, String targetLanguageCode, String previewOriginalText, String previewTranslatedText, ErrorInfo sessionSummary, boolean remoteQuotaSynced, int remainingMinutes, boolean memberActive, String offlinePackageVersion) {
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        this.capturePermissionGranted = capturePermissionGranted;
        this.lastConsentAtMillis = lastConsentAtMillis;
        this.serviceActive = serviceActive;
        this.servicePaused = servicePaused;
        this.lastSessionMode = lastSessionMode;
        this.resultOverlayVisible = resultOverlayVisible;
        this.sourceLanguageCode = sourceLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
        this.previewOriginalText = previewOriginalText;
        this.previewTranslatedText = previewTranslatedText;
        this.sessionSummary = sessionSummary;
        this.remoteQuotaSynced = remoteQuotaSynced;
        this.remainingMinutes = remainingMinutes;
        this.memberActive = memberActive;
        this.offlinePackageVersion = offlinePackageVersion;
    }

    // Each set bit in mask keeps the value of the given session instead of the argument.
    public static PersistedScreenTranslationSession copy$default(PersistedScreenTranslationSession session, boolean capturePermissionGranted, long lastConsentAtMillis, boolean serviceActive, boolean servicePaused, ScanMode lastSessionMode, boolean resultOverlayVisible, String sourceLanguageCode, String targetLanguageCode, String previewOriginalText, String previewTranslatedText, ErrorInfo sessionSummary, boolean remoteQuotaSynced, int remainingMinutes, boolean memberActive, String offlinePackageVersion, int mask) {
        // Worked example: mask 3 sets bits 1 and 2, so capturePermissionGranted and
        // lastConsentAtMillis come from session and the other thirteen values come from the
        // arguments. Mask 0 uses every argument, and mask 32767 reproduces session exactly.
        if ((mask & 1) != 0) {
            capturePermissionGranted = session.capturePermissionGranted;
        }
        if ((mask & 2) != 0) {
            lastConsentAtMillis = session.lastConsentAtMillis;
        }
        if ((mask & 4) != 0) {
            serviceActive = session.serviceActive;
        }
        if ((mask & 8) != 0) {
            servicePaused = session.servicePaused;
        }
        if ((mask & 16) != 0) {
            lastSessionMode = session.lastSessionMode;
        }
        if ((mask & 32) != 0) {
            resultOverlayVisible = session.resultOverlayVisible;
        }
        if ((mask & 64) != 0) {
            sourceLanguageCode = session.sourceLanguageCode;
        }
        if ((mask & 128) != 0) {
            targetLanguageCode = session.targetLanguageCode;
        }
        if ((mask & 256) != 0) {
            previewOriginalText = session.previewOriginalText;
        }
        if ((mask & 512) != 0) {
            previewTranslatedText = session.previewTranslatedText;
        }
        if ((mask & 1024) != 0) {
            sessionSummary = session.sessionSummary;
        }
        if ((mask & 2048) != 0) {
            remoteQuotaSynced = session.remoteQuotaSynced;
        }
        if ((mask & 4096) != 0) {
            remainingMinutes = session.remainingMinutes;
        }
        if ((mask & 8192) != 0) {
            memberActive = session.memberActive;
        }
        if ((mask & 16384) != 0) {
            offlinePackageVersion = session.offlinePackageVersion;
        }
        // The non-null checks run after masking, so a null argument is fine when its bit pulls the
        // value from session. If a final value for any of these six references is still null,
        // checkNotNullParameter throws before any object is built.
        Intrinsics.checkNotNullParameter(sourceLanguageCode, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(targetLanguageCode, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(previewOriginalText, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(previewTranslatedText, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(sessionSummary, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(offlinePackageVersion, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        // Always builds a new instance; session itself is never modified.
        return new PersistedScreenTranslationSession(capturePermissionGranted, lastConsentAtMillis, serviceActive, servicePaused, lastSessionMode, resultOverlayVisible, sourceLanguageCode, targetLanguageCode, previewOriginalText, previewTranslatedText, sessionSummary, remoteQuotaSynced, remainingMinutes, memberActive, offlinePackageVersion);
    }

    public final boolean isServiceActive() {
        return this.serviceActive;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise obj must be this class and every
        // field must match.
        if (this != obj) {
            // Primitives and lastSessionMode are compared with ==, so the mode matches only by
            // identity. The strings and sessionSummary go through Intrinsics.areEqual, which
            // treats two nulls as equal and otherwise calls equals.
            return (obj instanceof PersistedScreenTranslationSession) && this.capturePermissionGranted == ((PersistedScreenTranslationSession) obj).capturePermissionGranted && this.lastConsentAtMillis == ((PersistedScreenTranslationSession) obj).lastConsentAtMillis && this.serviceActive == ((PersistedScreenTranslationSession) obj).serviceActive && this.servicePaused == ((PersistedScreenTranslationSession) obj).servicePaused && this.lastSessionMode == ((PersistedScreenTranslationSession) obj).lastSessionMode && this.resultOverlayVisible == ((PersistedScreenTranslationSession) obj).resultOverlayVisible && Intrinsics.areEqual(this.sourceLanguageCode, ((PersistedScreenTranslationSession) obj).sourceLanguageCode) && Intrinsics.areEqual(this.targetLanguageCode, ((PersistedScreenTranslationSession) obj).targetLanguageCode) && Intrinsics.areEqual(this.previewOriginalText, ((PersistedScreenTranslationSession) obj).previewOriginalText) && Intrinsics.areEqual(this.previewTranslatedText, ((PersistedScreenTranslationSession) obj).previewTranslatedText) && Intrinsics.areEqual(this.sessionSummary, ((PersistedScreenTranslationSession) obj).sessionSummary) && this.remoteQuotaSynced == ((PersistedScreenTranslationSession) obj).remoteQuotaSynced && this.remainingMinutes == ((PersistedScreenTranslationSession) obj).remainingMinutes && this.memberActive == ((PersistedScreenTranslationSession) obj).memberActive && Intrinsics.areEqual(this.offlinePackageVersion, ((PersistedScreenTranslationSession) obj).offlinePackageVersion);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 between
        // steps; booleans go through HashMix.mix and strings through StringHashMix.mix.
        int hashCode = Boolean.hashCode(this.capturePermissionGranted) * 31;
        int mix = HashMix.mix(HashMix.mix((Long.hashCode(this.lastConsentAtMillis) + hashCode) * 31, 31, this.serviceActive), 31, this.servicePaused);
        // A null mode contributes 0 instead of failing.
        ScanMode scanMode = this.lastSessionMode;
        int textMix = StringHashMix.mix(StringHashMix.mix(StringHashMix.mix(StringHashMix.mix(HashMix.mix((mix + (scanMode == null ? 0 : scanMode.hashCode())) * 31, 31, this.resultOverlayVisible), 31, this.sourceLanguageCode), 31, this.targetLanguageCode), 31, this.previewOriginalText), 31, this.previewTranslatedText);
        // sessionSummary here and offlinePackageVersion below are hashed with a direct call, so
        // both must be non-null.
        int summaryMix = HashMix.mix((this.sessionSummary.hashCode() + textMix) * 31, 31, this.remoteQuotaSynced);
        int minutesMix = HashMix.mix((Integer.hashCode(this.remainingMinutes) + summaryMix) * 31, 31, this.memberActive);
        // The last field is added without a further multiply by 31.
        return this.offlinePackageVersion.hashCode() + minutesMix;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, including both preview texts. The
        // last value and the closing parenthesis are handed to StringBuilderUtil.finish.
        return StringBuilderUtil.finish(new StringBuilder("PersistedScreenTranslationSession(capturePermissionGranted=").append(this.capturePermissionGranted)
                .append(", lastConsentAtMillis=").append(this.lastConsentAtMillis).append(", serviceActive=").append(this.serviceActive)
                .append(", servicePaused=").append(this.servicePaused).append(", lastSessionMode=").append(this.lastSessionMode)
                .append(", resultOverlayVisible=").append(this.resultOverlayVisible).append(", sourceLanguageCode=").append(this.sourceLanguageCode)
                .append(", targetLanguageCode=").append(this.targetLanguageCode).append(", previewOriginalText=").append(this.previewOriginalText)
                .append(", previewTranslatedText=").append(this.previewTranslatedText).append(", sessionSummary=").append(this.sessionSummary)
                .append(", remoteQuotaSynced=").append(this.remoteQuotaSynced).append(", remainingMinutes=").append(this.remainingMinutes)
                .append(", memberActive=").append(this.memberActive).append(", offlinePackageVersion="), this.offlinePackageVersion, ")");
    }
}

/*
 * Immutable snapshot of a screen-translation session. It holds the status, overlay and capture
 * permission flags, source and target languages, and visibility of the floating entry and result
 * overlay. It also holds the last session mode, the summary and preview texts, the latest event,
 * the remaining minutes and the member status. The constructor checks the required references and
 * stores everything, and equals, hashCode and toString each cover all fourteen fields.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenTranslationSnapshot {
    public final RouteMode status;
    public final boolean overlayPermissionGranted;
    public final boolean capturePermissionGranted;
    public final LanguagePair sourceLanguage;
    public final LanguagePair targetLanguage;
    public final boolean floatingEntryVisible;
    public final boolean resultOverlayVisible;
    /**
     * May be null; hashCode counts a null mode as 0.
     */
    public final ScanMode lastSessionMode;
    public final ErrorInfo sessionSummary;
    /**
     * Not null-checked in the constructor, yet hashCode dereferences this and
     * previewTranslatedText, so both must be non-null before the snapshot is hashed.
     */
    public final ErrorInfo previewOriginalText;
    public final ErrorInfo previewTranslatedText;
    /**
     * Nullable, like remainingMinutes and memberActive below; each adds 0 to the hash when null.
     */
    public final ErrorInfo latestEvent;
    public final Integer remainingMinutes;
    public final Boolean memberActive;

    public ScreenTranslationSnapshot(RouteMode status, boolean overlayPermissionGranted, boolean capturePermissionGranted, LanguagePair sourceLanguage, LanguagePair targetLanguage, boolean floatingEntryVisible, boolean resultOverlayVisible, ScanMode lastSessionMode, ErrorInfo sessionSummary, ErrorInfo previewOriginalText, ErrorInfo previewTranslatedText, ErrorInfo latestEvent, Integer remainingMinutes, Boolean memberActive) {
        byte[] bArr = {};
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        // Only status, both languages and sessionSummary are null-checked, and
        // checkNotNullParameter throws on null before any field is set.
        Intrinsics.checkNotNullParameter(status, stringFog.decrypt(bArr, new byte[]{}));
        Intrinsics.checkNotNullParameter(sourceLanguage, stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(targetLanguage, stringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(sessionSummary, stringFog.decrypt(new byte[]{}, new byte[]{}));
        stringFog.decrypt(new byte[]{}, new byte[]{});
        stringFog.decrypt(new byte[]{}, new byte[]{});
        this.status = status;
        this.overlayPermissionGranted = overlayPermissionGranted;
        this.capturePermissionGranted = capturePermissionGranted;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.floatingEntryVisible = floatingEntryVisible;
        this.resultOverlayVisible = resultOverlayVisible;
        this.lastSessionMode = lastSessionMode;
        this.sessionSummary = sessionSummary;
        this.previewOriginalText = previewOriginalText;
        this.previewTranslatedText = previewTranslatedText;
        this.latestEvent = latestEvent;
        this.remainingMinutes = remainingMinutes;
        this.memberActive = memberActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenTranslationSnapshot)) {
            return false;
        }
        ScreenTranslationSnapshot other = (ScreenTranslationSnapshot) obj;
        // Status, languages and session mode are compared by reference, and booleans by value. The
        // text infos, latest event, minutes and member flag use null-safe equals.
        return this.status == other.status && this.overlayPermissionGranted == other.overlayPermissionGranted && this.capturePermissionGranted == other.capturePermissionGranted && this.sourceLanguage == other.sourceLanguage && this.targetLanguage == other.targetLanguage && this.floatingEntryVisible == other.floatingEntryVisible && this.resultOverlayVisible == other.resultOverlayVisible && this.lastSessionMode == other.lastSessionMode && Intrinsics.areEqual(this.sessionSummary, other.sessionSummary) && Intrinsics.areEqual(this.previewOriginalText, other.previewOriginalText) && Intrinsics.areEqual(this.previewTranslatedText, other.previewTranslatedText) && Intrinsics.areEqual(this.latestEvent, other.latestEvent) && Intrinsics.areEqual(this.remainingMinutes, other.remainingMinutes) && Intrinsics.areEqual(this.memberActive, other.memberActive);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with booleans going through
        // HashMix.mix. It must stay consistent with equals, so a field added to one needs adding
        // to the other.
        int result = HashMix.mix(HashMix.mix((this.targetLanguage.hashCode() + ((this.sourceLanguage.hashCode() + HashMix.mix(HashMix.mix(this.status.hashCode() * 31, 31, this.overlayPermissionGranted), 31, this.capturePermissionGranted)) * 31)) * 31, 31, this.floatingEntryVisible), 31, this.resultOverlayVisible);
        ScanMode scanMode = this.lastSessionMode;
        int hash = (this.previewTranslatedText.hashCode() + ((this.previewOriginalText.hashCode() + ((this.sessionSummary.hashCode() + ((result + (scanMode == null ? 0 : scanMode.hashCode())) * 31)) * 31)) * 31)) * 31;
        ErrorInfo errorInfo = this.latestEvent;
        // With latestEvent, remainingMinutes and memberActive all null, the tail reduces to hash *
        // 31 * 31, so a hash of 2 becomes 1922.
        int hash2 = (hash + (errorInfo == null ? 0 : errorInfo.hashCode())) * 31;
        Integer minutes = this.remainingMinutes;
        int hash3 = (hash2 + (minutes == null ? 0 : minutes.hashCode())) * 31;
        Boolean active = this.memberActive;
        // A Boolean hashes to 1231 for true and 1237 for false.
        return hash3 + (active != null ? active.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels the output ScreenTranslationRuntimeSnapshot, which is the name to search for in
        // logs.
        return "ScreenTranslationRuntimeSnapshot(status=" + this.status + ", overlayPermissionGranted=" + this.overlayPermissionGranted + ", capturePermissionGranted=" + this.capturePermissionGranted + ", sourceLanguage=" + this.sourceLanguage + ", targetLanguage=" + this.targetLanguage + ", floatingEntryVisible=" + this.floatingEntryVisible + ", resultOverlayVisible=" + this.resultOverlayVisible + ", lastSessionMode=" + this.lastSessionMode + ", sessionSummary=" + this.sessionSummary + ", previewOriginalText=" + this.previewOriginalText + ", previewTranslatedText=" + this.previewTranslatedText + ", latestEvent=" + this.latestEvent + ", remainingMinutes=" + this.remainingMinutes + ", memberActive=" + this.memberActive + ")";
    }
}

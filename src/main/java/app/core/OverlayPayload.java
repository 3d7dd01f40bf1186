/*
 * Immutable value holding a title, an original and a translated preview text and an ErrorInfo
 * summary, with value-based equality, hashing and a field-by-field toString in the style of a
 * Kotlin data class.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayPayload {
    public final ErrorInfo actionSummary;
    public final String previewOriginalText;
    public final String previewTranslatedText;
    public final String title;

    /**
     * Each of the four arguments goes through Intrinsics.checkNotNullParameter, which throws on
     * null, so every field is non-null afterwards and hashCode can call methods on them without
     * guards.
     */
    public OverlayPayload(String title, String previewOriginalText, String previewTranslatedText, ErrorInfo actionSummary) {
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(title, stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(previewOriginalText, stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(previewTranslatedText, stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(actionSummary, stringFog.decrypt(new byte[0], new byte[0]));
        this.title = title;
        this.previewOriginalText = previewOriginalText;
        this.previewTranslatedText = previewTranslatedText;
        this.actionSummary = actionSummary;
    }

    /**
     * Compares the fields in constructor order and returns false at the first difference; summary
     * equality is left to ErrorInfo's own equals.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlayPayload)) {
            return false;
        }
        OverlayPayload overlayPayload = (OverlayPayload) other;
        if (!Intrinsics.areEqual(this.title, overlayPayload.title)) {
            return false;
        }
        String string = this.previewOriginalText;
        if (!Intrinsics.areEqual(string, overlayPayload.previewOriginalText)) {
            return false;
        }
        String string2 = this.previewTranslatedText;
        if (!Intrinsics.areEqual(string2, overlayPayload.previewTranslatedText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionSummary, overlayPayload.actionSummary)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the three strings with multiplier 31 through StringHashMix, then adds the summary
        // hash last; every part comes from a field that equals compares, so equal payloads hash
        // alike.
        return this.actionSummary.hashCode() + StringHashMix.mix(StringHashMix.mix(this.title.hashCode() * 31, 31, this.previewOriginalText), 31, this.previewTranslatedText);
    }

    public final String toString() {
        return "OverlayPayload(title=" + this.title + ", previewOriginalText=" + this.previewOriginalText + ", previewTranslatedText=" + this.previewTranslatedText + ", actionSummary=" + this.actionSummary + ")";
    }
}

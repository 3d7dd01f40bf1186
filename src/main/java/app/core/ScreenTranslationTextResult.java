/*
 * Immutable value for one text region on screen: its source text, an optional translation, its
 * bounding Rect, corner points and rotation angle. It offers data-class style equality, hashing,
 * toString and a copy helper that replaces only the translation or the bounds.
 */
package app.core;

import android.graphics.Rect;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScreenTranslationTextResult {
    public final Rect bounds;
    public final List cornerPoints;
    public final String sourceText;
    public final float rotationDegrees;
    public final String translatedText;

    /**
     * sourceText and bounds are checked and throw on null; translatedText may be null, and
     * hashCode maps a null translation to 0.
     */
    public ScreenTranslationTextResult(String sourceText, String translatedText, Rect bounds, List cornerPoints, float rotationDegrees) {
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(sourceText, stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(bounds, stringFog.decrypt(new byte[0], new byte[0]));
        stringFog.decrypt(new byte[0], new byte[0]);
        this.sourceText = sourceText;
        this.translatedText = translatedText;
        this.bounds = bounds;
        this.cornerPoints = cornerPoints;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Copy helper in Kotlin's default-argument style: mask bit 2 keeps the current translatedText
     * and bit 4 keeps the current bounds, otherwise the passed values are used; sourceText,
     * cornerPoints and rotation always carry over. E.g. mask 4 with str "hola" gives a copy with
     * the new translation and the old bounds.
     */
    public static ScreenTranslationTextResult copy$default(ScreenTranslationTextResult screenTranslationTextResult, String str, Rect rect, int i) {
        String str2 = screenTranslationTextResult.sourceText;
        if ((i & 2) != 0) {
            str = screenTranslationTextResult.translatedText;
        }
        String translatedText = str;
        if ((i & 4) != 0) {
            rect = screenTranslationTextResult.bounds;
        }
        Rect bounds = rect;
        List cornerPoints = screenTranslationTextResult.cornerPoints;
        float rotationDegrees = screenTranslationTextResult.rotationDegrees;
        Intrinsics.checkNotNullParameter(str2, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(bounds, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(cornerPoints, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
        return new ScreenTranslationTextResult(str2, translatedText, bounds, cornerPoints, rotationDegrees);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenTranslationTextResult)) {
            return false;
        }
        ScreenTranslationTextResult screenTranslationTextResult = (ScreenTranslationTextResult) other;
        if (!Intrinsics.areEqual(this.sourceText, screenTranslationTextResult.sourceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translatedText, screenTranslationTextResult.translatedText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bounds, screenTranslationTextResult.bounds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cornerPoints, screenTranslationTextResult.cornerPoints)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.rotationDegrees, screenTranslationTextResult.rotationDegrees) == 0;
    }

    public final int hashCode() {
        // Standard fold with multiplier 31 in field order: source, translation (0 when null),
        // bounds, corner points, then rotation added last.
        int iHashCode = this.sourceText.hashCode() * 31;
        String str = this.translatedText;
        return Float.hashCode(this.rotationDegrees) + ((this.cornerPoints.hashCode() + ((this.bounds.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ScreenTranslationTextResult(sourceText=" + this.sourceText + ", translatedText=" + this.translatedText + ", bounds=" + this.bounds + ", cornerPoints=" + this.cornerPoints + ", rotationDegrees=" + this.rotationDegrees + ")";
    }
}

/*
 * Builds a pair of display labels for two language choices under one scan mode. createPair
 * resolves one string per LanguagePair through resolveLabel and wraps each in an ErrorInfo whose
 * two fields hold that same string. It then returns both in a DualLabel. resolveLabel picks the
 * text by the language's ordinal and then the mode's ordinal. Every returned string comes from
 * StringFogDecoder.stringFog.decrypt rather than from a literal.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class LabelPairs {
    public static DualLabel createPair(ScanMode scanMode, LanguagePair languagePair, LanguagePair languagePair2) {
        byte[] bytes = {};
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        // Arguments are checked in the order languagePair, languagePair2, scanMode, and Intrinsics
        // throws on the first null before any label is resolved.
        Intrinsics.checkNotNullParameter(languagePair, stringFogImpl.decrypt(bytes, new byte[]{}));
        Intrinsics.checkNotNullParameter(languagePair2, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(scanMode, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        String resolveLabel = resolveLabel(languagePair, scanMode);
        // The same resolved string fills both ErrorInfo fields; the second language gets the same
        // treatment below.
        ErrorInfo errorInfo = new ErrorInfo(resolveLabel, resolveLabel);
        String resolveLabel2 = resolveLabel(languagePair2, scanMode);
        return new DualLabel(errorInfo, new ErrorInfo(resolveLabel2, resolveLabel2));
    }

    public static String resolveLabel(LanguagePair languagePair, ScanMode scanMode) {
        // Language ordinals 0, 1, 2, 9, 20 and 21 have their own branch and every other ordinal
        // uses default. Because selection is by ordinal, reordering constants in LanguagePair or
        // ScanMode silently changes which label comes back. Example: language ordinal 9 with mode
        // ordinal 1 returns the second string of case 9.
        switch (languagePair.ordinal()) {
            case 0: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    // Reached only when the mode ordinal is 2 or more, matching an exhaustive when
                    // over the mode.
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            case 1: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            case 2: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            case 9: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            case 20: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            case 21: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
            // Any language ordinal without its own case, e.g. 3 or 22, shares this pair of labels.
            default: {
                int mode = scanMode.ordinal();
                if (mode == 0) {
                    byte[] bytes = {};
                    return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                }
                if (mode != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                byte[] bytes = {};
                return StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
            }
        }
    }
}

package app.core;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * No-argument references to the translator settings screen's methods (a Kotlin function
 * reference; its name and signature are hidden strings): 4 and 6 swap the languages, 5 and 7 tell
 * whether source and target are the same (the dialogs ask before saving).
 */
public final class TranslatorConfig extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public TranslatorConfig(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TranslatorSettingsDialogActivity activity = (TranslatorSettingsDialogActivity) this.receiver;
        switch (kind) {
            case 4:
            case 6:
                activity.swapLanguages();
                return kotlin.Unit.INSTANCE;
            default:
                return activity.isSameLanguage();
        }
    }
}

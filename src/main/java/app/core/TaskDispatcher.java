package app.core;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One-argument references to the translator settings screen's methods (a Kotlin function
 * reference; its name and signature are hidden strings): 5 and 6 save the display settings a
 * dialog hands over.
 */
public final class TaskDispatcher extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public TaskDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object settings) {
        ((TranslatorSettingsDialogActivity) this.receiver).saveSettings((SettingsState) settings);
        return Unit.INSTANCE;
    }
}

/*
 * Adapts a TranslationLauncher to Kotlin's no-argument function type, so Kotlin callers can
 * trigger the launcher's pending action as a callback.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final TranslationLauncher target;

    public ActionInvoker(TranslationLauncher translationLauncher, int i) {
        this.kind = i;
        this.target = translationLauncher;
    }

    @Override
    public final Object invoke() {
        // Both the kind 0 branch and the default branch call handlePendingAction, so every kind
        // value leads to the same call. The method then returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                TranslationLauncher translationLauncher = this.target;
                translationLauncher.handlePendingAction();
                break;
            default:
                TranslationLauncher translationLauncher2 = this.target;
                translationLauncher2.handlePendingAction();
                break;
        }
        return Unit.INSTANCE;
    }
}

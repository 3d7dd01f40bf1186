package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The choices of the home launcher's unlock prompt (ScreenTranslationPrompter): 0 and 2 watch a
 * rewarded video (the domestic dialog's watch-ad row, the overseas dialog's unlock button), 1 opens
 * the membership page.
 */
public final class PromptAction implements Function0<Unit> {
    public final TranslationLauncher launcher;
    public final ButtonType type;
    public final int kind;

    public PromptAction(TranslationLauncher launcher, ButtonType type, int kind) {
        this.launcher = launcher;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            MembershipPage.open(launcher.activity, type);
        } else {
            AdUnlocker.watchAd(launcher.activity, type);
        }
        return Unit.INSTANCE;
    }
}

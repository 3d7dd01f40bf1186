package app.core;

public final class ActionInvoker implements NoArgFunction {
    public final int kind;
    public final TranslationLauncher target;

    public ActionInvoker(TranslationLauncher translationLauncher, int i) {
        this.kind = i;
        this.target = translationLauncher;
    }

    @Override
    public final Object invoke() {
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
        return UnitValue.INSTANCE;
    }
}

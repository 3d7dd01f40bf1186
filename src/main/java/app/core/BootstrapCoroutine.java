/*
 * Suspendable task that imports the app with the captured package name through ImportedAppUtils,
 * using the ImportController's context. It is a hand-driven coroutine state machine: label 0
 * starts the import, label 1 is the resume point after the import suspends, and any other label is
 * an illegal state.
 */
package app.core;

import android.content.Context;

public final class BootstrapCoroutine extends SuspendLambda implements SuspendFunction2 {
    public int label;
    public final ImportController this$0;
    public final String $packageName;

    /**
     * Arity 2 matches the (scope, continuation) shape taken by invoke.
     */
    public BootstrapCoroutine(ImportController importController, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = importController;
        this.$packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy bound to the same controller and package name, so its
        // label starts at 0.
        return new BootstrapCoroutine(this.this$0, this.$packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BootstrapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state == 1) {
                ResultUtils.checkResult(obj);
                return Unit.INSTANCE;
            }
            byte[] data = new byte[0];
            throw new IllegalStateException(Cipher2.DEFAULT.decrypt(data, new byte[0]));
        }
        ResultUtils.checkResult(obj);
        ImportedAppUtils importedAppUtils = ImportedAppUtils.INSTANCE;
        ImportController importController = this.this$0;
        byte[] data = new byte[0];
        String str = Cipher2.DEFAULT.decrypt(data, new byte[0]);
        Context context = importController.context;
        // The context must be non-null before the import starts; the check fails otherwise.
        Intrinsics.checkNotNullValue(context, str);
        // The label is set to 1 before calling importApp so that, if the import suspends, the next
        // invokeSuspend resumes in the label 1 branch instead of starting over.
        this.label = 1;
        // A COROUTINE_SUSPENDED return is passed up unchanged; any other return means the import
        // finished without suspending.
        if (importedAppUtils.importApp(context, this.$packageName, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a cancellable task as a one-argument function that cancels the task when invoked, ignores
 * the argument and returns the shared void result, whatever variant was given at construction.
 */
package app.core;

public final class CancelOnCompletion extends FunctionBase implements OneArgFunction {
    public final int variant;
    public final Cancellable task;

    public CancelOnCompletion(Cancellable task, int i) {
        // Arity 1 matches the single argument that invoke accepts.
        super(1);
        this.variant = i;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.task.cancel();
                return VoidResult.INSTANCE;
            case 1:
                this.task.cancel();
                return VoidResult.INSTANCE;
            default:
                this.task.cancel();
                return VoidResult.INSTANCE;
        }
    }
}

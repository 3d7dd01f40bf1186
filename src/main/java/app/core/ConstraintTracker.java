/*
 * Base for constraint checks driven by a SystemStateTracker: subclasses name the required state
 * and decide whether a read state value satisfies the constraint.
 */
package app.core;

public abstract class ConstraintTracker implements ConstraintController {
    public final SystemStateTracker tracker;

    public ConstraintTracker(SystemStateTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    public abstract int getRequiredState();

    @Override
    public final CallbackFlowBuilder observeConstraints(Constraints constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        // Each call builds a new flow block bound to this tracker; the constraints argument is
        // only null-checked.
        ConstraintFlowBlock block = new ConstraintFlowBlock(this, null);
        return new CallbackFlowBuilder(block, EmptyCoroutineContext.INSTANCE, -2, Options.SUSPEND);
    }

    @Override
    public final boolean isConstrained(WorkSpec value) {
        // Short-circuits, so the system state is read only when hasConstraint accepts the spec.
        return this.hasConstraint(value) && this.matchesValue(this.tracker.readSystemState());
    }

    public abstract boolean matchesValue(Object state);
}

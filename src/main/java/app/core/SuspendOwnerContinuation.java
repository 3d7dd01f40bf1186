/*
 * A continuation that, when resumed, stores the result, sets the top bit of state and calls
 * SuspendOwner.suspend again with itself.
 */
package app.core;

public final class SuspendOwnerContinuation extends pg {

  public final SuspendOwner owner;

  public int state;

  public Object result;

  public SuspendOwnerContinuation(SuspendOwner interceptorOwner, pg completion) {
    super(completion);
    this.owner = interceptorOwner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the top bit is turned on. The lower bits of state are kept.
    state |= Integer.MIN_VALUE;
    return SuspendOwner.suspend(owner, this);
  }
}

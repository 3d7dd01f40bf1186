/*
 * Continuation that stores the resumed result, sets the sign bit of flags to mark a resumption,
 * and re-enters the owner's invokeOwner with itself as the continuation.
 */
package app.core;

public final class ContinuationWrapper2 extends Continuation2 {
   public final ContinuationOwner owner;
   public Object result;
   public int flags;

   public ContinuationWrapper2(ContinuationOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.invokeOwner(null, this);
   }
}

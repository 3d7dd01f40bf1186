/*
 * Continuation that stores the resumed result, sets the top bit of labelState and calls the
 * handler's handle again with itself, so the handler can continue from where it suspended.
 */
package app.core;

public final class ContinuationWrapper extends Continuation2 {
   public Object resultValue;
   public int labelState;
   public ResultHolder result;
   public final SuspendHandler dispatcher;

   public ContinuationWrapper(SuspendHandler dispatcher, Continuation completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.dispatcher.handle((Object)null, this);
   }
}

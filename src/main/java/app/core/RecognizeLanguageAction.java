/*
 * Suspend lambda that sends a map of text to the account API's recognizeDomesticLanguageBase64
 * call and returns that call's result. It runs as a two-state machine: state 0 starts the request
 * and may suspend, and state 1 resumes with the delivered result.
 */
package app.core;

import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.data.network.api.AccountApiService;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RecognizeLanguageAction extends SuspendLambda implements Function1<Object, Object> {
   public int state;
   public final Map text;

   public RecognizeLanguageAction(Map text, Continuation completion) {
      super(1, completion);
      this.text = text;
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Each invocation gets a fresh copy bound to the same map, so its state starts at 0.
      return (Continuation)(new RecognizeLanguageAction(this.text, completion));
   }

   @Override
   public final Object invoke(Object completion) {
      return ((RecognizeLanguageAction)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.state) {
      case 0:
         ResultKt.throwOnFailure(result);
         AccountApiService service = NetworkRuntime.INSTANCE.accountApiService();
         // state is set before the call so that, if it suspends, the resumed invokeSuspend enters
         // case 1.
         this.state = 1;
         result = service.recognizeDomesticLanguageBase64(this.text, this);
         if (result == suspended) {
            return suspended;
         }
         break;
      case 1:
         // Rethrows a failure delivered on resumption; otherwise the result passes through
         // unchanged.
         ResultKt.throwOnFailure(result);
         break;
      default:
         throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
      }

      return result;
   }
}

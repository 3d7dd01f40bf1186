/*
 * A coroutine body that, for one overlay service, collects SettingsEvents.flow with a
 * SettingsReloadCollector bound to that service. invoke builds a fresh copy through create with
 * the caller's continuation and starts it. invokeSuspend is a small state machine keyed on label:
 * state 0 starts the collection and state 1 resumes after it. Each copy carries the same service
 * reference.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.flow.SharedFlow;

public final class OverlayServiceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * This is the resume point: 0 before collection starts and 1 once collect has been called, and
    * any other value is treated as an illegal state.
    */
   public int label;
   public final ScreenTranslationOverlayService service;

   public OverlayServiceStarter(ScreenTranslationOverlayService service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new OverlayServiceStarter(this.service, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      ((OverlayServiceStarter)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      // The caller is always told the coroutine suspended, whatever invokeSuspend returned.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int state = this.label;
      if (state != 0) {
         if (state == 1) {
            // On resume, a failure delivered by the collection is rethrown here, and a normal
            // resume falls through to the terminal throw.
            ResultKt.throwOnFailure(result);
         } else {
            byte[] encrypted = new byte[0];
            String message = StringFogDecoder.stringFog.decrypt(encrypted, (new byte[0]));
            throw new IllegalStateException(message);
         }
      } else {
         ResultKt.throwOnFailure(result);
         SharedFlow reader = SettingsEvents.flow;
         ScreenTranslationOverlayService overlayService = this.service;
         SettingsReloadCollector collector = new SettingsReloadCollector(overlayService);
         // label must be set before collect is called, so a later resumption enters the state-1
         // branch instead of starting a second collection.
         this.label = 1;
         // When collect suspends, the marker is returned so the coroutine waits to be resumed with
         // the collection's outcome.
         if (reader.collect(collector, this) == suspended) {
            return suspended;
         }
      }

      // Collecting never completes normally.
      throw new KotlinNothingValueException();
   }
}

package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

public final class OverlayServiceStarter extends SuspendLambda implements SuspendFunction2 {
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
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int state = this.label;
      if (state != 0) {
         if (state == 1) {
            ResultUtils.throwOnFailure(result);
         } else {
            byte[] encrypted = new byte[0];
            String message = StringFogDecoder.stringFog.decrypt(encrypted, (new byte[0]));
            throw new IllegalStateException(message);
         }
      } else {
         ResultUtils.throwOnFailure(result);
         FlowReader reader = FlowRegistry.reader;
         ScreenTranslationOverlayService overlayService = this.service;
         ServiceCollector collector = new ServiceCollector(5, overlayService);
         this.label = 1;
         if (reader.flow.collect(collector, this) == suspended) {
            return suspended;
         }
      }

      // Collecting never completes normally.
      throw new NothingValueException();
   }
}

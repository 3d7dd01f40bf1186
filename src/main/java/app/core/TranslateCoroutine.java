/*
 * Coroutine body that, on first entry, calls RepeatOnLifecycle.repeatOnLifecycle. It passes the
 * lifecycle owner, the STARTED state and a TranslateRequestJob built from the language pack
 * repository and the language picker. It finishes with Unit once that call completes. create
 * ignores its value argument and copies the three captured objects into a new instance, which
 * invoke starts.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

public final class TranslateCoroutine extends SuspendLambda implements SuspendFunction2 {
   public final LifecycleOwner lifecycleOwner;
   public int label;
   public final SelfHostedTranslationLanguagePackRepository repository;
   public final LanguagePickerController languagePicker;

   public TranslateCoroutine(LifecycleOwner lifecycleOwner, SelfHostedTranslationLanguagePackRepository repository, LanguagePickerController languagePicker, Continuation continuation) {
      super(2, continuation);
      this.lifecycleOwner = lifecycleOwner;
      this.repository = repository;
      this.languagePicker = languagePicker;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      LanguagePickerController languagePicker = this.languagePicker;
      return new TranslateCoroutine(this.lifecycleOwner, this.repository, languagePicker, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((TranslateCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      // Resuming at label 1 only rethrows any failure carried in result and then returns Unit.
      // Label 0 is the first entry, and any other value is an illegal state.
      if (label != 0) {
         if (label != 1) {
            throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         ResultUtils.throwOnFailure(result);
      } else {
         ResultUtils.throwOnFailure(result);
         LifecycleState state = LifecycleState.STARTED;
         LanguagePickerController languagePicker = this.languagePicker;
         SelfHostedTranslationLanguagePackRepository repository = this.repository;
         TranslateRequestJob job = new TranslateRequestJob(repository, languagePicker, null);
         // label is set before the call so that, if repeatOnLifecycle suspends, the later resume
         // takes the label 1 branch instead of building and launching a second job.
         this.label = 1;
         if (RepeatOnLifecycle.repeatOnLifecycle(this.lifecycleOwner, state, job, this) == suspended) {
            return suspended;
         }
      }

      return Unit.INSTANCE;
   }
}

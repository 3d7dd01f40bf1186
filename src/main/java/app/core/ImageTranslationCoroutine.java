/*
 * Coroutine body that takes a list of images and passes it to an ImageTranslationListLoader, which
 * runs through CoroutineLauncher.withContext on the main dispatcher. create copies the activity
 * into a fresh instance and stores the list in images. invoke builds that instance and starts it,
 * and invokeSuspend resumes according to label.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

import java.util.List;

public final class ImageTranslationCoroutine extends SuspendLambda implements SuspendFunction2 {
   public Object images;
   public int label;
   public final ImageTranslationActivity activity;

   public ImageTranslationCoroutine(ImageTranslationActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object images, Continuation continuation) {
      ImageTranslationCoroutine coroutine = new ImageTranslationCoroutine(this.activity, continuation);
      coroutine.images = images;
      return coroutine;
   }

   @Override
   public final Object invoke(Object images, Object continuation) {
      return ((ImageTranslationCoroutine)this.create((List)images, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Label 0 is the first entry. Label 1 means withContext suspended earlier and has now
      // resumed with result. Any other label is an illegal state.
      List images = (List)this.images;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      if (label != 0) {
         if (label != 1) {
            throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
         }

         ResultUtils.throwOnFailure(result);
      } else {
         ResultUtils.throwOnFailure(result);
         CoroutineContext dispatchers = Dispatchers.INSTANCE;
         MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
         ImageTranslationActivity activity = this.activity;
         ImageTranslationListLoader loader = new ImageTranslationListLoader(activity, images, null);
         // The list is cleared and label set to 1 before the call, so the list is not held while
         // suspended and a resume enters the label 1 branch.
         this.images = null;
         this.label = 1;
         if (CoroutineLauncher.withContext(mainDispatcher, loader, this) == suspended) {
            return suspended;
         }
      }

      return Unit.INSTANCE;
   }
}

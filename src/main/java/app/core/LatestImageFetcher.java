/*
 * Coroutine body that tries to take the newest frame from an ImageReader and returns the Image, or
 * null if none arrives. create makes a fresh instance bound to the same reader, and invoke runs
 * that instance at once.
 */
package app.core;

import android.media.Image;
import android.media.ImageReader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LatestImageFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ImageReader reader;

   public LatestImageFetcher(ImageReader reader, Continuation continuation) {
      super(2, continuation);
      this.reader = reader;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new LatestImageFetcher(this.reader, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return
            ((LatestImageFetcher)this.create((CoroutineScope)scope, (Continuation)continuation))
                  .invokeSuspend(Unit.INSTANCE);
   }

   // Polls up to four times for a frame, pausing briefly between attempts.
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         Image image = null;
         for (int attempt = 0; attempt < 4; attempt++) {
            // acquireLatestImage returns null when no new frame is queued, and that null drives
            // the retry.
            image = this.reader.acquireLatestImage();
            if (image != null) {
               return image;
            }

            // Thread.sleep blocks the running thread instead of suspending. The pause also follows
            // the fourth miss, so a reader with no frame holds the thread about 320 ms before null
            // is returned.
            Thread.sleep(80L);
         }

         return image;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

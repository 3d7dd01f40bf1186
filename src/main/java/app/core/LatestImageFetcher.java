package app.core;

import android.media.Image;
import android.media.ImageReader;

public final class LatestImageFetcher extends BoundedMarker6 implements SuspendFunction2 {
   public final ImageReader reader;

   public LatestImageFetcher(ImageReader reader, TaskContinuation continuation) {
      super(2, continuation);
      this.reader = reader;
   }

   @Override
   public final TaskContinuation create(Object scope, TaskContinuation continuation) {
      return new LatestImageFetcher(this.reader, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return
            ((LatestImageFetcher)this.create((TaskScope)scope, (TaskContinuation)continuation))
                  .invokeSuspend(UnitValue.INSTANCE);
   }

   // Polls up to four times for a frame, pausing briefly between attempts.
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
         ResultUtils.throwOnFailure(result);
         Image image = null;
         for (int attempt = 0; attempt < 4; attempt++) {
            image = this.reader.acquireLatestImage();
            if (image != null) {
               return image;
            }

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

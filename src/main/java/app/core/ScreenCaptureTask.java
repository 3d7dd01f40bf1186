/*
 * Suspend block that waits briefly, captures the screen through ScreenTranslationOverlayService,
 * and passes the bitmap on for translation. Its step field records the resume point, so
 * invokeSuspend is re-entered after the delay and again after the capture call when either
 * suspends.
 */
package app.core;

import android.graphics.Bitmap;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class ScreenCaptureTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ScreenTranslationOverlayService service;
  public final LanguagePair onStart;
  public final LanguagePair onDone;

  public ScreenCaptureTask(final ScreenTranslationOverlayService service, final LanguagePair onStart,
      final LanguagePair onDone, final Continuation continuation) {
    super(2, continuation);
    this.service = service;
    this.onStart = onStart;
    this.onDone = onDone;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    return new ScreenCaptureTask(service, onStart, onDone, continuation);
  }

  @Override
  public final Object invoke(final Object arg0, final Object arg1) {
    return ((ScreenCaptureTask) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    final CoroutineSingletons current = CoroutineSingletons.COROUTINE_SUSPENDED;
    // 0 means not yet started, 1 resumed after the delay, 2 resumed with the capture result in
    // value.
    final int step = this.step;
    final Unit unit = Unit.INSTANCE;
    final ScreenTranslationOverlayService service = this.service;
    capture: {
      switch (step) {
        case 0:
          ResultKt.throwOnFailure(value);
          // The step must be saved before suspending, or the resumed call would run the delay
          // again.
          this.step = 1;
          if (DelayKt.delay(180L, this) == current) {
            return current;
          }
          break;
        case 1:
          ResultKt.throwOnFailure(value);
          break;
        case 2:
          ResultKt.throwOnFailure(value);
          // Leaves the labeled block so the resumed value is treated as the captured bitmap.
          break capture;
        default:
          // Any other step value is invalid and throws IllegalStateException.
          throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
      }
      // Capture only while the service is in the background and in the default mode
      if (service.isForeground || service.currentMode != ScanMode.LIVE) {
        return unit;
      }
      this.step = 2;
      value = service.captureWithRetry(false, false, false, this);
      if (value == current) {
        return current;
      }
    }
    final Bitmap bitmap = (Bitmap) value;
    // A null capture returns without clearing captureActive or captureAttempts.
    if (bitmap == null) {
      return unit;
    }
    service.translateBitmap(bitmap, onStart, onDone);
    service.captureActive = false;
    service.captureAttempts = 0;
    // Recycled right after translateBitmap returns, so translateBitmap must not keep using this
    // bitmap afterwards.
    bitmap.recycle();
    return unit;
  }

  public int step;
}

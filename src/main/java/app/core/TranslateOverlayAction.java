/*
 * Suspend lambda that receives a list of items. When a scan mode is set, it runs a TranslateTask
 * on the IO dispatcher with the overlay service, the items, the screenshot and the two language
 * blocks, then resumes and returns Unit. With no scan mode it finishes at once without doing
 * anything. create binds the list to a fresh copy, so each invocation runs its own state machine
 * from state 0.
 */
package app.core;

import android.graphics.Bitmap;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class TranslateOverlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object items;
   public int state;
   public final ScanMode scanMode;
   public final ScreenTranslationOverlayService overlayService;
   public final Bitmap screenshot;
   public final LanguagePair topBlock;
   public final LanguagePair bottomBlock;

   public TranslateOverlayAction(ScanMode scanMode, ScreenTranslationOverlayService overlayService, Bitmap screenshot, LanguagePair topBlock, LanguagePair bottomBlock, Continuation completion) {
      super(2, completion);
      this.scanMode = scanMode;
      this.overlayService = overlayService;
      this.screenshot = screenshot;
      this.topBlock = topBlock;
      this.bottomBlock = bottomBlock;
   }

   @Override
   public final Continuation create(Object items, Continuation completion) {
      TranslateOverlayAction action = new TranslateOverlayAction(this.scanMode, this.overlayService, this.screenshot, this.topBlock, this.bottomBlock, completion);
      // items is the lambda's argument; invokeSuspend reads it before the state switch.
      action.items = items;
      return (Continuation)action;
   }

   @Override
   public final Object invoke(Object items, Object completion) {
      return ((TranslateOverlayAction)this.create((List)items, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      List items = (List)this.items;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.state) {
      case 0:
         ResultKt.throwOnFailure(result);
         if (this.scanMode == null) {
            break;
         }

         CoroutineContext dispatcher = Dispatchers.getIO();
         Bitmap screenshot = this.screenshot;
         LanguagePair topBlock = this.topBlock;
         ScreenTranslationOverlayService overlayService = this.overlayService;
         LanguagePair bottomBlock = this.bottomBlock;
         ScanMode scanMode = this.scanMode;
         // The task gets a null completion because withContext supplies its own continuation when
         // it starts the block.
         TranslateTask task = new TranslateTask(overlayService, items, screenshot, topBlock, bottomBlock, scanMode, (Continuation)null);
         // The field is cleared before suspending, since the task already holds the list and the
         // resumed call does not need it.
         this.items = null;
         // state is set before withContext so a resumption lands in case 1, which only rethrows a
         // failure from the task.
         this.state = 1;
         if (BuildersKt.withContext(dispatcher, task, this) == suspended) {
            return suspended;
         }
         break;
      case 1:
         ResultKt.throwOnFailure(result);
         break;
      default:
         throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
      }

      // On every successful path the caller gets Unit; the task's own result is discarded.
      return Unit.INSTANCE;
   }
}

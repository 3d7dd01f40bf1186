/*
 * Loads an image from a Uri into `ImageTranslationActivity` as a two-step coroutine state machine
 * driven by `label`. On the first pass it shows a loading message and runs `LoadBitmapCoroutine`
 * on `IoDispatcher` through `withContext`, returning early if that suspends. On resumption, or
 * straight through if no suspension happened, the bitmap result is handled. A null bitmap
 * dismisses loading and shows a failure toast. Otherwise the bitmap goes to the activity and the
 * preview view, and translation starts.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;
import com.torvenix.translation.common.feature.translation.ImageTranslationPreviewView;

public final class ImageLoadCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final ImageTranslationActivity activity;
    public final Uri uri;

    public ImageLoadCoroutine(ImageTranslationActivity activity, Uri uri, Continuation<? super ImageLoadCoroutine> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy with `label` 0, carrying the same activity and Uri.
        return new ImageLoadCoroutine(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        ImageTranslationActivity imageTranslationActivity = this.activity;
        if (state == 0) {
            // Rethrows a failure passed in on this pass before any work is done.
            ResultKt.throwOnFailure(obj);
            imageTranslationActivity.showLoading(imageTranslationActivity.getString(R.string.translation_image_loading), true);
            Xi dispatcher = Dispatchers.a;
            IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
            LoadBitmapCoroutine loadTask = new LoadBitmapCoroutine(imageTranslationActivity, this.uri, (Continuation) null);
            // Set before the suspending call, so a later resumption enters the `label` 1 branch
            // with the bitmap as `obj`.
            this.label = 1;
            // Decode the bitmap off the main thread
            result = CoroutineLauncher.withContext(ioDispatcher, loadTask, this);
            // Returning the suspended marker exits now. The coroutine machinery calls
            // `invokeSuspend` again with the result.
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (state == 1) {
            ResultKt.throwOnFailure(obj);
            result = obj;
        } else {
            throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[]{}));
        }
        Bitmap bitmap = (Bitmap) result;
        Unit unit = Unit.INSTANCE;
        // A null result means the load failed. Only this branch dismisses loading here; the
        // success path goes straight on to translation.
        if (bitmap == null) {
            LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
            imageTranslationActivity.dismissLoading();
            // A duration of 0 is `LENGTH_SHORT`.
            Toast.makeText(imageTranslationActivity, R.string.translation_image_load_failed, 0).show();
        } else {
            imageTranslationActivity.imageBitmap = bitmap;
            ImageTranslationPreviewView previewView = ((ImageTranslationBinding) imageTranslationActivity.getBinding()).previewView;
            StringFogDecoder.stringFog.decrypt(new byte[0], new byte[]{});
            previewView.bitmap = bitmap;
            // The preview's items are reset to an empty list with the new bitmap, so it holds only
            // the fresh image before `startTranslation` runs.
            previewView.items = EmptyList.INSTANCE;
            previewView.invalidate();
            imageTranslationActivity.startTranslation();
        }
        return unit;
    }
}

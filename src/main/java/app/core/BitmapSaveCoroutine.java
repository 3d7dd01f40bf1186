/*
 * Writes a bitmap as a JPEG into the shared external image collection through MediaStore and
 * returns the new row's content Uri, or null when nothing was kept. create and invoke follow the
 * Kotlin suspend-lambda contract: invoke builds a fresh copy bound to the given continuation and
 * runs invokeSuspend on it. On Android Q and later the row is inserted with an extra column set to
 * 1, the bytes are written, and an update then sets that column to 0. If writing or that update
 * throws, the inserted row is deleted and null is returned.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

import java.io.OutputStream;
import java.util.Date;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageTranslationActivity activity;
    public final Bitmap bitmap;

    public BitmapSaveCoroutine(ImageTranslationActivity activity,
                               Bitmap bitmap,
                               Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapSaveCoroutine(activity, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapSaveCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object savedUri = null;
        // Rethrows when the resumed value is a failure. The body has no suspension points, so this
        // check only runs on entry.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        Context contextActivity = this.activity;
        // The file name is "translation_", then the current time formatted by
        // ImageTranslationActivity.DATE_FORMAT, then ".jpg".
        String fileName = "translation_" +
                ImageTranslationActivity.DATE_FORMAT.format(new Date()) +
                ".jpg";
        ContentValues contentValues = new ContentValues();
        StringFogImpl fog = StringFogDecoder.stringFog;
        contentValues.put(
                fog.decrypt(new byte[0], new byte[0]),
                fileName);
        contentValues.put(
                fog.decrypt(new byte[0], new byte[0]),
                ImageTranslationActivity.CACHE_DIR_NAME);
        int i = Build.VERSION.SDK_INT;
        // The two extra columns are added only on Q and later. Older releases insert the row with
        // just the name and directory values.
        if (i >= Build.VERSION_CODES.Q) {
            contentValues.put(
                    fog.decrypt(new byte[0], new byte[0]),
                    ImageTranslationActivity.TEMP_IMAGE_PREFIX);
            contentValues.put(
                    fog.decrypt(new byte[0], new byte[0]),
                    Integer.valueOf(1));
        }
        Uri contentUri =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri = contextActivity.getContentResolver()
                .insert(contentUri, contentValues);
        // A null insert result means the resolver created no row, so nothing is written and null
        // is returned.
        if (uri != null) {
            Object result;
            try {
                OutputStream outputStream = contextActivity.getContentResolver()
                        .openOutputStream(uri);
                if (outputStream == null) {
                    return null;
                }
                try {
                    bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            95,
                            outputStream);
                } catch (Throwable th) {
                    // If compress throws, closeFinally closes the stream and attaches any close
                    // error to the original throwable, which is rethrown. The outer catch then
                    // turns it into a Result failure.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(
                                outputStream,
                                th);
                        throw th2;
                    }
                }
                // The stream is closed before the update below, so all bytes are written before
                // the extra column is changed.
                CloseableKt.closeFinally(outputStream, null);
                if (i >= Build.VERSION_CODES.Q) {
                    // The values are cleared so the update changes only the single column put back
                    // in.
                    contentValues.clear();
                    contentValues.put(
                            fog.decrypt(
                                    new byte[0],
                                    new byte[0]),
                            Integer.valueOf(0));
                    contextActivity.getContentResolver()
                            .update(uri, contentValues, null, null);
                }
                result = uri;
            } catch (Throwable th3) {
                result = ResultKt.createFailure(th3);
            }
            // The result is unwrapped by hand. On success it holds the Uri, and on failure it
            // holds a Result.Failure that carries the exception.
            Throwable error =
                    result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error == null) {
                savedUri = result;
            } else {
                // Any exception thrown after the insert removes the row, so no partly written
                // image stays in the collection, and savedUri stays null.
                contextActivity.getContentResolver().delete(uri, null, null);
            }
        }
        return (Uri) savedUri;
    }
}

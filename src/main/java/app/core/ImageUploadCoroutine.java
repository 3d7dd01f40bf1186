/*
 * Runs as a suspending coroutine that prepares an image for language detection and returns a
 * normalized language string or null. On the first run (label 0) it shrinks the bitmap,
 * JPEG-encodes it and Base64-encodes the bytes. It then calls LanguageDetector's domestic or
 * overseas method, depending on the configured market. It sets label to 1 or 2 before that call,
 * so that on resume invokeSuspend skips the image work and takes the call's result from obj. Both
 * paths end in the same trim, lowercase and rejection step.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.data.network.NetworkRuntime;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImageUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller's bitmap. It is never recycled here, only a scaled copy is.
     */
    public final Bitmap $bitmap;
    /**
     * State machine position: 0 not started, 1 waiting on the domestic call, 2 waiting on the
     * overseas call.
     */
    public int label;
    public final LanguageDetector this$0;

    public ImageUploadCoroutine(LanguageDetector languageDetector, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.this$0 = languageDetector;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance holding the same detector and bitmap, with label back at
        // 0.
        return new ImageUploadCoroutine(this.this$0, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageUploadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        String result = null;
        String detected;
        if (i != 0) {
            if (i == 1) {
                // Rethrows an exception delivered by the resumed detection call. Otherwise obj is
                // its string result.
                ResultKt.throwOnFailure(obj);
                detected = (String) obj;
            } else {
                if (i != 2) {
                    // Any other label value means the coroutine was resumed in an invalid state.
                    throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                }
                ResultKt.throwOnFailure(obj);
                detected = (String) obj;
            }
        } else {
            ResultKt.throwOnFailure(obj);
            LanguageDetector languageDetector = this.this$0;
            Bitmap bitmap = this.$bitmap;
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Scale the longer side down to 1280 px, keeping each side at least 1 px.
            Bitmap scaledBitmap;
            if (max <= 1280) {
                scaledBitmap = bitmap;
            } else {
                // Example: 4000x3000 gives scale 0.32 and 1280x960. 10000x3 gives a height of
                // 0.384, which rounds to 0 and is raised to 1.
                float scale = 1280.0f / max;
                int width = MathKt.roundToInt(bitmap.getWidth() * scale);
                int scaledWidth = width < 1 ? 1 : width;
                int height = MathKt.roundToInt(bitmap.getHeight() * scale);
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, height < 1 ? 1 : height, true);
                Intrinsics.checkNotNullExpressionValue(scaledBitmap, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                // Quality 80 JPEG. The scaled copy is recycled right after compressing, since only
                // the bytes are needed from then on.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                if (scaledBitmap != bitmap) {
                    scaledBitmap.recycle();
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                // Closes the stream with the failure attached, then lets the original throwable
                // propagate.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(byteArrayOutputStream, th);
                }
            }
            CloseableKt.closeFinally(byteArrayOutputStream, null);
            StringFogImpl stringFog = StringFogDecoder.stringFog;
            Intrinsics.checkNotNullExpressionValue(byteArray, stringFog.decrypt(new byte[0], new byte[0]));
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            String encodeToString = Base64.encodeToString(byteArray, 2);
            // Logs the original bitmap's memory size in KB and the Base64 length divided by 1024.
            Log.d(stringFog.decrypt(new byte[0], new byte[0]), "" + bitmap.getByteCount() / 1024 + "KB, base64=" + (encodeToString.length() / 1024) + "");
            ApiMarket market = NetworkRuntime.INSTANCE.config().getMarket();
            switch (market) {
                case DOMESTIC:
                    this.label = 1;
                    obj = languageDetector.detectLanguage(encodeToString, this);
                    // The detector suspended, so this call returns now and is resumed later with
                    // label 1.
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    detected = (String) obj;
                    break;
                case GLOBAL:
                    this.label = 2;
                    obj = languageDetector.detectLanguageOverseas(encodeToString, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    detected = (String) obj;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // The result is trimmed and lowercased with Locale.ROOT, so the outcome does not depend on
        // the device locale. A blank result, or one equal to a single fixed rejected string, gives
        // null.
        if (detected != null) {
            String trimmed = StringsKt.trim((CharSequence) detected).toString();
            if (trimmed != null) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullExpressionValue(lowerCase, stringFog.decrypt(new byte[0], new byte[0]));
                if (!StringsKt.isBlank(lowerCase) && !lowerCase.equals(stringFog.decrypt(new byte[0], new byte[0]))) {
                    result = lowerCase;
                }
            }
        }
        return result;
    }
}

package app.core;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.data.network.NetworkRuntime;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import app.core.I80;
import app.core.Ng;
import app.core.Og;
import app.core.Sg0;
import app.core.aA;
import app.core.et;
import app.core.ie;
import app.core.lJ0;
import app.core.nX0;
import app.core.ng;
import app.core.p01;
import app.core.v90;

public final class ImageUploadCoroutine extends v90 implements et {
    public final Bitmap $bitmap;
    public int label;
    public final LanguageDetector this$0;

    public ImageUploadCoroutine(LanguageDetector languageDetector, Bitmap bitmap, ng continuation) {
        super(2, continuation);
        this.this$0 = languageDetector;
        this.$bitmap = bitmap;
    }

    @Override
    public final ng create(Object obj, ng continuation) {
        return new ImageUploadCoroutine(this.this$0, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageUploadCoroutine) create((Ng) obj, (ng) obj2)).invokeSuspend(Sg0.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Og coroutineSingletons = Og.COROUTINE_SUSPENDED;
        int i = this.label;
        String result = null;
        String detected;
        if (i != 0) {
            if (i == 1) {
                p01.b(obj);
                detected = (String) obj;
            } else {
                if (i != 2) {
                    throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                }
                p01.b(obj);
                detected = (String) obj;
            }
        } else {
            p01.b(obj);
            String tag = LanguageDetector.TAG;
            LanguageDetector languageDetector = this.this$0;
            Bitmap bitmap = this.$bitmap;
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Scale the longer side down to 1280 px, keeping each side at least 1 px.
            Bitmap scaledBitmap;
            if (max <= 1280) {
                scaledBitmap = bitmap;
            } else {
                float scale = 1280.0f / max;
                int width = nX0.a(bitmap.getWidth() * scale);
                int scaledWidth = width < 1 ? 1 : width;
                int height = nX0.a(bitmap.getHeight() * scale);
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, height < 1 ? 1 : height, true);
                aA.d(scaledBitmap, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                if (scaledBitmap != bitmap) {
                    scaledBitmap.recycle();
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    lJ0.a(byteArrayOutputStream, th);
                }
            }
            lJ0.a(byteArrayOutputStream, null);
            StringFogImpl stringFog = StringFogDecoder.stringFog;
            aA.d(byteArray, stringFog.decrypt(new byte[0], new byte[0]));
            String encodeToString = Base64.encodeToString(byteArray, 2);
            Log.d(stringFog.decrypt(new byte[0], new byte[0]), "" + bitmap.getByteCount() / 1024 + "KB, base64=" + (encodeToString.length() / 1024) + "");
            ApiMarket market = NetworkRuntime.INSTANCE.config().getMarket();
            switch (market) {
                case DOMESTIC:
                    this.label = 1;
                    obj = LanguageDetector.access$detectLanguage(languageDetector, encodeToString, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    detected = (String) obj;
                    break;
                case GLOBAL:
                    this.label = 2;
                    obj = LanguageDetector.access$detectLanguageOverseas(languageDetector, encodeToString, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    detected = (String) obj;
                    break;
                default:
                    throw new ie();
            }
        }
        if (detected != null) {
            String trimmed = I80.M(detected).toString();
            if (trimmed != null) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                aA.d(lowerCase, stringFog.decrypt(new byte[0], new byte[0]));
                if (!I80.w(lowerCase) && !lowerCase.equals(stringFog.decrypt(new byte[0], new byte[0]))) {
                    result = lowerCase;
                }
            }
        }
        return result;
    }
}

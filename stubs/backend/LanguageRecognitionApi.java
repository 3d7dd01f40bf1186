/*
 * Part of the stand-in for the app's backend (the real server can't be had): the language
 * recognition of an image's text, on both markets (AccountApiService.recognizeDomesticLanguageBase64,
 * OverseasMemberApiService.recognizeLanguageBase64). A plain stand-in: the image (JPEG or PNG,
 * base64) is read with the ML Kit text-recognition stand-in (Tesseract) and its text named by the
 * glossary's identification (stubs/standin/Glossary); it needs the Android runtime that the app's
 * tests give (Robolectric), as that stand-in does.
 *
 * Request (JSON): the public params plus imageBase64. Reply data: {languageCode}, a BCP-47 code,
 * "und" when the image has no text it can name. A request without imageBase64 is refused
 * (MISSING_PARAM); the log line then names the fields that carried a JPEG instead, if any.
 */
package backend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.Glossary;

final class LanguageRecognitionApi {
    static final String IMAGE_FIELD = "imageBase64";

    /** The languages answered so far, in order. */
    private final List<String> answers = new ArrayList<>();

    void register(BackendServer server) {
        server.route("POST", "api/platform/v1/translate/recognize-language-base64", this::recognize);
        server.route("POST", "api/overseas/v1/ai/recognize-language-base64", this::recognize);
    }

    synchronized List<String> answers() {
        return new ArrayList<>(answers);
    }

    private Object recognize(Call call) throws Call.Failure {
        if (call.param(IMAGE_FIELD) == null || call.param(IMAGE_FIELD).trim().isEmpty()) {
            List<String> jpegFields = new ArrayList<>();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (e.getValue().startsWith("/9j/")) jpegFields.add("'" + e.getKey() + "'");
            }
            if (!jpegFields.isEmpty()) call.note = "a JPEG under " + String.join(", ", jpegFields);
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(call.required(IMAGE_FIELD));
        } catch (IllegalArgumentException e) {
            throw new Call.Failure(Call.Failure.MISSING_PARAM, IMAGE_FIELD + " is not base64");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new Call.Failure(Call.Failure.MISSING_PARAM, IMAGE_FIELD + " is not an image");
        String text;
        TextRecognizer recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
        try {
            text = Tasks.await(recognizer.process(InputImage.fromBitmap(bitmap, 0)), 60, TimeUnit.SECONDS).getText();
        } catch (Exception e) {
            throw new Call.Failure(Call.Failure.SERVER_ERROR, "recognition failed: " + e.getMessage());
        } finally {
            recognizer.close();
        }
        String code = Glossary.identify(text);
        synchronized (this) {
            answers.add(code);
        }
        call.note = bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + code;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("languageCode", code);
        return data;
    }
}

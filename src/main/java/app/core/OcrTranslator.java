/*
 * Runs text recognition on a bitmap through the ThreadPoolManager held in ocrService. recognize
 * first chooses a model: it reads a stored tier, then a key stored under a prefix plus that tier.
 * It maps the lowercased key to a group number, maps the group to a model name, and asks the
 * service to switch if its current model differs. It then checks that the service is initialized
 * and that the bitmap is usable, reporting each failure as a localized message through the
 * callback. Otherwise it submits an OcrRecognizeTask to the service's executor.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

import java.util.Objects;

public final class OcrTranslator {

    public static final String label = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Declared volatile, so a value written by one thread is visible to threads that read it
     * afterwards.
     */
    public static volatile OcrTranslator instance;

    /**
     * recognize reports an error while this is null and otherwise uses it as it is.
     */
    public ThreadPoolManager ocrService;

    /**
     * The bitmap must be non-null, because isRecycled is called on it. Every failure path calls
     * the callback on the calling thread and returns without queuing any work.
     */
    public final void recognize(Bitmap bitmap, OnResultListener callback) {
        ThreadPoolManager service = this.ocrService;
        if (service == null) {
            String detail = LocaleStrings.getLocalizedString(
                    StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), R.string.sync_translate_error_ocr_service_not_initialized_call_initialize);
            callback.onResult(detail);
            return;
        }

        StringFogImpl cipher = StringFogDecoder.stringFog;
        // Both reads default to the empty string when nothing is stored. The second key joins the
        // decrypted prefix with the tier, so each tier reads its own stored key.
        String tier = KvStore2.getString(cipher.decrypt(new byte[]{}, new byte[]{}), "");
        String key = KvStore2.getString(cipher.decrypt(new byte[]{}, new byte[]{}) + tier, "")
                .toLowerCase();

        // 先按哈希定位，再与解密后的键逐一核对，得到分组序号
        int group;
        // Each case confirms with equals after the hash match. So a key whose hash matches a case
        // but whose text differs still gets -1, as does any hash that is not listed.
        switch (key.hashCode()) {
            case 3121:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 11 : -1;
                break;
            case 3139:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 14 : -1;
                break;
            case 3141:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 15 : -1;
                break;
            case 3201:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 3241:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 3246:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            case 3276:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case 3329:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 17 : -1;
                break;
            case 3371:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 4 : -1;
                break;
            case 3383:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 9 : -1;
                break;
            case 3428:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 10 : -1;
                break;
            case 3493:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 18 : -1;
                break;
            case 3511:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 19 : -1;
                break;
            case 3518:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 6 : -1;
                break;
            case 3588:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 5 : -1;
                break;
            case 3651:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 12 : -1;
                break;
            case 3679:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 16 : -1;
                break;
            case 3710:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 7 : -1;
                break;
            case 3734:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 13 : -1;
                break;
            case 3886:
                group = key.equals(cipher.decrypt(new byte[]{}, new byte[]{})) ? 8 : -1;
                break;
            default:
                group = -1;
                break;
        }

        String targetModel;
        // Several groups share a model: 0 to 7 map to one name, 12 to 16 to another and 17 to 19
        // to a third. Groups 8, 9, 10 and 11 each have their own name, and -1 takes the default
        // branch.
        switch (group) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 8:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 9:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 10:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 11:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            case 17:
            case 18:
            case 19:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                targetModel = cipher.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        // Objects.equals accepts null, so a service whose modelName is null counts as different
        // from any non-null target and is switched.
        if (!Objects.equals(service.modelName, targetModel)) {
            Log.d(ThreadPoolManager.TAG, new StringBuilder().append(cipher.decrypt(new byte[]{}, new byte[]{})).append(service.modelName).append(cipher.decrypt(new byte[]{}, new byte[]{})).append(targetModel).toString());
            service.switchModel(targetModel);
        }

        // The model switch comes before this check, so a switch is requested even on a service
        // that is not yet initialized.
        if (!service.initialized) {
            String detail = LocaleStrings.getLocalizedString(
                    cipher.decrypt(new byte[]{}, new byte[]{}), R.string.sync_translate_error_ocr_service_not_initialized);
            callback.onResult(detail);
            return;
        }

        if (bitmap.isRecycled()) {
            String detail = LocaleStrings.getLocalizedString(
                    cipher.decrypt(new byte[]{}, new byte[]{}), R.string.sync_translate_error_image_empty);
            callback.onResult(detail);
            return;
        }

        // Recycled bitmaps are rejected first, so the size is only read from a live bitmap.
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            String detail = LocaleStrings.getLocalizedString(
                    cipher.decrypt(new byte[]{}, new byte[]{}), R.string.sync_translate_error_image_size_invalid);
            callback.onResult(detail);
            return;
        }

        OcrRecognizeTask task = new OcrRecognizeTask(service, bitmap, callback);
        // recognize returns as soon as the task is queued. The task receives the service, the
        // bitmap and the callback, and runs whenever the executor schedules it.
        service.executor.execute(task);
    }
}

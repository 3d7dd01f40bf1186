/*
 * Handles the result of three activity callbacks for the image translation screen, and kind
 * selects which one. Kind 0 receives a picked image Uri. Kind 1 receives the camera capture
 * outcome as a Boolean. Any other kind receives the camera permission grant as a Boolean. Each
 * successful path ends in ImageTranslationActivity.loadImage or openCamera.
 */
package app.core;

import android.net.Uri;
import android.widget.Toast;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

public final class ImageResultCallback implements ResultCallback2 {
    public final int kind;
    public final ImageTranslationActivity onResult;

    public ImageResultCallback(ImageTranslationActivity imageTranslationActivity, int i) {
        this.kind = i;
        this.onResult = imageTranslationActivity;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        ImageTranslationActivity imageTranslationActivity = this.onResult;
        switch (i) {
            case 0:
                Uri uri3 = (Uri) obj;
                // A null Uri means nothing was picked. In that case the image state is left
                // untouched and no hook runs.
                if (uri3 != null) {
                    imageTranslationActivity.imageUri = uri3;
                    // The optional global hook runs before loadImage on both the picker path and
                    // the camera path.
                    TranslatorConfig hook = TranslationHooks.onImageSelected;
                    if (hook != null) {
                        hook.invoke();
                    }
                    imageTranslationActivity.loadImage(uri3);
                } else {
                    LogTag languageCodeLimit3 = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                }
                break;
            case 1:
                // The Boolean is unboxed without a null check, so obj must be a non-null Boolean.
                Boolean bool = (Boolean) obj;
                Uri uri2 = imageTranslationActivity.cameraImageUri;
                // The pending camera Uri is read and cleared before the result is checked. A
                // cancelled capture therefore never leaves a stale Uri for the next attempt.
                imageTranslationActivity.cameraImageUri = null;
                // A capture counts only if it reports success and a target Uri was prepared.
                // Otherwise the user sees the cancelled toast.
                if (!bool.booleanValue() || uri2 == null) {
                    Toast.makeText(imageTranslationActivity, R.string.translation_image_camera_cancelled, Toast.LENGTH_SHORT).show();
                } else {
                    imageTranslationActivity.imageUri = uri2;
                    TranslatorConfig cameraHook = TranslationHooks.onImageSelected;
                    if (cameraHook != null) {
                        cameraHook.invoke();
                    }
                    imageTranslationActivity.loadImage(uri2);
                }
                break;
            default:
                Boolean bool2 = (Boolean) obj;
                LogTag languageCodeLimit = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                // A granted permission moves straight on to openCamera. A denial shows a toast and
                // does nothing else.
                if (bool2.booleanValue()) {
                    imageTranslationActivity.openCamera();
                } else {
                    imageTranslationActivity.getClass();
                    Toast.makeText(imageTranslationActivity, R.string.translation_image_camera_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

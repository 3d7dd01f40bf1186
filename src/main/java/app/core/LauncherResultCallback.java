package app.core;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.torvenix.qingyi.R;

/**
 * The results of the home launcher's three requests (TranslationLauncher): 0 the picked image,
 * 1 the taken picture (written to the launcher's captured file), 2 the camera permission.
 */
public final class LauncherResultCallback implements ActivityResultCallback {
    public final TranslationLauncher launcher;
    public final int kind;

    public LauncherResultCallback(TranslationLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                if (result != null) {
                    launcher.startTranslation((Uri) result);
                }
                return;
            case 1:
                Uri captured = launcher.capturedUri;
                if (Boolean.TRUE.equals(result) && captured != null) {
                    launcher.startTranslation(captured);
                }
                return;
            default:
                if (Boolean.TRUE.equals(result)) {
                    launcher.createTempImageFile();
                } else {
                    Toast.makeText(launcher.activity, R.string.translation_screen_camera_permission_required, Toast.LENGTH_SHORT).show();
                }
        }
    }
}

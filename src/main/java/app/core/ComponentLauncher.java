/*
 * A Runnable that holds a dialog, an activity and a mode so a launch can be posted and run later.
 * run() reads the target package from host.getCallerTag() when it runs, not at construction, then
 * starts that package's component itself or hands it to ActivityCompatLauncher.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class ComponentLauncher implements Runnable {

    public final TranslationSettingsDialog host;
    public final Activity activity;

    // 0 starts the component in the package named by host.callerTag directly;
    // any other value hands the package to ActivityCompatLauncher.
    public final int mode;

    public ComponentLauncher(TranslationSettingsDialog host, Activity activity, int mode) {
        this.mode = mode;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        TranslationSettingsDialog host = this.host;
        switch (mode) {
            case 0: {
                try {
                    Intent intent = new Intent();
                    String label = host.getCallerTag();
                    byte[] bArr = {};
                    StringFogImpl stringFog = StringFogDecoder.stringFog;
                    // The component's class name and the extra's key both come from
                    // StringFogDecoder.stringFog.decrypt. The extra's value is this activity's own
                    // package name.
                    intent.setComponent(new ComponentName(label, stringFog.decrypt(bArr, new byte[]{})));
                    intent.putExtra(stringFog.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName());
                    activity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    // Any exception, for example ActivityNotFoundException when the package or
                    // class is absent, is swallowed and nothing starts; there is no fallback to
                    // the other path.
                    return;
                }
            }
            default: {
                // Every mode other than 0 lands here, so 1 and 7 behave alike.
                ActivityCompatLauncher.launch(activity, host.getCallerTag());
                return;
            }
        }
    }
}

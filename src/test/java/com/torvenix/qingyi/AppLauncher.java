package com.torvenix.qingyi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import app.core.LoginAccountStore;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

/**
 * Starts the app the way a launcher would, on Robolectric: the stand-in backend on loopback first
 * (the app's settings point at it), the Application from the manifest, then the manifest's
 * MAIN/LAUNCHER activity on a package signed as an installed APK is; prints what it shows (with
 * any dialog on top), saves a PNG and prints the backend's log. With -Dlauncher.agree=true it
 * first agrees to the privacy dialog as a user would and lets the app's requests run; with
 * -Dlauncher.account=NAME:PASSWORD that account exists on the backend and is saved on the device,
 * as after an earlier sign-in, so the background re-login has something to do.
 * Not part of `mvn test` (excluded in the pom); run it with:  mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @BeforeClass
    public static void startBackend() {
        TestDevice.backend();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.boot(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in AndroidManifest.xml");
        }
        String account = System.getProperty("launcher.account");
        if (account != null && account.contains(":")) {
            // an account signed in on an earlier start: known to the backend, saved on the device
            String[] parts = account.split(":", 2);
            TestDevice.backend().addAccount(parts[0], parts[1], "");
            LoginAccountStore.INSTANCE.saveAccount(app, parts[0], parts[1], java.util.Collections.emptyMap());
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        if (Boolean.getBoolean("launcher.agree")) {
            // acts as the user: agrees to the privacy dialog, then lets the app's requests finish
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.positive_button).performClick();
            }
            for (int i = 0; i < 50; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        }

        // as the system does: an activity of this app that the shown one started comes to the front
        for (int hop = 0; hop < 5; hop++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null
                    || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                break;
            }
            System.out.println("started:     " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity:    " + activity.getClass().getName() + "  title=" + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("dialog:      " + dialog.getClass().getName());
            print(dialogRoot, "  ");
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            canvas.drawColor(0x66000000);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("launcher.png", "target/app-launch.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot:  " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("backend log:");
        for (String line : TestDevice.backend().log()) System.out.println("  " + line);
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}

/*
 * Starts and feeds a per-context TrackingSession and logs each step under TAG. startTracking only
 * starts the session. reportEvents starts it for an empty list; otherwise it rebinds the session
 * to the given activity when needed and passes the events on. Each log text is built from
 * StringFogDecoder.stringFog.decrypt, and exceptions inside the try blocks are logged rather than
 * thrown.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.util.List;

public abstract class TrackerHelper {
    public static final String TAG;

    static {
        // TAG is computed once at class load by decrypting byte arrays and is reused by every log
        // call.
        byte[] bytes = {};
        TAG = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
    }

    public static void startTracking(Context context) {
        String str = TAG;
        // A null context logs a warning and returns before any session is obtained.
        if (context == null) {
            byte[] bytes = {};
            Log.w(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            return;
        }
        try {
            TrackingSession session = TrackingSession.getInstance(context);
            byte[] bytes = {};
            Log.d(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            session.start();
        } catch (Exception e) {
            byte[] bytes = {};
            Log.e(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}), e);
        }
    }

    public static void reportEvents(Activity activity, List list, int tabType, long currentTimeMillis, boolean isFirstTab) {
        String str = TAG;
        try {
            TrackingSession session = TrackingSession.getInstance(activity);
            // A null or empty list only starts the session; nothing is updated.
            if (list == null || list.isEmpty()) {
                byte[] bytes = {};
                Log.d(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
                session.start();
                return;
            }
            Context sessionContext = session.context;
            // Uses the session's context if it is an Activity that is neither finishing nor
            // destroyed. Otherwise it uses that context's application context, or null when the
            // session has no context.
            Context safeContext = (sessionContext instanceof Activity && !((Activity) sessionContext).isFinishing() && !((Activity) session.context).isDestroyed()) ? session.context : sessionContext != null ? sessionContext.getApplicationContext() : null;
            // Reference comparison: for example, a session bound to a finishing Activity gives its
            // application context, which is not an Activity. That never equals the given activity,
            // so the session is released and getInstance is called again for the activity.
            if (activity != safeContext) {
                session.release();
                session = TrackingSession.getInstance(activity);
            }
            session.update(list, tabType, currentTimeMillis, isFirstTab);
            byte[] bytes = {};
            StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
            byte[] bytes2 = {};
            // The log line places list.size() between two decrypted text parts.
            Log.d(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}) + list.size() + stringFogImpl.decrypt(bytes2, new byte[]{}));
        } catch (Exception e) {
            byte[] bytes = {};
            Log.e(str, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}), e);
        }
    }

}

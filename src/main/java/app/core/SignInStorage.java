/*
 * Reads strings from a private SharedPreferences file named "com.google.android.gms.signin",
 * holding a per-instance lock around each read.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStorage {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInStorage instance = null;
    public final SharedPreferences preferences;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public final String getString(String str) {
        String string;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A key that is absent yields null. The finally block releases the lock even when the
            // read throws.
            string = this.preferences.getString(str, null);
        } finally {
            reentrantLock.unlock();
        }
        return string;
    }
}

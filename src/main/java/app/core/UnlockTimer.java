/*
 * Works out how long an unlock lasts in minutes and stores its expiry time in KvStore2.
 */
package app.core;

import android.util.Log;

import com.tencent.mmkv.MMKV;

public abstract class UnlockTimer {
    public static final long getDefaultUnlockMinutes() {
        MMKV mmkv = KvStore2.mmkv;
        String key = IntervalController.unlockMinutesKey;
        Long longBoxed = KvStore2.getLong(key, 0L);
        // A zero or negative stored value counts as unset, which gives the 10-minute default.
        if (!(longBoxed.longValue() > 0)) {
            longBoxed = null;
        }
        return longBoxed != null ? longBoxed.longValue() : 10L;
    }

    public static final void addUnlockMinutes(long minutes) {
        Log.i(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), "addUnlockMinutes: " + minutes);
        Long minutesBoxed = Long.valueOf(minutes);
        // A minutes value of zero or less falls back to the default.
        if (!(minutes > 0)) {
            minutesBoxed = null;
        }
        long unlockMinutes = minutesBoxed != null ? minutesBoxed.longValue() : getDefaultUnlockMinutes();
        // Minutes become milliseconds counted from now, so 15 minutes gives an expiry 900000 ms
        // ahead. Any earlier expiry is replaced, not extended.
        long expireTimeMs = System.currentTimeMillis() + (unlockMinutes * 60000);
        MMKV mmkv = KvStore2.mmkv;
        KvStore2.put(expireTimeMs, XorStringDecoder.xorBytesToString());
    }
}

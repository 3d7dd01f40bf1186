package app.core;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * The app's MMKV store. Every writer passes (value, key); a missing key reads as null (false for
 * booleans). The wrappers that the code names KvStore, MmkvStore, PrefsStore, MMKVTool and the
 * like are this one class.
 */
public final class KvStore2 {

    public static MMKV mmkv;

    private KvStore2() {
    }

    private static MMKV store() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static void put(Object value, String key) {
        MMKV kv = store();
        if (value == null) {
            kv.removeValueForKey(key);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            kv.encode(key, set);
        } else {
            kv.encode(key, value.toString());
        }
    }

    public static String getString(String key) {
        return store().decodeString(key, null);
    }

    /** The string under key, or defaultValue when the key is absent. */
    public static String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return store().decodeBool(key, false);
    }

    public static Integer getInt(String key) {
        MMKV kv = store();
        return kv.containsKey(key) ? kv.decodeInt(key, 0) : null;
    }

    public static Long getLong(String key) {
        MMKV kv = store();
        return kv.containsKey(key) ? kv.decodeLong(key, 0L) : null;
    }

    /** The int under key, or defaultValue when the key is absent. */
    public static int getInt(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    /** The long under key, or defaultValue when the key is absent. */
    public static long getLong(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public static boolean contains(String key) {
        return store().containsKey(key);
    }

    public static void remove(String key) {
        store().removeValueForKey(key);
    }
}

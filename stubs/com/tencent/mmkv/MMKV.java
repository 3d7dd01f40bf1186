/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native library can't load in the JVM:
 * a small key-value store kept in memory and written through to one properties file per store
 * under the root directory given to initialize(). Only the members that the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    private static String rootDir;
    private static final Map<String, Properties> stores = new HashMap<>();
    private static final String SET_SEPARATOR = "\u001f";

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static synchronized String initialize(Context context, String root) {
        rootDir = root;
        return root;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv.default");
    }

    private File file() {
        return new File(rootDir, mmapID + ".properties");
    }

    /** The store's values, read from its file the first time this root directory is used. */
    private Properties values() {
        synchronized (MMKV.class) {
            String path = file().getAbsolutePath();
            Properties values = stores.get(path);
            if (values == null) {
                values = new Properties();
                if (file().isFile()) {
                    try (InputStream in = new FileInputStream(file())) {
                        values.load(in);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                stores.put(path, values);
            }
            return values;
        }
    }

    private boolean write(String key, String value) {
        synchronized (MMKV.class) {
            Properties values = values();
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            file().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file())) {
                values.store(out, null);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private String read(String key) {
        synchronized (MMKV.class) {
            return values().getProperty(key);
        }
    }

    public boolean encode(String key, boolean value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return write(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return write(key, value == null ? null : String.join(SET_SEPARATOR, value));
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = read(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String value = read(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public Set<String> decodeStringSet(String key) {
        String value = read(key);
        if (value == null) {
            return null;
        }
        return value.isEmpty() ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(value.split(SET_SEPARATOR)));
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> value = decodeStringSet(key);
        return value == null ? defaultValue : value;
    }

    public boolean containsKey(String key) {
        return read(key) != null;
    }

    public void removeValueForKey(String key) {
        write(key, null);
    }
}

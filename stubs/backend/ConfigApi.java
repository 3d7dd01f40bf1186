/*
 * Part of the stand-in for the app's backend (the real server can't be had): the common config
 * endpoint of the app's AccountApiService (getCommonSingleConfig), answered from config values kept
 * per key. Tests set them (setConfig); a key that is not set answers success with no data, as a
 * config store that has no such entry.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigApi {
    private static final class Entry {
        final long id;
        final String value;

        Entry(long id, String value) {
            this.id = id;
            this.value = value;
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private long nextId = 1;

    void register(BackendServer server) {
        server.route("GET", "api/public/v1/config/key", this::configByKey);
    }

    /** Sets the value stored under key (kept as given, e.g. URL-encoded JSON); null removes it. */
    synchronized void setConfig(String key, String value) {
        if (value == null) {
            entries.remove(key);
        } else {
            Entry old = entries.get(key);
            entries.put(key, new Entry(old != null ? old.id : nextId++, value));
        }
    }

    /** Query key; replies CommonSingleConfig {id, key, value, name}, or no data for a key not set. */
    private synchronized Object configByKey(Call call) throws Call.Failure {
        String key = call.required("key");
        Entry entry = entries.get(key);
        call.note = key + (entry == null ? " not set" : "");
        if (entry == null) {
            return null;
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("id", entry.id);
        config.put("key", key);
        config.put("value", entry.value);
        config.put("name", key);
        return config;
    }
}

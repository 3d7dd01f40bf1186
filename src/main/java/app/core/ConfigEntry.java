/*
 * Holds a fixed pairing of a ConfigKey with its DownloadFailureCallback value.
 */
package app.core;

public final class ConfigEntry {
    public final ConfigKey key;
    public final DownloadFailureCallback value;

    public ConfigEntry(ConfigKey key, DownloadFailureCallback value) {
        this.key = key;
        this.value = value;
    }
}

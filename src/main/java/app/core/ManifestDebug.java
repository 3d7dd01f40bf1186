package app.core;

/** Debug hook: keeps the last language-pack manifest JSON that the config sync decoded. */
public final class ManifestDebug {
    public static volatile String lastManifest;

    private ManifestDebug() {
    }

    public static void record(String json) {
        lastManifest = json;
    }
}

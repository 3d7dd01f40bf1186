/*
 * Immutable bundle of a Context and a primary and a secondary ConfigStore, set once in the
 * constructor and exposed as public final fields.
 */
package app.core;

import android.content.Context;

public final class ConfigHolder {
    public final Context context;
    public final ConfigStore primaryStore;
    public final ConfigStore secondaryStore;

    public ConfigHolder(Context context, ConfigStore primaryStore, ConfigStore secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}

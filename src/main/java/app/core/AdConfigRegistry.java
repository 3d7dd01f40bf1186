/*
 * Keeps a process-wide map from ad position to AdConfig, filled lazily. A lookup returns a stored
 * entry when present, and a new entry is created only for one literal position name.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdConfigRegistry {

    /**
     * The four known ad keys, the same strings findConfig's switch lists.
     */
    public static final Set ADS_KEYS = ArraysKt.toSet(new String[]{"splash_ad", "local_import_reward_video", "mod_interstitial_ad", "localization_reward_video"});
    public static final LinkedHashMap REGISTRY = new LinkedHashMap();

    /**
     * A miss for any other key returns null and stores nothing.
     */
    public static AdConfig getOrCreateConfig(String key) {
        LinkedHashMap registry = REGISTRY;
        if(registry.containsKey(key)) {
            return (AdConfig)REGISTRY.get(key);
        } else {
            if(Intrinsics.areEqual(key, "Gromore")) {
                registry.put(key, new AdConfig());
            }
            return (AdConfig)REGISTRY.get(key);
        }
    }

    /**
     * Every branch, including a null or unrecognised adsKey, resolves by adsPosition alone.
     */
    public static AdConfig findConfig(String adsKey, String adsPosition) {
        if(adsKey != null){
            switch (adsKey) {
                case "splash_ad":
                    return getOrCreateConfig(adsPosition);
                case "local_import_reward_video":
                    return getOrCreateConfig(adsPosition);
                case "mod_interstitial_ad":
                    return getOrCreateConfig(adsPosition);
                case "localization_reward_video":
                    return getOrCreateConfig(adsPosition);
                default:
                    break;

            }
        }
        return getOrCreateConfig(adsPosition);
    }
}

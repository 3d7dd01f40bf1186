/*
 * Bundles three maps by reference. The constructor stores the given instances without copying
 * them.
 */
package app.core;

import java.util.HashMap;

public final class ThreeMaps {
    public final java.util.HashMap byClass;
    public final java.util.HashMap byName;
    public final java.util.HashMap byId;

    public ThreeMaps(java.util.HashMap byClass, java.util.HashMap byName, java.util.HashMap byId) {
        this.byClass = byClass;
        this.byName = byName;
        this.byId = byId;
    }
}

/*
 * Holds an item list that starts empty, a capacity fixed at five, and two timestamps that start at
 * zero.
 */
package app.core;

import java.util.ArrayList;

public final class RollingWindow {
    public final ArrayList items = new ArrayList();
    public final int capacity;
    public long startTime;
    public long lastUpdate;

    public RollingWindow() {
        this.capacity = 5;
        this.startTime = 0;
        this.lastUpdate = 0;
    }
}

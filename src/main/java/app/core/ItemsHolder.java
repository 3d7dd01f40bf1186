/*
 * Holds a fixed array of np items and returns that same array from i().
 */
package app.core;

public final class ItemsHolder implements IR {
    public final np[] items;

    public ItemsHolder(np[] items) {
        this.items = items;
    }

    @Override
    public final np[] i() {
        np[] defaultItems = JR.a;
        return this.items;
    }
}

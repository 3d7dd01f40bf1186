package app.core;

/** An analytics event of the home screen: its id, its label (as the analytics console shows it) and its key. */
public final class EventKey {
    public final String id;
    public final String label;
    public final String key;

    public EventKey(String id, String label, String key) {
        this.id = id;
        this.label = label;
        this.key = key;
    }
}

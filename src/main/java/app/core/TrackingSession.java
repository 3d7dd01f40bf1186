package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The sandbox's tracking session (TrackerHelper): the events last reported for a tab, kept for the
 * context the session was opened with. start() begins it anew (nothing reported yet); release()
 * closes it, and the next getInstance opens a new one.
 */
public final class TrackingSession {

    private static TrackingSession instance;

    public final Context context;
    public final List<Object> events = new ArrayList<>();
    public int tabType;
    public boolean firstTab;
    public long startedAt;
    public long updatedAt;

    private TrackingSession(Context context) {
        this.context = context;
    }

    public static synchronized TrackingSession getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingSession(context);
        }
        return instance;
    }

    public synchronized void start() {
        events.clear();
        startedAt = System.currentTimeMillis();
        updatedAt = 0L;
    }

    public synchronized void update(List list, int tabType, long time, boolean firstTab) {
        events.clear();
        events.addAll(list);
        this.tabType = tabType;
        this.firstTab = firstTab;
        this.updatedAt = time;
    }

    public void release() {
        synchronized (TrackingSession.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}

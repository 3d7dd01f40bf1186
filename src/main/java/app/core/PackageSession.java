package app.core;

import android.os.SystemClock;

/**
 * One guest package's play session: the time it spends in the foreground. It is active while an
 * activity of the package is resumed; stop() ends it, release() forgets it.
 */
public final class PackageSession {

    public String packageName;
    public boolean active;
    public boolean stopped;
    public long activeSince;
    public long activeMillis;

    public synchronized void setActive(boolean active) {
        if (stopped || this.active == active) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (active) {
            activeSince = now;
        } else {
            activeMillis += now - activeSince;
        }
        this.active = active;
    }

    public synchronized void stop() {
        setActive(false);
        stopped = true;
    }

    public synchronized void release() {
        packageName = null;
        activeMillis = 0L;
    }
}

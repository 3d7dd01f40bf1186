/*
 * Task that, when executed, resets one stream on an Http2Session with code 9 and drops it from the
 * session's stream map. The two constructors store the session and the stream key and differ only
 * in the kind they record; execute runs the same steps for either kind.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class RemoveEntryTask extends LogRecord {
    public final int kind;
    public final Http2Session cache;
    public final int key;

    public RemoveEntryTask(String str, Http2Session http2Session, int i, List list) {
        // The name goes to LogRecord with the true flag; the list argument is not kept.
        super(str, true);
        this.kind = 1;
        this.cache = http2Session;
        this.key = i;
    }

    @Override
    public final long execute() {
        int i = this.kind;
        Http2Session http2Session = this.cache;
        switch (i) {
            case 0:
                // Calling getClass on the listener makes a null listener throw before any frame is
                // written.
                http2Session.listener.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Session.writer.rstStream(this.key, 9);
                    // The removal holds the session's monitor so it does not race other
                    // synchronized access to streams.
                    synchronized (http2Session) {
                        http2Session.streams.remove(this.key);
                    }
                    // Returns -1 whether the write succeeded or threw IOException; a failed write
                    // also skips the removal.
                    return -1L;
                } catch (IOException e) {
                    return -1L;
                }
            default:
                http2Session.listener.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Session.writer.rstStream(this.key, 9);
                    synchronized (http2Session) {
                        http2Session.streams.remove(this.key);
                    }
                    return -1L;
                } catch (IOException e2) {
                    return -1L;
                }
        }
    }

    public RemoveEntryTask(String str, Http2Session http2Session, int i, List list, boolean z) {
        super(str, true);
        this.kind = 0;
        this.cache = http2Session;
        this.key = i;
    }
}

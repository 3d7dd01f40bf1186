/*
 * Sends each log event to every encoder in a list, which the constructor seeds with one
 * LogEventEncoder built from the context and config.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements EventEncoder {
    public final ArrayList listeners;

    public CompositeListener(Context context, LogConfig config) {
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        // Dereferences config so that a null config fails here with NullPointerException.
        config.getClass();
        arrayList.add(new LogEventEncoder(context, config));
    }

    @Override
    public final void encode(LogEvent logEventRecord) {
        // Encoders run in insertion order, and an exception from one stops the rest.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((EventEncoder) it.next()).encode(logEventRecord);
        }
    }
}

/*
 * Forwards each dispatched holder to a list of dispatchers, which starts with one
 * ContextDispatcher built from the given context and config.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeDispatcher implements HolderDispatcher {

    public final ArrayList delegates = new ArrayList<>();

    public CompositeDispatcher(Context context, DispatcherConfig config) {
        this.delegates.add(new ContextDispatcher(context, config));
    }

    @Override
    public final void dispatch(TargetHolder holder) {
        // Delegates run in insertion order; the list is public, so any dispatcher added later also
        // receives every holder.
        for (HolderDispatcher dispatcher : (ArrayList<HolderDispatcher>) this.delegates) {
            dispatcher.dispatch(holder);
        }
    }
}

/*
 * Combines a list of name tasks into one array of names and hands it to a callback. Each
 * successful task gives its result, and each unsuccessful task takes the preset name at the same
 * index. The array is then posted through the loader's handler inside a `NamesDelivery`. The
 * constructor stores all four values as `Object`, and `onEvent` casts them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerItemsUpdater implements CompletionCallback, CompletionObserver, EventListener {
    public final Object handler;
    public final Object nameSources;
    public final Object fallbackNames;
    public final Object callback;

    public SpinnerItemsUpdater(Object handler, Object nameSources, Object fallbackNames, Object callback) {
        this.handler = handler;
        this.nameSources = nameSources;
        this.fallbackNames = fallbackNames;
        this.callback = callback;
    }

    @Override
    public void onEvent(LazyTask lazyTask) {
        NamesLoader loader = (NamesLoader) this.handler;
        ArrayList names = (ArrayList) this.nameSources;
        // One slot per task, in task order. The fallback list must therefore have at least as many
        // entries as there are tasks.
        String[] resolvedNames = new String[names.size()];
        for (int i = 0; i < names.size(); i++) {
            LazyTask task = (LazyTask) names.get(i);
            if (task.isSuccessful()) {
                resolvedNames[i] = (String) task.getResult();
            } else {
                // Fall back to the preset name when the task did not succeed
                resolvedNames[i] = (String) ((List) this.fallbackNames).get(i);
            }
        }
        // Delivery is posted rather than called directly, so the callback runs on the loader
        // handler's thread.
        loader.handler.post(new NamesDelivery((NamesCallback) callback, resolvedNames, 0));
    }
}

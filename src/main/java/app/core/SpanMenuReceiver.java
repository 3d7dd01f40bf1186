/*
 * Serves several roles chosen by the constructor, with the untyped holder and cache fields holding
 * different objects in each: two SparseIntArray instances, a Context with a data Class, a Context
 * with a lazily made wrapper map, or a PopupController with a broadcast receiver. A method that
 * casts the fields fails with ClassCastException on an instance built for another role. The span
 * methods compute grid placement from getSpanSize.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.io.File;

public abstract class SpanMenuReceiver implements ModelLoaderProvider {

    public Object holder;
    public Object cache;

    public SpanMenuReceiver(Context holder) {
        this.holder = holder;
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; that is ignored and holder is cleared either way.
     */
    public void unregisterBroadcast() {
        SpanBroadcastReceiver receiver = (SpanBroadcastReceiver) this.holder;
        if (receiver != null) {
            try {
                ((PopupController) this.cache).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.holder = null;
        }
    }

    /**
     * Only SupportMenuItem instances are wrapped; each gets one MenuItemWrapper, reused on later
     * calls, and other items are returned unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if (this.cache == null) {
                this.cache = new SimpleArrayMap(0);
            }
            MenuItem wrapped = (MenuItem) ((SimpleArrayMap) this.cache).get(supportItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapper((Context) this.holder, supportItem);
                ((SimpleArrayMap) this.cache).put(supportItem, wrapped);
            }
            return wrapped;
        }
        return item;
    }

    /**
     * Returns the row of position. Example with spanCount 3 and sizes 2, 2, 1: item 1 overflows to
     * row 1 with span 2, and item 2 fits beside it, so position 2 gives 1.
     */
    public int countRows(int position, int spanCount) {
        int positionSpanSize = getSpanSize(position);
        int span = 0;
        int group = 0;
        for (int i = 0; i < position; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                group++;
                span = 0;
            } else if (span > spanCount) {
                // did not fit, moving to next row / column
                group++;
                span = size;
            }
        }
        return span + positionSpanSize > spanCount ? group + 1 : group;
    }

    /**
     * Returns the column where position starts; with the same sizes, position 2 starts at span 2,
     * and position 1 at 0 because 2 plus 2 exceeds 3.
     */
    public int getSpanIndex(int position, int spanCount) {
        int positionSpanSize = getSpanSize(position);
        if (positionSpanSize == spanCount) {
            return 0; // 0 at the start of the line since takes up the entire span count.
        }
        int span = 0;
        for (int i = 0; i < position; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                // did not fit, moving to next row / column
                span = size;
            }
        }
        if (positionSpanSize + span <= spanCount) {
            return span;
        }
        return 0;
    }

    public void onSpanIndexCacheReset() {
        ((SparseIntArray) holder).clear();
    }

    public void registerBroadcast() {
        // Unregistering first avoids a double registration and clears holder, so each call builds
        // a new receiver; a filter with no actions registers nothing.
        unregisterBroadcast();
        IntentFilter filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        if (this.holder == null) {
            this.holder = new SpanBroadcastReceiver(0, this);
        }
        ((PopupController) this.cache).context.registerReceiver((SpanBroadcastReceiver) this.holder, filter);
    }

    @Override
    public ModelLoader buildLoader(DialogBuilder factory) {
        // cache holds the target data Class here; the file and URI loaders for it are combined
        // with the Context into one UriModelLoader.
        Class dataClass = (Class) this.cache;
        ModelLoader fileLoader = factory.getLoader(File.class, dataClass);
        ModelLoader uriLoader = factory.getLoader(Uri.class, dataClass);
        return new UriModelLoader((Context) this.holder, fileLoader, uriLoader, dataClass);
    }

    public SpanMenuReceiver(Context holder, Class cache) {
        this.holder = holder;
        this.cache = cache;
    }

    public SpanMenuReceiver() {
        holder = new SparseIntArray();
        cache = new SparseIntArray();
    }

    public SpanMenuReceiver(PopupController cache) {
        this.cache = cache;
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getSpanCount();

    public abstract int getSpanSize(int position);

    public abstract void onReceive();

}

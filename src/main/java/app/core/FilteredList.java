/*
 * An ArrayList whose contains, indexOf, lastIndexOf and remove by object accept only FilterItem
 * values. Anything else, including null, gets the not-found result (false or -1) without a scan.
 */
package app.core;

import java.util.ArrayList;

public final class FilteredList extends ArrayList implements FilterMarker {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        return super.contains((FilterItem) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof FilterItem)) {
            return -1;
        }
        return super.indexOf((FilterItem) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        return super.remove((FilterItem) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof FilterItem)) {
            return -1;
        }
        return super.lastIndexOf((FilterItem) obj);
    }

    /**
     * Passes the initial capacity straight to ArrayList.
     */
    public FilteredList(int i) {
        super(i);
    }
}

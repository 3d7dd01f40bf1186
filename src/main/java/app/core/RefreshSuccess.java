/*
 * An event carrying a page of items and whether more pages follow. Equality, hashing and the text
 * form are all built from both fields.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshSuccess extends PageEvent {
    public final List items;
    public final boolean hasMore;

    public RefreshSuccess(List data, boolean hasMore) {
        this.items = data;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RefreshSuccess)) return false;
        RefreshSuccess otherRefreshSuccess = (RefreshSuccess) o;
        // Intrinsics.areEqual compares with equals and treats two null lists as equal.
        if (!Intrinsics.areEqual(items, otherRefreshSuccess.items)) return false;
        return hasMore == otherRefreshSuccess.hasMore;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list (hash 1) with hasMore true gives 1 * 31 + 1231 = 1262.
        int result = items.hashCode();
        result = result * 31;
        return Boolean.hashCode(hasMore) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("RefreshSuccess(data=").append(items).append(", hasMore=").append(hasMore).append(")").toString();
    }
}

/*
 * A bidirectional iterator over linked MapNode values. It walks from next toward the bound start
 * and returns the bound as its final element. direction 0 follows next links and any other value
 * follows prev links. For nodes A, B and C with direction 0, next = A and start = C, it yields A,
 * B and then C. handle repairs both pointers when the node passed in is one of them.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator extends app.core.ActionHandler implements java.util.Iterator {
    public final int direction;

    public MapNode start;
    public MapNode next;

    public NodeIterator(MapNode node1, MapNode node2, int direction) {
        super();
        this.direction = direction;
        this.start = node2;
        this.next = node1;
    }

    @Override
    public final void handle(MapNode node) {
        MapNode start2 = this.start;
        // When the node is both pointers, the iterator is emptied.
        if (start2 == node && node == this.next) {
            this.next = null;
            this.start = null;
        }
        MapNode start3 = this.start;
        if (start3 == node) {
            // The bound steps against the iteration direction, using prev for direction 0, so it
            // stays on a node ahead of the walk.
            start3 = this.direction == 0 ? start3.prev : start3.next;
            this.start = start3;
        }
        MapNode next2 = this.next;
        if (next2 == node) {
            MapNode start4 = this.start;
            MapNode next3 = null;
            // A current node that equals the bound, or a null bound, ends iteration instead of
            // advancing.
            if (next2 != start4 && start4 != null) {
                next3 = nextOf(next2);
            }
            this.next = next3;
        }
    }

    public final MapNode nextOf(MapNode node) {
        return this.direction == 0 ? node.next : node.prev;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        MapNode next2 = this.next;
        MapNode start2 = this.start;
        // Returns the current node and advances past it. Returning the bound, or having a null
        // bound, leaves next null, so hasNext turns false.
        this.next = next2 != start2 && start2 != null ? nextOf(next2) : null;
        return next2;
    }
}

/*
 * Linked node recording a waiting thread. The no-argument constructor stores the current thread as
 * owner through Atomics.ownerUpdater, while SENTINEL, built with the int constructor, has no owner
 * and no next node.
 */
package app.core;

public final class ThreadNode {
    public static final ThreadNode SENTINEL = new ThreadNode(0);
    public volatile Thread owner;
    public volatile ThreadNode next;

    public ThreadNode() {
        Atomics.ownerUpdater.putOwner(this, Thread.currentThread());
    }

    public ThreadNode(int i) {
    }
}

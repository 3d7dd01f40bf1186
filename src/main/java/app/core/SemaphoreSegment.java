/*
 * A fixed-size segment of semaphore slots kept in an atomic reference array of SEGMENT_SIZE
 * entries.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends RefCountedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(
        SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cleanSlot(int index, CleanupHandler handler) {
        // The slot is overwritten with CANCELLED before addPointer is called.
        Symbol symbol = SemaphoreConstants.CANCELLED;
        this.slots.set(index, symbol);
        addPointer();
    }

    @Override
    public final String toString() {
        // index comes from the superclass and identifies the segment.
        return "SemaphoreSegment[id=" + this.index + ", hashCode=" + hashCode() + "]";
    }
}

package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class RefCountedSegment extends SegmentBase implements Cancellable {
    /**
     * The state packs two counts into one int: a pointer count in the upper 16 bits and a slot
     * count in the lower 16.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedSegment.class, "cleanedAndPointers$volatile");
    public final long index;
    private volatile int cleanedAndPointers$volatile;

    public RefCountedSegment(long j, RefCountedSegment refCountedSegment, int i) {
        super(refCountedSegment);
        this.index = j;
        // For example, two pointers and 32 slots start the state at 131072. After both pointers
        // are released and the lower count reaches 32, the state equals 32, the slot count.
        this.cleanedAndPointers$volatile = i << 16;
    }

    public abstract void cleanSlot(int i, CleanupHandler cleanupHandler);

    public abstract int getSlotCount();

    @Override
    public final boolean isRemovable() {
        // Removable means no pointers remain, the lower count equals the slot count, and a next
        // segment exists, so the last segment is never removable.
        return stateUpdater.get(this) == getSlotCount() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Subtracting 65536 drops one pointer. The result is true only if that made the segment
        // removable.
        return stateUpdater.addAndGet(this, -65536) == getSlotCount() && getNext() != null;
    }

    public final void addPointer() {
        // This adds one to the lower count and calls remove() once the state equals the slot
        // count.
        if (stateUpdater.incrementAndGet(this) == getSlotCount()) {
            remove();
        }
    }

    public final boolean tryAddPointer() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            // A pointer is refused once the segment has become removable, so a segment being
            // unlinked is never revived.
            if (i == getSlotCount() && getNext() != null) {
                return false;
            }
            // A lost compareAndSet means another thread changed the state, so the loop reads it
            // again.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, i + 65536)) {
                return true;
            }
        }
    }
}

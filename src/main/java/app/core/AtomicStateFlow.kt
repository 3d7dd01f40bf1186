/*
 * Implements a conflating state flow: one atomically held value, plus a slot per collector through
 * which writes wake that collector. Writers change the value under the object lock, then notify
 * slots outside the lock. Collectors read the value, emit it when it differs from the last one,
 * and park on their slot until signalled. The sequence counter lets a single writer deliver
 * notifications for writes that land while it is still looping, so writers never notify in
 * parallel.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class AtomicStateFlow(
    initialState: Any
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?>, CancellableFlow<Any?>, FusibleFlow<Any?> {
    // Holds the current value, or NULL in place of null; accessed through stateUpdater
    @Volatile
    private var `_state$volatile`: Any = initialState

    // Even while no update is running, odd while one is
    @JvmField
    var sequence = 0

    override var value: Any?
        get() {
            val state = stateUpdater.get(this)
            return if (state === NULL) null else state
        }
        set(value) {
            updateState(null, value ?: NULL)
        }

    override fun compareAndSet(expect: Any?, update: Any?): Boolean =
        updateState(expect ?: NULL, update ?: NULL)

    /**
     * A null expectedState means an unconditional set; otherwise the write happens only if the
     * current value equals it. An equal old and new value returns true without waking anyone.
     */
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            if (expectedState != null && oldState != expectedState) return false
            if (oldState == newState) return true
            stateUpdater.set(this, newState)
            curSequence = sequence
            if (curSequence and 1 != 0) {
                // Another update is notifying collectors; let it pick this one up too
                sequence = curSequence + 2
                return true
            }
            curSequence++
            sequence = curSequence
            curSlots = slots
        }
        // Notify collectors outside the lock until no further update came in meanwhile
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val slotState = slot.state
                    while (true) {
                        // Slot states are as follows: null means the slot is free, PENDING means a
                        // wake-up is already queued, NONE means the collector is running, and
                        // anything else is a parked continuation.
                        val current = slotState.get() ?: break
                        if (current === PENDING) break
                        if (current === NONE) {
                            if (slotState.compareAndSet(current, PENDING)) break
                        } else if (slotState.compareAndSet(current, NONE)) {
                            // A collector is suspended on this slot; wake it up
                            @Suppress("UNCHECKED_CAST")
                            val waiter = current as CancellableContinuation<Unit>
                            waiter.resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // An unchanged sequence means no write arrived during this pass, and making it
                // even ends notifying. Otherwise the loop re-reads the slots and goes round again;
                // for example, 7 then finishes as 8.
                if (sequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = sequence
            }
        }
    }

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this)
                collectorJob?.ensureActive()
                // Values are compared with equals, so an equal value set twice is emitted once.
                // The first pass always emits because the stored value is never null.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL) null else newState)
                    oldState = newState
                }
                // Without a pending update, suspend until the next one arrives
                val slotState = slot.state
                // Swapping in NONE consumes a queued wake-up, and the collector suspends only if
                // none was queued.
                if (slotState.getAndSet(NONE)!! !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (true) {
                            if (slotState.compareAndSet(NONE, cont)) break
                            // If the swap failed because a writer already marked the slot PENDING,
                            // the collector resumes at once rather than miss that update.
                            if (slotState.get() !== NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            // Frees the slot even on cancellation, since collect only leaves by an exception.
            freeSlot(slot)
        }
    }

    // Capacity 0 or 1, or -2 for the default buffer, with DROP_OLDEST needs no extra buffering
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): FusibleFlow<Any?> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else fuseSharedFlow(context, capacity, onBufferOverflow)

    companion object {
        // The updater finds the field by its name string, so renaming the backing field breaks it
        // at runtime.
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<AtomicStateFlow, Any> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicStateFlow::class.java, Any::class.java, "_state\$volatile")
    }
}

/*
 * Defines a node that links a completion handler into a cancellable job and can remove itself
 * again. The node reaches its job through job, which must be assigned before detachFromJob or
 * getParent runs. The job's state is either this single node, a holder with a node list, or
 * something else. Detaching resets a single-node state or unlinks the node from the list. Both use
 * compare-and-set loops, so when another thread changes the state or the links at the same time,
 * the loop retries instead of losing an update.
 */
package app.core

internal abstract class JobLinkedNode : LinkedListNode(), Completion, NodeListProvider {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var job: CancellableJob

    /**
     * Detaches this node from [job]: clears the job's state when this node is that state,
     * otherwise unlinks the node from the job's node list.
     */
    override fun detachFromJob() {
        val job = this.job
        while (true) {
            val state = CancellableJob.stateUpdater.get(job)
            if (state !is JobLinkedNode) {
                if (state is NodeListProvider && state.list != null) {
                    // Unlink this node by marking its next reference as removed.
                    while (true) {
                        val next = LinkedListNode.nextUpdater.get(this)
                        // A removed marker or a link back to itself means the node is already
                        // unlinked, so a second detach does nothing.
                        if (next is RemovedNode || next === this) {
                            return
                        }
                        next as LinkedListNode
                        // The marker for next is stored on next, so a retry reuses the same
                        // instance instead of creating another.
                        var removed = LinkedListNode.removedRefUpdater.get(next) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            LinkedListNode.removedRefUpdater.set(next, removed)
                        }
                        if (LinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                            next.correctPrev()
                            return
                        }
                    }
                }
                return
            } else if (state !== this) {
                return
            }
            // A failed swap means the state changed after it was read, so the loop reads it again.
            if (CancellableJob.stateUpdater.compareAndSet(job, state, ResultWrapper.emptyActive)) {
                return
            }
        }
    }

    override val isActive: Boolean
        get() = true

    override val list: NodeList?
        get() = null

    fun getParent(): ParentJob {
        return job
    }

    override fun toString(): String {
        return (javaClass.getSimpleName() + "@" + HashUtils.hexOf(this)
            + "[job@" + HashUtils.hexOf(job) + "]")
    }

    abstract val isRetrying: Boolean

    abstract fun onCancelled(cause: Throwable?)
}

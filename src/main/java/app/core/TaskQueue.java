/*
 * Holds a cancellation flag, a lock object and a list of pending tasks. The constructor rejects a
 * null executor through NullChecks.
 */
package app.core;

import java.util.ArrayList;

public final class TaskQueue {
    public boolean cancelled;
    public final Object lock;
    public final ArrayList pending;

    public TaskQueue(TaskExecutor executor, TaskDispatcher dispatcher) {
        NullChecks.requireParameter(executor, "executor");
        this.lock = new Object();
        this.pending = new ArrayList();
    }
}

/*
 * Wraps another executor in one of four modes, chosen by the constructor and stored in kind. Modes
 * 0 to 2 queue each command inside a wrapper that is handed this executor. They start scheduling
 * only when no task is active, so new commands wait behind the active one. scheduleNext polls the
 * queue, records the polled task in active and passes it to the delegate. Mode 3 runs commands
 * directly and sends a RuntimeException to one of two handlers before rethrowing it.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class QueuedExecutor implements Executor {
    /**
     * Set by the constructor: 0 for a TaskExecutor, 1 for an ExecutorService, 2 for a plain
     * Executor, 3 for direct running with error handling.
     */
    public final int kind;
    public final Object delegate;
    public final Object queue;
    public final Object lock;
    /**
     * In kinds 0 to 2 this is the task last polled by scheduleNext, null when idle; in kind 3 it
     * is the ErrorHandler.
     */
    public Object active;

    public QueuedExecutor(Executor delegate) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(delegate, "executor");
        this.delegate = delegate;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public QueuedExecutor(ExecutorService executorService) {
        this.kind = 1;
        this.delegate = executorService;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public QueuedExecutor(Executor executor, TaskHolder taskHolder, RecoverableHandler recoverableHandler, ErrorHandler errorHandler) {
        this.kind = 3;
        // Kind 3 reuses the fields: lock holds the executor, queue the task holder, delegate the
        // recoverable handler.
        this.lock = executor;
        this.queue = taskHolder;
        this.delegate = recoverableHandler;
        this.active = errorHandler;
    }

    public QueuedExecutor(TaskExecutor taskExecutor) {
        this.kind = 0;
        this.lock = new Object();
        this.queue = new ArrayDeque();
        this.delegate = taskExecutor;
    }

    public final void scheduleNext() {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) ((ArrayDeque) this.queue).poll();
                    // Storing the polled value even when null marks the queue idle once it
                    // empties, so the next execute starts scheduling again.
                    this.active = runnable;
                    if (runnable != null) {
                        ((TaskExecutor) this.delegate).execute(runnable);
                    }
                }
                return;
            case 1:
                // Kind 1 takes no lock here; execute already holds it when calling in.
                Runnable runnable2 = (Runnable) ((ArrayDeque) this.queue).poll();
                this.active = runnable2;
                if (runnable2 != null) {
                    ((ExecutorService) this.delegate).execute(runnable2);
                }
                return;
            default:
                synchronized (this.lock) {
                    Object poll = ((ArrayDeque) this.queue).poll();
                    this.active = (Runnable) poll;
                    if (poll != null) {
                        ((Executor) this.delegate).execute((Runnable) poll);
                    }
                }
                return;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Object obj = this.queue;
        switch (i) {
            case 0:
                synchronized (this.lock) {
                    ((ArrayDeque) obj).add(new PostTextTask(this, 1, runnable));
                    // Only an idle queue is kicked; otherwise the command waits behind the active
                    // task.
                    if (((Runnable) this.active) == null) {
                        scheduleNext();
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                    ((ArrayDeque) obj).add(new AnimationCallback(this, runnable, 8, false));
                    if (((Runnable) this.active) == null) {
                        scheduleNext();
                    }
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(runnable, "command");
                synchronized (this.lock) {
                    ((ArrayDeque) obj).offer(new PostTextTask(runnable, 19, this));
                    if (((Runnable) this.active) == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                Executor executor = (Executor) this.lock;
                try {
                    executor.execute(runnable);
                    return;
                } catch (RuntimeException e) {
                    // A ready task sends the failure to onInstallCompleted, otherwise it goes to
                    // the error handler; either way it is rethrown.
                    if (((LazyTask) ((TaskHolder) obj).task).isReady()) {
                        ((RecoverableHandler) this.delegate).onInstallCompleted();
                    } else {
                        ((ErrorHandler) this.active).report(e);
                    }
                    throw e;
                }
        }
    }
}

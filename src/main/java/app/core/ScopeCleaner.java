/*
 * Restarts unfinished loads when connectivity changes with a clear request. Under the LoadManager
 * lock it walks the tracker's tasks and clears each one that is neither complete nor cleared. It
 * then either begins the task again at once or, while the tracker is paused, queues it in
 * pendingTasks.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ScopeCleaner implements ConnectivityListener {
    public final LoadManager lock;
    public final LoadTracker tracker;

    public ScopeCleaner(LoadManager lock, LoadTracker tracker) {
        this.lock = lock;
        this.tracker = tracker;
    }

    @Override // app.ConnectivityListener
    public final void onConnectivityChanged(boolean needClear) {
        if (needClear) {
            // Holding the lock keeps this pass from interleaving with other code that synchronizes
            // on the same LoadManager.
            synchronized (this.lock) {
                LoadTracker loadTracker = this.tracker;
                // Iterates the list returned by BitmapUtils.snapshot for the task set rather than
                // the set itself.
                for (LoadTask task : (ArrayList<LoadTask>) BitmapUtils.snapshot((Set) loadTracker.tasks)) {
                    if (!task.isComplete() && !task.isCleared()) {
                        task.clear();
                        // Example: with paused true, a running task is cleared and added to
                        // pendingTasks without being begun.
                        if (!loadTracker.paused) {
                            task.begin();
                        } else {
                            ((HashSet) loadTracker.pendingTasks).add(task);
                        }
                    }
                }
            }
        }
    }
}

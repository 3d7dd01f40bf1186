/*
 * Runs one of three background jobs, picked by the kind code given at construction. Kind 0 calls
 * z(2, 0, false) on a Uw's w field. Kind 1 sweeps a jX's queue of iX entries and evicts at most
 * one. Any other kind invokes a w0. a() runs the job and returns a long: a nanosecond wait from
 * the sweep, 0 to sweep again at once, or -1 when there is nothing left to wait for.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.Mb0;
import app.core.Rb0;
import app.core.Uw;
import app.core.aA;
import app.core.iX;
import app.core.jX;
import app.core.tj0;
import app.core.w0;

public final class ConnectionTask2 extends Mb0 {
    /**
     * Selects the branch of a(): 0, 1, or anything else for the default branch. target is cast to
     * the matching type on each run.
     */
    public final int kind;
    public final Object target;

    public ConnectionTask2(int kind, Object target, String s) {
        super(s, true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for the sweep job: fixes kind to 1, so a() treats target as a jX.
     */
    public ConnectionTask2(jX target, String s) {
        super(s, true);
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0 : {
                Uw connection = (Uw) this.target;
                try {
                    connection.w.z(2, 0, false);
                } catch (IOException e) {
                    connection.f(2, 2, e);
                }
                return -1L;
            }

            case 1 : {
                jX pool = (jX) this.target;
                // Each entry's idle time is measured against this single reading, so every
                // comparison in the pass uses the same instant.
                long nanoTime = System.nanoTime();
                long longestIdleDuration = Long.MIN_VALUE;
                iX longestIdleConnection = null;
                int idleCount = 0;
                int inUseCount = 0;
                for (iX connection : (ConcurrentLinkedQueue<iX>) pool.d) {
                    aA.d(connection, "connection");
                    synchronized (connection) {
                        // pool.c with a positive result counts the entry as in use. Otherwise it
                        // is idle, and the idle entry with the largest nanoTime - q is kept as the
                        // eviction candidate.
                        if (pool.c(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.q;
                            if (idleDuration > longestIdleDuration) {
                                longestIdleDuration = idleDuration;
                                longestIdleConnection = connection;
                            }
                        }
                    }
                }
                long keepAliveDuration = pool.a;
                // No eviction while the longest idle time is under pool.a and there are at most 5
                // idle entries. Example: pool.a = 300 s, longest idle 100 s, 2 idle entries:
                // returns 200 s. With 0 idle and 3 in use it returns the full pool.a. With nothing
                // in the queue it returns -1.
                if (longestIdleDuration < keepAliveDuration && idleCount <= 5) {
                    if (idleCount > 0) {
                        return keepAliveDuration - longestIdleDuration;
                    }
                    if (inUseCount <= 0) {
                        return -1L;
                    }
                    return keepAliveDuration;
                }
                aA.b(longestIdleConnection);
                synchronized (longestIdleConnection) {
                    // Checked again under the lock. If p has gained elements, or q changed since
                    // the scan (q + longestIdleDuration equals nanoTime only if q is unchanged),
                    // it returns 0 so a fresh pass runs.
                    if (!longestIdleConnection.p.isEmpty() || longestIdleConnection.q + longestIdleDuration != nanoTime) {
                        return 0L;
                    }
                    // Sets j and unlinks the entry while still holding its lock, so no other
                    // thread takes it between the check and the removal.
                    longestIdleConnection.j = true;
                    ((ConcurrentLinkedQueue) pool.d).remove(longestIdleConnection);
                }
                // The socket is handed to tj0.e only after the lock is released.
                Socket socket = longestIdleConnection.d;
                aA.b(socket);
                tj0.e(socket);
                // Once the queue is empty, pool.b's a() is called.
                if (((ConcurrentLinkedQueue) pool.d).isEmpty()) {
                    ((Rb0) pool.b).a();
                }
                return 0L;
            }
            default : {
                ((w0) this.target).invoke();
                return -1L;
            }
        }
    }
}

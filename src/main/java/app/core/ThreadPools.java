/*
 * Two process-wide executors created at class load. One runs tasks one at a time in submission
 * order. The other has one thread per available processor, e.g. eight threads on an eight-core
 * device.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPools {
    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
}

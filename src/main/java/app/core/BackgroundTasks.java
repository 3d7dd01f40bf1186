/*
 * Shared helpers for running work off the main thread and posting results back to it. Tasks go to
 * one lazily created single-thread pool, so submitted work runs one task at a time in queue order,
 * and postToMain queues runnables on the main looper. recordSample writes a value to private
 * preferences for a random subset of calls.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundTasks {

    /**
     * Bound to the main looper at class load, so posted runnables run on the UI thread whichever
     * thread calls postToMain.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first submit or execute call, with one core thread, one max thread and a
     * 30-second keep-alive; the unbounded queue means extra tasks wait rather than start new
     * threads.
     */
    public static volatile ThreadPoolExecutor executor;

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }


    public static final Random random = new Random();

    // Stores the value in roughly 5% of calls.
    public static void recordSample(String value, Context context) {
        if (context == null) {
            return;
        }
        if (random.nextInt(100) < 5) {
            // A failing preferences write is printed and swallowed, so sampling does not throw to
            // the caller.
            try {
                SharedPreferences preferences = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
                preferences.edit().putString(
                        "", value

                ).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The returned Future lets the caller wait for or cancel the callable, and an exception it
     * throws surfaces from Future.get.
     */
    public static Future<?> submit(Callable<?> callable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(   1,   1,  30,  TimeUnit.SECONDS,  new LinkedBlockingQueue<Runnable>());
        }
        return executor.submit(callable);
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(   1,   1,  30,  TimeUnit.SECONDS,  new LinkedBlockingQueue<Runnable>());
        }
        executor.execute(runnable);
    }
}

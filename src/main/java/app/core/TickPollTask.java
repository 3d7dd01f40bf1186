package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * The sync translator's poll loop on its own thread (moved from DispatchRunnable kind 10): while
 * the counter runs, the engine's monitor follows the active flag, and the counter ticks every
 * step seconds.
 */
public final class TickPollTask implements Runnable {

    public final Object target;

    public TickPollTask(IntervalController counter) {
        this.target = counter;
    }

    // Ticks the counter every step seconds until it stops running.
    @Override
    public void run() {
        IntervalController counter = (IntervalController) this.target;
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        Log.i(stringFog.decrypt(new byte[]{}, new byte[]{}),
                stringFog.decrypt(new byte[]{}, new byte[]{}) + counter.pending);
        while (counter.pending) {
            synchronized (counter.lock) {
                try {
                    Log.i(stringFog.decrypt(new byte[]{}, new byte[]{}),
                            stringFog.decrypt(new byte[]{}, new byte[]{}) + counter.active);
                    if (counter.active) {
                        SandboxMonitor.getInstance().start(false);
                    } else {
                        SandboxMonitor.getInstance().stop(false);
                    }
                    counter.lock.wait(counter.step * 1000);
                } catch (InterruptedException e) {
                    break;
                }
                try {
                    counter.tick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

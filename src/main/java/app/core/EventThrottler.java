/*
 * Sends event reports through a background executor, limiting each key to one report per 30
 * seconds. The constructor starts two async tasks through AdEventHandler; the primary one later
 * supplies the id attached to each report. report is the entry point: it checks and stamps
 * lastSentTimes, builds the payload and queues a ReportTask. moduleVersion is looked up only for
 * tags listed in moduleNames and is otherwise -1.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class EventThrottler {
    public final String appSignature;
    public final String tag;
    public final CompositeDispatcher sink;
    public final ModuleOptions options;
    public final String packageName;
    public final LazyTask primaryTask;
    public final LazyTask fallbackTask;
    public final HashMap sentEvents = new HashMap();
    public final int moduleVersion;
    /**
     * Maps an EventKey to the SystemClock.elapsedRealtime millis of its last accepted report;
     * entries are overwritten, never removed.
     */
    public final HashMap lastSentTimes = new HashMap();

    public static ImmutableObjectList sInstance;
    public static final ModuleMap moduleNames;

    static {
        Object[] modules = new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(modules[0]);
        Objects.requireNonNull(modules[1]);
        moduleNames = new ModuleMap(0, modules);
    }

    public EventThrottler(Context context, ModuleOptions options, CompositeDispatcher sink, String tag) {
        this.packageName = context.getPackageName();

        appSignature = SignatureHelper.get(context);
        this.options = options;

        this.sink = sink;

        Checks.verify();
        this.tag = tag;

        AdEventHandler shared = AdEventHandler.getInstance();
        TaskFactory accessor = new TaskFactory(6, this);
        primaryTask = AdEventHandler.submitAsync(accessor);

        shared = AdEventHandler.getInstance();
        OptionsTaskFactory optionsAccessor = new OptionsTaskFactory(options, 2);
        fallbackTask = AdEventHandler.submitAsync(optionsAccessor);

        // Tags missing from moduleNames get -1 without calling ModuleVersions.
        int v;
        if (moduleNames.containsKey(tag)) {
            String v1 = (String) moduleNames.get(tag);
            v = ModuleVersions.get(context, v1, false);
        } else {
            v = -1;
        }

        this.moduleVersion = v;
    }

    /**
     * Uses the primary task's result only once it has succeeded; before that, or after a failure,
     * the id comes from the default resolver keyed by tag.
     */
    public final String resolveId() {
        LazyTask task = primaryTask;
        if (task.isSuccessful()) {
            return (String) task.getResult();
        }
        return StringResolver.DEFAULT.resolve(tag);
    }

    // A key is reported at most once every 30 seconds.
    public final boolean shouldReport(EventKey key, long now) {
        // Example: last = 60000 and now = 95000 gives delta 35000 > 30000, so true; now = 90000
        // gives exactly 30000, which is not greater, so false.
        HashMap sent = lastSentTimes;
        Object value = sent.get(key);
        if (value == null) {
            return true;
        }
        value = sent.get(key);
        long last = ((Long) value).longValue();
        long delta = now - last;
        long limit = TimeUnit.SECONDS.toMillis(30L);
        return delta > limit ? true : false;
    }

    /**
     * Nearest-rank index into the list as given, so it is a true percentile only for ascending
     * samples. Example: 10 samples, p = 90 gives ceil(9) - 1 = 8; p = 0 gives -1, clamped to 0; an
     * empty list or p above 100 indexes out of range.
     */
    public static final long percentile(ArrayList samples, double p) {
        int size = samples.size();
        int index = (int) Math.ceil((p / 100.0) * (double) size) - 1;
        int safe = Math.max(index, 0);
        return ((Long) samples.get(safe)).longValue();
    }

    public final void report(EventCall call, EventKey key) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot reopen or block the 30-second
        // window.
        long now = SystemClock.elapsedRealtime();
        if (!shouldReport(key, now)) {
            return;
        }
        // Stamped before the work is queued, so a second call within 30 s is dropped even while
        // the first report is still pending.
        lastSentTimes.put(key, now);

        TypedHolder payload = call.toPayload();
        String id = resolveId();
        BackgroundExecutor executor = BackgroundExecutor.INSTANCE;
        ReportTask runnable = new ReportTask(this, payload, key, id, 3, false);
        executor.execute(runnable);
    }
}

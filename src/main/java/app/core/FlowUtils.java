/*
 * Helpers for merging CleanupHandler contexts and for finding a caller frame that restores thread
 * context. combine folds each handler with ThreadStateCounter(2) to get a flag that decides how
 * the handlers are joined. findCaller walks continuation frames upward and calls
 * restoreThreadContext on the first ContextRestorer it finds.
 */
package app.core;

public abstract class FlowUtils {
    public static final CleanupHandler combine(CleanupHandler cleanupHandler, CleanupHandler other, boolean flag) {
        boolean leftFlag = ((Boolean) cleanupHandler.fold(Boolean.FALSE, new ThreadStateCounter(2))).booleanValue();
        boolean rightFlag = ((Boolean) other.fold(Boolean.FALSE, new ThreadStateCounter(2))).booleanValue();
        // With neither flag set the handlers are joined as they are. Otherwise the left one is
        // always refolded and the right one only when its own flag is set, and then the two are
        // joined.
        if (!leftFlag && !rightFlag) {
            return cleanupHandler.plus(other);
        }
        CoroutineKey key = CoroutineKey.INSTANCE;
        CleanupHandler folded = (CleanupHandler) cleanupHandler.fold(key, new ThreadStateCounter(3));
        if (rightFlag) {
            other = (CleanupHandler) other.fold(key, new ThreadStateCounter(4));
        }
        return folded.plus(other);
    }

    public static final ContextRestorer findCaller(ng continuation, CleanupHandler cleanupHandler, Object state) {
        ContextRestorer restorer = null;
        // Only ContinuationFrame chains can be walked, so any other continuation returns null.
        if (!(continuation instanceof ContinuationFrame)) {
            return null;
        }
        // Without a FrameKey entry the walk is skipped and null is returned. The starting frame
        // itself is never tested; only its callers are, and the walk stops at a RootFrame or a
        // null caller.
        if (cleanupHandler.get(FrameKey.INSTANCE) != null) {
            ContinuationFrame frame = (ContinuationFrame) continuation;
            // Walk up the caller frames until a restorer or the root frame is reached
            while (!(frame instanceof RootFrame)) {
                frame = frame.getCallerFrame();
                if (frame == null) {
                    break;
                }
                if (frame instanceof ContextRestorer) {
                    restorer = (ContextRestorer) frame;
                    break;
                }
            }
            if (restorer != null) {
                restorer.restoreThreadContext(cleanupHandler, state);
            }
            return restorer;
        }
        return restorer;
    }
}

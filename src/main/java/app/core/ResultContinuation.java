/*
 * Resume state for AppInitializer.runInitialization. On resume it stores the incoming result and
 * marks resultState. It then re-enters runInitialization, passing itself as the continuation.
 */
package app.core;

import java.util.List;

public final class ResultContinuation extends Continuation2 {
    public List items;
    public final AppInitializer owner;
    public Object result;
    public int resultState;

    public ResultContinuation(AppInitializer appInitializer, Continuation2 continuation) {
        super(continuation);
        this.owner = appInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 (Integer.MIN_VALUE) and keeps the lower bits as they were.
        this.resultState |= Integer.MIN_VALUE;
        return AppInitializer.runInitialization(this.owner, null, null, null, this);
    }
}

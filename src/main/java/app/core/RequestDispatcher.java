/*
 * Turns each fetch request into a ShortcutTask that carries the stored channel, token, callback
 * and reader plus the request, and queues it on the stored executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class RequestDispatcher implements FetchSource {
    public final Executor executor;
    public final MultiTypeHelper channel;
    public final String token;
    public final NoArgFunction callback;
    public final StreamReader reader;

    public RequestDispatcher(Executor executor, MultiTypeHelper channel, String token, NoArgFunction callback, StreamReader reader) {
        this.executor = executor;
        this.channel = channel;
        this.token = token;
        this.callback = callback;
        this.reader = reader;
    }

    @Override
    public final Object fetch(FetchRequest request) {
        Executor $executor = executor;
        MultiTypeHelper $channel = channel;
        String $token = token;
        NoArgFunction $callback = callback;
        StreamReader $reader = reader;
        $executor.execute(new ShortcutTask($channel, $token, $callback, $reader, request));
        // Returns Unit.INSTANCE as soon as the task is queued, so the caller gets no result here.
        // Whatever the task produces goes out through the objects it was given.
        return Unit.INSTANCE;
    }
}

/*
 * Exposes the holder's SourceHandle as a SourceProvider: each useSource call opens a fresh source
 * and wraps it for the block, and close closes the handle.
 */
package app.core;

import java.io.IOException;

public final class SourceWrapper2 implements SourceProvider {
    public final TaggedAdapter holder;

    public SourceWrapper2(TaggedAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final Object useSource(boolean writeScope, SuspendFunction2 block, Continuation2 continuation) {
        // holder.target must be a SourceHandle or the cast throws.
        return block.invoke(new SourceScope(new SourceStream(((SourceHandle)holder.target).openSource())), continuation);
    }

    @Override
    public final void close() throws IOException {
        ((SourceHandle)holder.target).close();
    }
}

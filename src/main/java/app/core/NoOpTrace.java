/*
 * A trace whose addValue, setValue and close ignore their input, with one shared instance tagged
 * "unusedTag" for callers that need a trace that records nothing.
 */
package app.core;

public final class NoOpTrace extends TraceBase {

    public static final NoOpTrace UNUSED = new NoOpTrace("unusedTag");

    public NoOpTrace(String className) {
        super(className);
    }

    @Override
    public final void addValue(long value) {
    }

    @Override
    public final void setValue(long value) {
    }

    @Override
    public final void close() {
    }
}

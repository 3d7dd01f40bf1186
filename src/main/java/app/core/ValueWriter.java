/*
 * Abstract writer that emits a single value to a TextOutput.
 */
package app.core;

public abstract class ValueWriter {
    public abstract void write(TextOutput jsonOutput, Object value);
}

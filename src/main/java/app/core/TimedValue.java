/*
 * Immutable pair of an int value and a long time, both fixed at construction.
 */
package app.core;

public final class TimedValue {

    public final int value;

    public final long time;

    public TimedValue(int value, long time) {
        this.value = value;
        this.time = time;
    }
}

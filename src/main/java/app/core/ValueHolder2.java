/*
 * Immutable holder for the ValueSource given at construction.
 */
package app.core;

public final class ValueHolder2 {
    public final ValueSource value;

    public ValueHolder2(ValueSource valueSource) {
        this.value = valueSource;
    }
}

/*
 * Lists four font weight kinds, each with a fixed integer code that getValue returns.
 */
package app.core;

public enum FontWeightType implements IntValued {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    FontWeightType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}

/*
 * Tests the bit at the inherited bitOffset in a value; with offset 3, flag 8 matches.
 */
package app.core;

public final class FlagSet extends BitFlagSet {
    public FlagSet(int fieldIndex, int bitOffset) {
        super(fieldIndex, bitOffset);
    }

    public final Boolean hasFlag(int flagValue) {
        return (flagValue & (1 << this.bitOffset)) != 0;
    }
}

/*
 * Keeps four append-only lists, one per value type, each stored as a pair of parallel arrays: an
 * int key array and a value array that share one count. Each add method writes the key and the
 * value at the current count and then advances the count, doubling both arrays first when the key
 * array is full. Entries are never searched or removed, so adding the same index twice keeps both
 * entries.
 */
package app.core;

import java.util.Arrays;

public final class ParallelArrays {

    /**
     * These fields are public and never allocated here. Both arrays of a pair must be non-null
     * before the first add, and the value array must be at least as long as its key array, because
     * only the key length is checked before writing.
     */
    public int[] intKeys;
    public int[] intValues;
    public int intCount;
    public int[] floatKeys;
    public float[] floatValues;
    public int floatCount;
    public int[] stringKeys;
    public String[] stringValues;
    public int stringCount;
    public int[] booleanKeys;
    public boolean[] booleanValues;
    public int booleanCount;

    /**
     * Example: with floatCount 4 and both arrays of length 4, the arrays grow to 8, the entry
     * lands in slot 4 and floatCount becomes 5.
     */
    public final void addFloat(int index, float value) {
        int i = this.floatCount;
        int[] iArr = this.floatKeys;
        if (i >= iArr.length) {
            this.floatKeys = Arrays.copyOf(iArr, iArr.length * 2);
            float[] fArr = this.floatValues;
            this.floatValues = Arrays.copyOf(fArr, fArr.length * 2);
        }
        int[] iArr2 = this.floatKeys;
        int i2 = this.floatCount;
        iArr2[i2] = index;
        this.floatCount = i2 + 1;
        this.floatValues[i2] = value;
    }

    public final void addInt(int index, int value) {
        int i = this.intCount;
        int[] iArr = this.intKeys;
        if (i >= iArr.length) {
            this.intKeys = Arrays.copyOf(iArr, iArr.length * 2);
            int[] iArr2 = this.intValues;
            this.intValues = Arrays.copyOf(iArr2, iArr2.length * 2);
        }
        int[] iArr3 = this.intKeys;
        int i2 = this.intCount;
        iArr3[i2] = index;
        this.intCount = i2 + 1;
        this.intValues[i2] = value;
    }

    public final void addString(int index, String value) {
        int i = this.stringCount;
        int[] iArr = this.stringKeys;
        if (i >= iArr.length) {
            this.stringKeys = Arrays.copyOf(iArr, iArr.length * 2);
            String[] strArr = this.stringValues;
            this.stringValues = Arrays.copyOf(strArr, strArr.length * 2);
        }
        int[] iArr2 = this.stringKeys;
        int i2 = this.stringCount;
        iArr2[i2] = index;
        this.stringCount = i2 + 1;
        this.stringValues[i2] = value;
    }

    public final void addBoolean(int index, boolean value) {
        int i = this.booleanCount;
        int[] iArr = this.booleanKeys;
        if (i >= iArr.length) {
            this.booleanKeys = Arrays.copyOf(iArr, iArr.length * 2);
            boolean[] zArr = this.booleanValues;
            this.booleanValues = Arrays.copyOf(zArr, zArr.length * 2);
        }
        int[] iArr2 = this.booleanKeys;
        int i2 = this.booleanCount;
        iArr2[i2] = index;
        this.booleanCount = i2 + 1;
        this.booleanValues[i2] = value;
    }
}

/*
 * Growable list of primitive floats that boxes values only at the List boundary, keeping size live
 * elements at the front of array. Every mutator calls ensureMutable first, so an instance built
 * with mutable false, such as EMPTY_LIST, goes through that check before any change;
 * mutableCopyWithCapacity gives a writable copy. add, addAll, remove and removeRange bump
 * modCount, equality and hashing compare raw float bits, and growth uses a factor of about one and
 * a half.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtoList implements RandomAccess, IntStorage {

    /**
     * Shared immutable instance with size 0 over a zero-length array.
     */
    public static final FloatArrayList EMPTY_LIST = new FloatArrayList(new float[0], 0, false);
    /**
     * Backing storage; only indexes below size hold live values, and slots beyond it are spare
     * capacity.
     */
    public float[] array;
    public int size;

    /**
     * Takes the array as given without copying, so values.length is the starting capacity and size
     * must not exceed it.
     */
    public FloatArrayList(float[] values, int size, boolean mutable) {
        super(mutable);
        this.array = values;
        this.size = size;
    }

    @Override
    public final void add(int index, Object obj) {
        float fFloatValue = ((Float) obj).floatValue();
        ensureMutable();
        // Insertion accepts index equal to size, which appends; anything outside 0..size throws
        // below.
        if (index >= 0 && index <= this.size) {
            int currentSize = this.size;
            float[] fArr = this.array;
            // When there is room, the tail shifts one slot right in place; System.arraycopy
            // handles the overlapping ranges.
            if (currentSize < fArr.length) {
                System.arraycopy(fArr, index, fArr, index + 1, currentSize - index);
            } else {
                // When full, the array grows to size*3/2+1, e.g. 4 becomes 7 and 0 becomes 1, and
                // the head and tail are copied around the gap at index.
                float[] grown = new float[((currentSize * 3) / 2) + 1];
                System.arraycopy(fArr, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                this.array = grown;
            }
            this.array[index] = fFloatValue;
            this.size++;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(AppHelpers.concatWithSeparator(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoInternal.charset;
        // getClass() throws NullPointerException on a null collection before any work is done.
        collection.getClass();
        // Only another FloatArrayList takes the bulk array path; other collections go through the
        // generic per-element add.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int otherSize = floatArrayList.size;
        // Adding an empty list changes nothing and reports false.
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Guards against int overflow of the combined size, e.g. a size of Integer.MAX_VALUE - 1
        // plus 2 more elements.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        float[] fArr = this.array;
        // Grows to exactly the needed size rather than by the 1.5 factor.
        if (newSize > fArr.length) {
            this.array = Arrays.copyOf(fArr, newSize);
        }
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would cut off live elements, so it is rejected; the copy is always
        // mutable.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(this.array, capacity), this.size, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Comparing bits makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
            // hashCode.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(fArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Float.valueOf(this.array[index]);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Float.hashCode is floatToIntBits, so this equals the standard List hash of the boxed
            // values.
            hash = (hash * 31) + Float.floatToIntBits(this.array[i]);
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // Non-Float arguments, including null, are never found.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float fFloatValue = ((Float) obj).floatValue();
        int currentSize = this.size;
        for (int i = 0; i < currentSize; i++) {
            // Uses ==, so NaN is never found while 0.0f and -0.0f match each other; contains
            // follows the same rule.
            if (this.array[i] == fFloatValue) {
                return i;
            }
        }
        return -1;
    }

    public final void addFloat(float value) {
        ensureMutable();
        int currentSize = this.size;
        float[] fArr = this.array;
        // Grows only when full, using the same size*3/2+1 rule as add(int, Object).
        if (currentSize == fArr.length) {
            float[] grown = new float[((currentSize * 3) / 2) + 1];
            System.arraycopy(fArr, 0, grown, 0, currentSize);
            this.array = grown;
        }
        float[] target = this.array;
        int position = this.size;
        this.size = position + 1;
        target[position] = value;
    }

    public final void checkIndex(int index) {
        // Valid indexes are 0..size-1; get, set and remove all use this check.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(AppHelpers.concatWithSeparator(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        float[] fArr = this.array;
        float removed = fArr[index];
        int currentSize = this.size;
        // Removing the last element needs no shift; otherwise the tail moves one slot left.
        if (index < currentSize - 1) {
            System.arraycopy(fArr, index + 1, fArr, index, (currentSize - index) - 1);
        }
        this.size--;
        modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Example: with size 10, removing the range from 2 to 5 moves elements 5..9 to 2..6, and
        // size becomes 7.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] fArr = this.array;
        System.arraycopy(fArr, toIndex, fArr, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        modCount++;
    }

    @Override
    public final Object set(int index, Object obj) {
        // Unboxing happens before the mutability and index checks, so a null or non-Float value
        // throws first; modCount stays unchanged because the structure does not change.
        float fFloatValue = ((Float) obj).floatValue();
        ensureMutable();
        checkIndex(index);
        float[] fArr = this.array;
        float previous = fArr[index];
        fArr[index] = fFloatValue;
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        // Always reports true, as List.add requires for a successful append.
        addFloat(((Float) obj).floatValue());
        return true;
    }
}

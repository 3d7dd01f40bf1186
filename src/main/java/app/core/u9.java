/*
 * Chooses its behaviour from one int. A value of 0 means byte arrays, 1-byte elements and the name
 * "ByteArrayPool"; any other value means int arrays, 4-byte elements and "IntegerArrayPool".
 */
package app.core;

public final class u9 {
    public final int a;

    public u9(int i) {
        this.a = i;
    }

    /**
     * The cast throws ClassCastException when obj is not the array type chosen by a.
     */
    public final int a(Object obj) {
        switch (this.a) {
            case 0:
                return ((byte[]) obj).length;
            default:
                return ((int[]) obj).length;
        }
    }

    public final int b() {
        switch (this.a) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final String c() {
        switch (this.a) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}

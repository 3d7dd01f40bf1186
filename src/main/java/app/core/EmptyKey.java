/*
 * Stateless singleton CaptureOutcome whose instances all compare equal and share one fixed hash
 * code, so it behaves as a single marker value in sets and maps.
 */
package app.core;

public final class EmptyKey implements CaptureOutcome {
    public static final EmptyKey INSTANCE;

    static {
        EmptyKey emptyKey = new EmptyKey();
        INSTANCE = emptyKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the type, so a separately constructed EmptyKey still equals
        // INSTANCE, consistent with the constant hashCode.
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 565497930;
    }

    @Override
    public final String toString() {
        byte[] bArr = {};
        return StringFogDecoder.stringFog.decrypt(bArr, new byte[]{});
    }
}

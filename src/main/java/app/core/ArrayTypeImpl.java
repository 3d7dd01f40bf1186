/*
 * Holds one element type as a KotlinType subclass; the constructor rejects a null element type
 * through Intrinsics.
 */
package app.core;

public final class ArrayTypeImpl
        extends KotlinType {
    public final KotlinType elementType;

    public ArrayTypeImpl(KotlinType elementType) {
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        this.elementType = elementType;
    }
}

/*
 * Immutable record that links a key class and a value class to a ModelLoaderProvider held as
 * converter.
 */
package app.core;

public final class TypeBinding {
    public final Class keyClass;
    public final Class valueClass;
    public final ModelLoaderProvider converter;

    public TypeBinding(Class keyClass, Class valueClass, ModelLoaderProvider converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}

/*
 * Concrete ClassWrapper that passes its Class straight to the superclass.
 */
package app.core;

public final class ClassHolder extends ClassWrapper {
    public ClassHolder(Class cls) {
        super(cls);
    }
}

/*
 * Keeps the qualified name kotlin.suspend as a constant that is built once when the class loads.
 */
package app.core;

public abstract class SuspendMarkers {

    public static final FqName SUSPEND_TAG;

    static {
        SUSPEND_TAG = new FqName("kotlin.suspend");
        new ClassId(BuiltInNames.BUILT_INS_PACKAGE, Name.identifier("suspend"));
    }
}

/*
 * VERSION_CODE is always 0. The static block also reads SchemaRegistry.INSTANCE, which loads that
 * class.
 */
package app.core;

public abstract class VersionConstants {

    public static final int VERSION_CODE;

    static {
        VERSION_CODE = 0;
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
    }
}

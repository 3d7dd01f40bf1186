/*
 * Three-valued flag whose getCode returns 0 for TRUE, 1 for FALSE and 2 for NULL.
 */
package app.core;

public enum TriState implements CodeProvider {
    TRUE(0),
    FALSE(1),
    NULL(2);

    public final int code;

    TriState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}

/*
 * Has no fields and returns the same constant maximum size on every call.
 */
package app.core;

public final class SizeLimits {
    public int getMaxSize() {
        return 1073741823;
    }
}

/*
 * Process-wide static slots, with no synchronization, that any class can read or overwrite.
 */
package app.core;

public abstract class SharedSlots {
    public static DialogAction dialogAction;
    public static MainActivityCallback mainActivityCallback;
    public static CaptureState captureState;
    public static boolean flag;
}

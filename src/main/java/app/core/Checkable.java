/*
 * Single-method contract that reports availability and may fail with AvailabilityException.
 */
package app.core;

public interface Checkable {
    boolean isAvailable() throws AvailabilityException;
}

/*
 * Wraps a Throwable and uses that Throwable's own toString as its text.
 */
package app.core;

public final class ErrorWrapper {
    public final Throwable error;

    public ErrorWrapper(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error.toString();
    }
}

/*
 * Value object for a failed version event that carries a message; equality and the hash both
 * depend only on that message.
 */
package app.core;

public final class FailureResult2 implements VersionEvent {
    public final String message;

    public FailureResult2(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof FailureResult2) && aA.a(this.message, ((FailureResult2) object).message);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs a non-null message: a null one makes this call throw a NullPointerException.
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(message=" + this.message + ')';
    }
}

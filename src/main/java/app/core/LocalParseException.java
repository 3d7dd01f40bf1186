/*
 * ProtoStateException subclass that offers its parent's cause and message constructors.
 */
package app.core;

public final class LocalParseException extends ProtoStateException {
    public LocalParseException(Throwable th) {
        super(th);
    }

    public LocalParseException(String str) {
        super(str);
    }
}

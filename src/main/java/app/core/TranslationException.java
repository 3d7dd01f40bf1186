/*
 * Unchecked exception carrying a message and, through the second constructor, a cause.
 */
package app.core;

public final class TranslationException extends RuntimeException {
    public TranslationException(String message) {
        super(message);
    }

    public TranslationException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Parses JSON text into JsonValue trees. parseElement wraps the string in a token reader and calls
 * readElement, which changes the reader's strictness, reads one element and then restores the
 * setting. parseElement then requires that the whole input was consumed and maps library
 * exceptions to local ones.
 */
package app.core;

import java.io.IOException;
import java.io.StringReader;

public abstract class JsonParsers {
    public static JsonValue readElement(JsonTokenReader reader) {
        int savedStrictness = reader.strictness;
        // A strictness of 2 is lowered to 1 for the duration of the read and put back afterwards.
        if (savedStrictness == 2) {
            reader.strictness = 1;
        }
        JsonValue element;
        try {
            try {
                element = JsonElementReader.readElement(reader);
            } catch (StackOverflowError e) {
                throw new ParseFailureException("Failed parsing JSON source: " + reader.toString() + " to Json", e);
            } catch (OutOfMemoryError e2) {
                throw new ParseFailureException("Failed parsing JSON source: " + reader.toString() + " to Json", e2);
            }
        } catch (Throwable e) {
            // A strictness of 0 cannot be restored
            if (savedStrictness != 0) {
                // Restoring the setting before rethrowing leaves the reader in its caller's mode
                // even after a failed read.
                reader.strictness = savedStrictness;
                throw e;
            }
            throw new NullPointerException();
        }
        if (savedStrictness == 0) {
            throw new NullPointerException();
        }
        reader.strictness = savedStrictness;
        return element;
    }

    public static JsonValue parseElement(String str) {
        try {
            JsonTokenReader reader = new JsonTokenReader(new StringReader(str));
            JsonValue element = readElement(reader);
            // 10 is the end-of-document token
            if (!(element instanceof JsonNullValue) && reader.peek() != 10) {
                throw new LocalParseException("Did not consume the entire document.");
            }
            JsonValue element2 = element;
            return element2;
        } catch (MalformedJsonDataException e) {
            throw new LocalParseException(e);
        } catch (IOException e2) {
            throw new IoWrapperException(e2);
        } catch (NumberFormatException e3) {
            throw new LocalParseException(e3);
        }
    }
}

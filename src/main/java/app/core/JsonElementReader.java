/*
 * Reads one JSON element from a reader and maps reader failures onto two exception types.
 * Malformed, truncated or non-numeric input becomes a parse exception, and any other read failure
 * becomes an I/O wrapper exception.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public abstract class JsonElementReader {
    public static JsonValue readElement(JsonReader2 reader) {
        // Stays true only until peek succeeds, which tells an end of input before any token apart
        // from one inside an element.
        boolean lenient = true;
        try {
            if (false) {
                throw new EOFException();
            }
            reader.peek();
            lenient = false;
            return JsonTypeAdapter.read(reader);
        } catch (EOFException e) {
            // an empty document yields the null value; a truncated one is a syntax error
            if (lenient) {
                return EqualityMarker.INSTANCE;
            }
            throw new LocalParseException(e);
        } catch (MalformedJsonException e) {
            throw new LocalParseException(e);
        } catch (IOException e) {
            throw new IoWrapperException(e);
        } catch (NumberFormatException e) {
            throw new LocalParseException(e);
        }
    }
}

/*
 * Reads a Reader to its end into a String and rethrows any failure unchecked.
 */
package app.core;

import java.io.Reader;
import java.io.StringWriter;

public abstract class StreamUtils {

    public static final String readAll(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            // Reads in chunks of 8192 chars until read returns -1. The reader is not closed here,
            // so closing stays with the caller.
            int read = reader.read(buffer);
            while (read >= 0) {
                stringWriter.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            String text = stringWriter.toString();
            Intrinsics.d(text, "toString(...)");
            return text;
        } catch (Throwable thrown) {
            // The type parameter of sneakyThrow is inferred as RuntimeException, so a checked
            // IOException escapes without a throws clause. The throw keyword here only satisfies
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

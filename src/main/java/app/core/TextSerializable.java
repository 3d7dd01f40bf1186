/*
 * Gives subclasses a toString that writes the object through Serializer into an in-memory
 * TextWriter set to mode 1.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class TextSerializable {
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            TextWriter textWriter = new TextWriter(stringWriter);
            textWriter.mode = 1;
            Adapters.DEFAULT.getClass();
            Serializer.write(textWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter does not throw IOException, so reaching this point is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}

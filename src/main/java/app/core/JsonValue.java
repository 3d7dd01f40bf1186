/*
 * Base for JSON values: asJsonObject is a checked downcast to an object value, and toString
 * serializes the value through JsonTypeAdapter into an in-memory writer.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonValue {
    public final JsonObjectValue asJsonObject() {
        if (this instanceof JsonObjectValue) {
            return (JsonObjectValue) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);
            jsonWriter.mode = 1;
            JsonTypeAdapter.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // StringWriter does not throw IOException when written to, so this path is treated as
            // impossible and rethrown unchecked.
            throw new AssertionError(e);
        }
    }
}

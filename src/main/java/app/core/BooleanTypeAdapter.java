/*
 * Converts JSON booleans to and from Boolean objects, accepting a quoted string as well as a bare
 * literal when reading, and writing null for a null value.
 */
package app.core;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter {
    @Override // app.core.TypeAdapter
    public final Object read(JsonTokenReader reader) {
        Boolean boolValueOf;
        int token = reader.peek();
        if (token != 9) {
            if (token == 6) {
                // Boolean.parseBoolean ignores case: "True" gives true, while "yes" or "1" give
                // false.
                boolValueOf = Boolean.valueOf(Boolean.parseBoolean(reader.nextString()));
            } else {
                boolValueOf = Boolean.valueOf(reader.nextBoolean());
            }
            return boolValueOf;
        }
        reader.nextNull();
        return null;
    }

    @Override // app.core.TypeAdapter
    public final void write(JsonTokenWriter writer, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        if (bool == null) {
            writer.nullValue();
            return;
        }
        // Any pending property name is written before the value's separator and literal.
        writer.writeDeferredName();
        writer.beforeValue();
        writer.out.write(bool.booleanValue() ? "true" : "false");
    }
}

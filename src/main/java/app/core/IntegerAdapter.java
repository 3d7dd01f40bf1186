/*
 * Converts JSON values to and from Integer. read returns null when peek reports 9, otherwise the
 * next int, and rethrows a NumberFormatException as DataSyntaxException. write emits null or
 * number.intValue(), so a Double of 3.9 is written as 3.
 */
package app.core;

import java.io.IOException;

public class IntegerAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonTokenReader reader) {
        int token = reader.peek();
        if (token == 9) {
            reader.nextNull();
            return null;
        }
        try {
            return reader.nextInt();
        } catch (NumberFormatException e) {
            throw new DataSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            writer.nullValue();
        } else {
            writer.value(number.intValue());
        }
    }
}

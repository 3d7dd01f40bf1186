/*
 * Converts between single Character values and one-character JSON strings, and passes null through
 * in both directions.
 */
package app.core;

import java.io.IOException;

public class CharacterTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(TokenReader reader) {
        // A peek result of 9 is handled as a null token: it is consumed and null is returned
        // without reading a string.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        if (text.length() == 1) {
            return Character.valueOf(text.charAt(0));
        }
        // Any other length fails: "ab" raises JsonFormatException with the text and the reader's
        // location.
        throw new JsonFormatException(Paths.join("Expecting character, got: ", text, "") + reader.locationString(true));
    }

    @Override
    public final void write(TokenWriter writer, Object value) throws IOException {
        Character ch = (Character) value;
        writer.value(ch == null ? null : String.valueOf(ch));
    }
}

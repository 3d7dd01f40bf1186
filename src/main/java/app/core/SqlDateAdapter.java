/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern. FACTORY hands out
 * an adapter only when the requested raw type is java.sql.Date.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    /**
     * SimpleDateFormat is not thread-safe, so every use below locks the adapter. Month names
     * follow the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter a(Gson gson, TypeToken typeToken) {
            // Returns null for any other type.
            return typeToken.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
        }
    };

    public SqlDateAdapter(int i) {
        this();
    }

    @Override
    public final Object a(JsonReader reader) {
        Date date = null;
        // A peeked token code of 9 is consumed and gives a null Date.
        if(reader.o0() == 9) {
            reader.k0();
            return null;
        }
        String s = reader.m0();
        synchronized(this) {
            // The time zone is saved and then restored in finally, so a failed or altered parse
            // cannot leave the formatter's zone changed.
            TimeZone timeZone = this.dateFormat.getTimeZone();
            try {
                try {
                    java.util.Date parsed = this.dateFormat.parse(s);
                    date = new Date(parsed.getTime());
                }
                catch(ParseException e) {
                    // The message includes the raw text and the reader's path, and the
                    // ParseException is kept as the cause.
                    throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.T(true), e);
                }
            }
            finally {
                this.dateFormat.setTimeZone(timeZone);
            }
            return date;
        }
    }

    @Override
    public final void b(JsonWriter writer, Object value) throws IOException {
        Date date = (Date)value;
        if(date == null) {
            // A null date is written through writer.U instead of being formatted.
            writer.U();
            return;
        }
        String s;
        synchronized(this) {
            s = this.dateFormat.format(date);
        }
        writer.j0(s);
    }

    private SqlDateAdapter() {}
}

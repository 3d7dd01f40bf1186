/*
 * Turns a response body into a value by reading JSON through the delegate adapter, after skipping
 * a leading three-byte byte order mark. The body is closed on every path, and a document with
 * anything left after the value is rejected.
 */
package app.core;

public final class BomSkippingJsonConverter implements Converter {
  public static final ByteString utf8Bom;

  public final ValueAdapter delegate;

  static {
    ByteString empty = ByteString.EMPTY;
    utf8Bom = ByteStrings.decodeHex("EFBBBF");
  }

  public BomSkippingJsonConverter(ValueAdapter delegate) {

    this.delegate = delegate;
  }

  @Override public final Object convert(Object value) {
    RequestBody body = (RequestBody)value;

    ByteSource source = body.source();
    Object result;
    try {
      // Read the BOM bytes off the top.
      if (source.startsWith(utf8Bom)) {
        source.skip(utf8Bom.data.length); // Skip the BOM if it's present.
      }

      JsonStreamReader reader = new JsonStreamReader(source);
      result = delegate.read(reader);
      if (reader.peek() != 10) throw new JsonFormatException("JSON document was not fully consumed.");
    } finally {

      body.close();
    }
    return result;
  }
}

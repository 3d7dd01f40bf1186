/*
 * Wraps another adapter so JSON nulls never reach it. Reading a null token consumes it and yields
 * null, writing a null value emits a JSON null, and everything else goes to the delegate.
 */
package app.core;

public final class NullSafeAdapter extends ValueAdapter {
  public final ValueAdapter delegate;

  public NullSafeAdapter(ValueAdapter delegate) {
    this.delegate = delegate;
  }

  @Override public final Object read(JsonInput reader) {
    if (reader.peek() == 9) {
      reader.nextNull();
      return null;
    }
    return delegate.read(reader);
  }

  @Override public final void write(JsonOutput writer, Object value) {
    if (value == null) {
      writer.nullValue();
    } else {
      delegate.write(writer, value);
    }
  }

  @Override public final String toString() {
    return delegate + ".nullSafe()";
  }
}

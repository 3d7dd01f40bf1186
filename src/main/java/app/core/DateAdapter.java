/*
 * Abstract hook for adjusting a Date; the constructor ignores its class argument.
 */
package app.core;

import java.util.Date;

public abstract class DateAdapter {
  public static final DefaultDateAdapter DATE_ADAPTER = new DefaultDateAdapter(Date.class);

  public DateAdapter(Class<?> deserializedClass) {}

  public abstract Date adjust(Date dateType);
}

/*
 * Layout parameters carrying six extra span and expansion fields; each constructor only forwards
 * its arguments (XML attributes, a width and height, or an existing ViewGroup.LayoutParams) to the
 * parent.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends uH {
  public boolean isPrimary;
  public int usedSpan;
  public int extraSpace;
  public boolean expandable;
  public boolean preventOffset;
  public boolean expanded;

  public ExtendedLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

  public ExtendedLayoutParams(int width, int height) {
    super(width, height);
  }

  public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }
}

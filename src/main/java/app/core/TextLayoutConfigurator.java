/*
 * Base for filling a StaticLayout.Builder from a TextView; the scroll check calls
 * getHorizontallyScrolling reflectively with Boolean.FALSE as fallback.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutConfigurator {
    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) TextViewReflection.invokeOrDefault(textView, "getHorizontallyScrolling", Boolean.FALSE);
    }

    public abstract void applyLayout(StaticLayout.Builder builder, TextView textView);
}

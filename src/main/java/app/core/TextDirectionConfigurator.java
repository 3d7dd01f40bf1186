/*
 * Sets a StaticLayout builder's text direction to the TextView's own heuristic, read by
 * reflection, and passes FIRSTSTRONG_LTR as the fallback value.
 */
package app.core;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionConfigurator extends TextLayoutConfigurator {
    @Override
    public void applyLayout(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection((TextDirectionHeuristic) TextViewReflection.callMethod(textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR));
    }
}

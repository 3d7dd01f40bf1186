/*
 * Copies a TextView's text direction heuristic onto a StaticLayout builder and reports horizontal
 * scrolling straight from the view's own flag.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public final class StaticLayoutTextDirection extends TextDirectionConfigurator {
    @Override
    public void applyLayout(StaticLayout.Builder builder, TextView view) {
        builder.setTextDirection(view.getTextDirectionHeuristic());
    }

    @Override
    public boolean isHorizontallyScrolling(TextView view) {
        return view.isHorizontallyScrollable();
    }
}

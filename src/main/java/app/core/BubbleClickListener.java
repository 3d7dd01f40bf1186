package app.core;

import android.view.View;

/** A tap on a translation bubble opens or closes its translation (ClickAction kind 7). */
public final class BubbleClickListener implements View.OnClickListener {

    public final OverlayBubbleView bubble;

    public BubbleClickListener(OverlayBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onClick(View v) {
        bubble.expanded = !bubble.expanded;
        if (bubble.textPanel != null) {
            bubble.textPanel.setVisibility(bubble.expanded ? View.VISIBLE : View.GONE);
        }
    }
}

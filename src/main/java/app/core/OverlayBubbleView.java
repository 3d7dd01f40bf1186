package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One bubble of the sync translation over the guest (TranslationBubbleOverlay): the pin at the
 * recognised text, and its translation's panel, shown while the bubble is expanded.
 */
public final class OverlayBubbleView extends FrameLayout {

    public boolean expanded;
    public ImageView pinView;
    public FrameLayout textPanel;

    public OverlayBubbleView(Context context) {
        super(context);
    }

    public int dp(int value) {
        return DensityUtil.dpToPx(getContext(), value);
    }
}

/*
 * Paints an ActionBarContainer's background by handing each draw and outline request to the
 * container's own drawables. It reads the container's flags on every call rather than caching
 * them. In split mode only the split background is used. Otherwise the main background is drawn,
 * with the stacked background layered over it when the container is stacked.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarContainerDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarContainerDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // In the non-split case the main background is drawn first, so the stacked background,
        // when present and enabled, paints on top of it.
        if (!actionBarContainer.mIsSplit) {
            Drawable drawable = actionBarContainer.mBackground;
            if (drawable != null) {
                drawable.draw(canvas);
            }
            Drawable drawable2 = actionBarContainer.mStackedBackground;
            if (drawable2 != null && actionBarContainer.mIsStacked) {
                drawable2.draw(canvas);
            }
        } else if (actionBarContainer.mSplitBackground != null) {
            actionBarContainer.mSplitBackground.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // Always returns 0 (PixelFormat.UNKNOWN), whatever the delegated drawables report.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        // The outline comes from the main or split background only; the stacked background never
        // contributes, and a null drawable leaves the outline untouched.
        if (!actionBarContainer.mIsSplit) {
            Drawable drawable = actionBarContainer.mBackground;
            if (drawable != null) {
                drawable.getOutline(outline);
                return;
            }
            return;
        }
        if (actionBarContainer.mSplitBackground != null) {
            actionBarContainer.mSplitBackground.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}

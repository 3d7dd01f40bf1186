/*
 * Keeps an overlay bubble's text panel centred over an anchor rectangle. After each layout that
 * gives the panel a positive size, it shifts the panel by half the spare space and grows the
 * bubble's minimum size to cover both panel and anchor. It asks for a new layout only when that
 * minimum changes.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public final class AnchoredLayoutListener implements View.OnLayoutChangeListener {
   public final OverlayBubbleView owner;
   public final Rect anchorRect;
   public final int offsetX;
   public final int offsetY;

   public AnchoredLayoutListener(OverlayBubbleView owner, Rect anchorRect, int offsetX, int offsetY) {
      this.owner = owner;
      this.anchorRect = anchorRect;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      int width = right - left;
      int height = bottom - top;
      if (width > 0 && height > 0) {
         Rect anchor = this.anchorRect;
         // Half the room left over in the anchor, clamped at zero; an anchor 200 wide and a panel
         // 120 wide give 40.
         float translationX = Math.max(0.0F, (float)(anchor.width() - width) / 2.0F);
         float translationY = Math.max(0.0F, (float)(anchor.height() - height) / 2.0F);
         OverlayBubbleView owner = this.owner;
         owner.textPanel.setTranslationX(translationX);
         owner.textPanel.setTranslationY(translationY);
         // The width covers the shifted panel or the anchor plus both offsets, whichever is
         // larger; comparing before setting stops a layout loop once the values settle.
         int minWidth = (int)Math.max(translationX + (float)width, (float)(anchor.width() + this.offsetX + this.offsetY));
         int minHeight = (int)Math.max(translationY + (float)height, (float)anchor.height());
         if (owner.getMinimumWidth() != minWidth || owner.getMinimumHeight() != minHeight) {
            owner.setMinimumWidth(minWidth);
            owner.setMinimumHeight(minHeight);
            owner.requestLayout();
         }
      }

   }
}

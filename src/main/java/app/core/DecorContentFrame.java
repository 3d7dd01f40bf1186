/*
 * Content frame that lets a PopupController see key events before normal dispatch, and closes the
 * controller's first panel when a press lands outside the frame.
 */
package app.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DecorContentFrame extends ContentFrameLayout {
   public final PopupController delegate;

   public DecorContentFrame(PopupController delegate, ThemedContext context) {
      super(context, null);
      this.delegate = delegate;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      return this.delegate.handleKeyEvent(event) || super.dispatchKeyEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      boolean handled;
      // Action 0 is ACTION_DOWN. A 5 px margin is tolerated, so x = -5 stays inside, while x = -6
      // closes panel 0 and consumes the touch.
      if (event.getAction() == 0) {
         int x = (int)event.getX();
         int y = (int)event.getY();
         // A touch outside the frame closes the panel.
         if (x < -5
               || y < -5
               || x > this.getWidth() + 5
               || y > this.getHeight() + 5) {
            PopupController controller = this.delegate;
            controller.closePanel(controller.getPanelState(0), true);
            handled = true;
            return handled;
         }
      }

      handled = super.onInterceptTouchEvent(event);
      return handled;
   }

   @Override
   public final void setBackgroundResource(int resId) {
      // Resolves the resource through ResourceDrawables against this view's context.
      this.setBackgroundDrawable(
            ResourceDrawables.getDrawable(this.getContext(), resId));
   }
}

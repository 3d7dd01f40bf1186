/*
 * Accessibility delegate whose extra-data hook adds nothing to the node info; its only effect is
 * dereferencing the wrapped delegate, so a null delegate throws NullPointerException.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegate extends BaseAccessibilityDelegate {
   public AccessibilityDelegate(MultiBridge delegate) {
      super(delegate);
   }

   @Override
   public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
      this.delegate.getClass();
   }
}

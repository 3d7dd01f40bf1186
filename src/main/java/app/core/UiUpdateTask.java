/*
 * Runnable that carries an int, a type tag and a target object. When run, it applies the int to
 * the target in the way the tag selects. The second constructor fixes the tag at 4 for an
 * IntentRecord target.
 */
package app.core;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.torvenix.qingyi.R;
import com.market.synctranslate.bean.CountdownTextView;

public final class UiUpdateTask implements Runnable {
   public final int type;
   public final Object target;
   public final int value;

   /**
    * Arguments arrive in value, type, target order, which differs from the order the fields are
    * declared in.
    */
   public UiUpdateTask(int value, int type, Object target) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   public UiUpdateTask(int value, IntentRecord target) {
      this.type = 4;
      this.value = value;
      this.target = target;
   }

   @Override
   public final void run() {
      int value = this.value;
      Object target = this.target;
      switch(this.type) {
      // case 1 (the Mine page's update progress) moved to UpdateProgressTask
      case 2:
         ((IntValueListener)target).onValue(value);
         break;
      case 3:
         SideSheetBehavior behavior = (SideSheetBehavior)target;
         View view = (View)behavior.p.get();
         if (view != null) {
            behavior.t(view, value, false);
         }
         break;
      // Every tag other than 2 and 3 reaches this branch, so target must be an IntentRecord or the
      // cast throws ClassCastException.
      default:
         ActionDispatcher.dispatch(value, true, new OverseasConfig(2, (IntentRecord)target));
      }

   }
}

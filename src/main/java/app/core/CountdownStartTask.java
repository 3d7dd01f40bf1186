package app.core;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.market.synctranslate.bean.CountdownTextView;

/**
 * Starts the floating menu's trial countdown from value seconds: the placeholder goes, the
 * countdown shows and runs. Moved out of the R8-merged UiUpdateTask (its kind 0).
 */
public final class CountdownStartTask implements Runnable {
   public final Object target;
   public final int value;

   public CountdownStartTask(int value, Object target) {
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int value = this.value;
      Object target = this.target;
      CountdownView countdownView = (CountdownView)target;
      countdownView.countdownPending = false;
      StringFogImpl stringFog = StringFogDecoder.stringFog;
      Log.w(stringFog.decrypt(new byte[]{}, new byte[]{}), stringFog.decrypt(new byte[]{}, new byte[]{}));
      if (countdownView.countdownText != null) {
         Log.d(stringFog.decrypt(new byte[]{}, new byte[]{}), stringFog.decrypt(new byte[]{}, new byte[]{}) + value);
         View placeholder = countdownView.placeholderView;
         if (placeholder != null) {
            placeholder.setVisibility(8);
         }

         countdownView.countdownLayout.setVisibility(0);
         countdownView.countdownText.setTotalTimeMillis(value);
         countdownView.countdownText.setShowFree(true);
         countdownView.countdownText.setListener(new CountdownFinishedListener(countdownView));
         // Run the countdown over the time given
         CountdownTextView countdownText = countdownView.countdownText;
         long currentTimeMillis = System.currentTimeMillis();
         long totalTimeMillis = countdownText.totalTimeMillis;
         countdownText.finishTimeMillis = currentTimeMillis + totalTimeMillis;
         countdownText.paused = false;
         CountDownTimer timer = countdownText.countDownTimer;
         if (timer != null) {
            timer.cancel();
            countdownText.countDownTimer = null;
         }

         countdownText.finished = false;
         countdownText.countDownTimer = new CountdownTicker(countdownText, totalTimeMillis, countdownText.tickIntervalMillis).start();
         return;
      }
   }
}

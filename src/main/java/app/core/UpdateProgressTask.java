package app.core;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvenix.qingyi.R;

/**
 * The update download's progress in the Mine page's update dialog, on the UI thread: the bar, the
 * percent text and its background (moved out of UiUpdateTask, its case 1).
 */
public final class UpdateProgressTask implements Runnable {
   public final Object target;
   public final int value;

   public UpdateProgressTask(int value, Object target) {
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int value = this.value;
      Object target = this.target;
      MineFragment fragment = (MineFragment)target;
      UpdateInfoDialog dialog = fragment.progressDialog;
      if (dialog != null) {
         ProgressViewHolder holder = dialog.getBinding();
         if (holder != null) {
            ProgressBar progressBar = (ProgressBar)holder.pbProgressButtonProgressBar;
            if (progressBar != null) {
               progressBar.setProgress(value);
            }
         }
      }

      dialog = fragment.progressDialog;
      if (dialog != null) {
         ProgressViewHolder textHolder = dialog.getBinding();
         if (textHolder != null) {
            TextView progressText = (AppCompatTextView)textHolder.tvFragmentUpdateUpdate;
            if (progressText != null) {
               progressText.setText(value + "%");
            }
         }
      }

      dialog = fragment.progressDialog;
      if (dialog != null) {
         ProgressViewHolder backgroundHolder = dialog.getBinding();
         if (backgroundHolder != null) {
            AppCompatTextView progressBackground = (AppCompatTextView)backgroundHolder.tvFragmentUpdateUpdate;
            if (progressBackground != null) {
               progressBackground.setBackgroundResource(R.drawable.share_bg_color_00000_r6);
            }
         }
      }
   }
}

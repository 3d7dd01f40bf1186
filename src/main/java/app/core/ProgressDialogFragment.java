/*
 * Supplies the dialog for a platform DialogFragment. A preset defaultDialog is returned as is;
 * otherwise an empty AlertDialog is built once from the host activity and reused on later calls.
 * Cancellation is forwarded to cancelListener when one is set.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {
   public AlertDialog defaultDialog;
   public DialogInterface.OnCancelListener cancelListener;
   public AlertDialog dialog;

   public ProgressDialogFragment() {
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      DialogInterface.OnCancelListener listener = this.cancelListener;
      if (listener != null) {
         listener.onCancel(dialogInterface);
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog provided = this.defaultDialog;
      AlertDialog result = provided;
      if (provided == null) {
         // Only on this path is showsDialog turned off, so the fragment does not show the built
         // dialog itself.
         this.setShowsDialog(false);
         if (this.dialog == null) {
            Activity activity = this.getActivity();
            this.dialog = (new AlertDialog.Builder(activity)).create();
         }

         result = this.dialog;
      }

      return result;
   }

   public ProgressDialogFragment(int unused) {
   }
}

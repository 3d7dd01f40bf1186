/*
 * Gets the text classifier for a TextView from its context's TextClassificationManager. It falls
 * back to TextClassifier.NO_OP when that service is unavailable, so callers need no null check of
 * the manager.
 */
package app.core;

import android.content.Context;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifierHelper {
   public static TextClassifier getTextClassifier(TextView view) {
      TextClassifier textClassifier;
      Context context = view.getContext();
      TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
      if (textClassificationManager != null) {
         textClassifier = textClassificationManager.getTextClassifier();
      } else {
         textClassifier = TextClassifier.NO_OP;
      }

      return textClassifier;
   }
}

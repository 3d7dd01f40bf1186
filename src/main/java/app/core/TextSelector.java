package app.core;

import java.util.Iterator;

public abstract class TextSelector {
   // Returns the text of the entry with the highest score, or "" if there is none.
   public static String selectBestText(ProtoList items) {
      Iterator iterator = items.iterator();
      float bestScore = 0.0F;
      String bestText = "";

      while(iterator.hasNext()) {
         ScoredText candidate = (ScoredText)iterator.next();
         if (!(bestScore >= candidate.getScore())) {
            float score = candidate.getScore();
            bestText = candidate.getText();
            bestScore = score;
         }
      }

      return bestText;
   }
}

/*
 * Immutable holder for four text-recognizer settings with value-based equality. Two instances are
 * equal only when all three strings match by equals and the boolean flag matches. hashCode mixes
 * the same four fields, so equal instances hash alike.
 */
package app.core;

public final class TextRecognizerOptions {
   public final String configLabel;
   public final String modelDir;
   public final String languageHint;
   public final boolean enableLowLatencyInBackground;

   public TextRecognizerOptions(String configLabel, String modelDir, String languageHint, boolean enableLowLatencyInBackground) {
      this.configLabel = configLabel;
      this.modelDir = modelDir;
      this.languageHint = languageHint;
      this.enableLowLatencyInBackground = enableLowLatencyInBackground;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof TextRecognizerOptions) {
            TextRecognizerOptions options = (TextRecognizerOptions)other;
            String otherLabel = options.configLabel;
            // Equality is checked by calling equals on this instance's strings, so a null field
            // here throws NullPointerException instead of giving false. A null field on the other
            // instance just yields false.
            if (this.configLabel.equals(otherLabel) && this.modelDir.equals(options.modelDir) && this.languageHint.equals(options.languageHint) && this.enableLowLatencyInBackground == options.enableLowLatencyInBackground) {
               result = true;
            }
         }

      }
      return result;
   }

   @Override
   public final int hashCode() {
      int labelHash = this.configLabel.hashCode();
      int dirHash = this.modelDir.hashCode();
      int hintHash = this.languageHint.hashCode();
      int latencyHash;
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      if (this.enableLowLatencyInBackground) {
         latencyHash = 1231;
      } else {
         latencyHash = 1237;
      }

      // Each step xors in the next field and multiplies by 1000003, and int overflow wraps. The
      // flag term is xored after the last multiply, so flipping the flag changes the hash only by
      // xor 26, since 1231 ^ 1237 = 26.
      return ((((labelHash ^ 1000003) * 1000003 ^ dirHash) * 1000003 ^ hintHash) * 1000003) ^ latencyHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VkpTextRecognizerOptions{configLabel=");
      builder.append(this.configLabel);
      builder.append(", modelDir=");
      builder.append(this.modelDir);
      builder.append(", languageHint=");
      builder.append(this.languageHint);
      builder.append(", enableLowLatencyInBackground=");
      builder.append(this.enableLowLatencyInBackground);
      builder.append("}");
      return builder.toString();
   }
}

/*
 * Holds an animation's fixed type, duration and interpolator along with a mutable progress value.
 * setProgress updates the progress, and getInterpolatedProgress maps it through the interpolator.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class AnimatedValue {
   public final int type;
   public final long duration;
   public final Interpolator interpolator;
   public float progress;

   public AnimatedValue(int type, Interpolator interpolator, long duration) {
      this.type = type;
      this.interpolator = interpolator;
      this.duration = duration;
   }

   public long getDuration() {
      return this.duration;
   }

   /**
    * Without an interpolator, the progress passes through unchanged; for example, 0.25 stays 0.25.
    */
   public float getInterpolatedProgress() {
      Interpolator current = this.interpolator;
      float value;
      if (current != null) {
         value = current.getInterpolation(this.progress);
      } else {
         value = this.progress;
      }

      return value;
   }

   public int getType() {
      return this.type;
   }

   public void setProgress(float progress) {
      this.progress = progress;
   }
}

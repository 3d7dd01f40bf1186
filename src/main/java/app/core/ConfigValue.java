/*
 * Immutable value holding a delta, a maximum allowed delay and a set of flags, with equals,
 * hashCode and toString over all three fields.
 */
package app.core;

import java.util.Set;

public final class ConfigValue {
   public final long delta;
   public final long maxAllowedDelay;
   public final Set flags;

   public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
      this.delta = delta;
      this.maxAllowedDelay = maxAllowedDelay;
      this.flags = flags;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof ConfigValue) {
         ConfigValue value = (ConfigValue)other;
         // flags is compared with Set.equals, so the order of elements does not matter.
         return this.delta == value.delta && this.maxAllowedDelay == value.maxAllowedDelay && this.flags.equals(value.flags);
      }

      return false;
   }

   @Override
   public final int hashCode() {
      long delta = this.delta;
      // Each long is folded to an int by XORing its high and low halves, then mixed with the
      // multiplier 1000003 in field order, so equal values give equal hashes.
      int hash = (int)(delta >>> 32 ^ delta) ^ 1000003;
      long maxDelay = this.maxAllowedDelay;
      return ((hash * 1000003 ^ (int)(maxDelay >>> 32 ^ maxDelay)) * 1000003 ^ this.flags.hashCode());
   }

   @Override
   public final String toString() {
      long delta = this.delta;
      long maxDelay = this.maxAllowedDelay;
      String flagsText = String.valueOf(this.flags);
      StringBuilder builder = (new StringBuilder("ConfigValue{delta=")).append(delta).append(", maxAllowedDelay=").append(maxDelay);
      String flagsLabel = ", flags=";
      builder.append(flagsLabel).append(flagsText);
      return builder.append("}").toString();
   }
}

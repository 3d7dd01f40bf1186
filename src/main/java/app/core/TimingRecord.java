/*
 * Immutable holder that copies six Long values, by position, from a ConfigBuilder's first to sixth
 * slots; a null slot stays null, and a slot that is not a Long throws ClassCastException.
 */
package app.core;

public final class TimingRecord {
   public final Long startTime;
   public final Long endTime;
   public final Long duration;
   public final Long lastUpdated;
   public final Long firstTime;
   public final Long lastTime;

   public TimingRecord(ConfigBuilder builder) {
      this.startTime = (Long)builder.first;
      this.endTime = (Long)builder.second;
      this.duration = (Long)builder.third;
      this.lastUpdated = (Long)builder.fourth;
      this.firstTime = (Long)builder.fifth;
      this.lastTime = (Long)builder.sixth;
   }
}

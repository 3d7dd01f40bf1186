/*
 * A callable reference to createSegment on SemaphoreConstants. invoke takes a numeric segment id
 * and the previous segment and returns a new SemaphoreSegment linked to that previous segment,
 * with 0 as its third argument.
 */
package app.core;

public final class SegmentCreator extends BoundMember implements SuspendFunction2 {
   public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   public final Object invoke(Object id, Object previous) {
      // The id arrives boxed, so any Number is accepted and narrowed to long.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment)previous;
      int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
      return new SemaphoreSegment(segmentId, previousSegment, 0);
   }
}

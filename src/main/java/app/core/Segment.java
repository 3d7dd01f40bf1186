/*
 * A node of a circular doubly linked list of byte buffers; bytes between pos and limit are
 * readable. A segment owning its 8192-byte array can be written into, while shared copies reuse
 * the same array and mark both sides shared, so writeTo refuses to compact bytes another segment
 * may still read.
 */
package app.core;

public final class Segment {

  public final byte[] data;
  public int pos;
  public int limit;
  public boolean shared;
  public final boolean owner;
  public Segment next;
  public Segment prev;

  public Segment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  public Segment(byte[] bArr, int i, int i2, boolean z) {
    Intrinsics.checkNotNullParameter(bArr, "data");
    this.data = bArr;
    this.pos = i;
    this.limit = i2;
    this.shared = z;
    this.owner = false;
  }

  /**
   * Unlinks this node and returns its successor, or null when it was the only node in the ring.
   */
  public final Segment pop() {
    Segment segment = this.next;
    if (segment == this) {
      segment = null;
    }
    Segment segment2 = this.prev;
    Intrinsics.checkNotNull(segment2);
    segment2.next = this.next;
    Segment segment3 = this.next;
    Intrinsics.checkNotNull(segment3);
    segment3.prev = this.prev;
    this.next = null;
    this.prev = null;
    return segment;
  }

  public final void push(Segment segment) {
    Intrinsics.checkNotNullParameter(segment, "segment");
    segment.prev = this;
    segment.next = this.next;
    Segment segment2 = this.next;
    Intrinsics.checkNotNull(segment2);
    segment2.prev = segment;
    this.next = segment;
  }

  /**
   * The copy keeps pos and limit but is not an owner, so writeTo never accepts it as a sink.
   */
  public final Segment sharedCopy() {
    this.shared = true;
    return new Segment(this.data, this.pos, this.limit, true);
  }

  public final void writeTo(Segment segment, int i) {
    Intrinsics.checkNotNullParameter(segment, "sink");
    if (!segment.owner) {
      throw new IllegalStateException("only owner can write");
    }
    int i2 = segment.limit;
    int i3 = i2 + i;
    int i4 = 8192;
    // Example: sink pos 100, limit 8100, i 150 gives 8250; compacting leaves 8000 + 150 = 8150,
    // which fits, so the readable bytes move to offset 0 first.
    if (i3 > 8192) {
      if (segment.shared) {
        throw new IllegalArgumentException();
      }
      i4 = segment.pos;
      if ((i3 - i4) + 0 > 8192) {
        throw new IllegalArgumentException();
      }
      byte[] bArr = segment.data;
      ArrayUtils.copyRange(bArr, 0, i4, bArr, i2);
      Segment segment2 = segment;

      segment2.limit -= segment.pos;
      segment.pos = 0;
    }
    byte[] bArr2 = segment.data;
    int i5 = segment.limit;
    int i6 = this.pos;
    ArrayUtils.copyRange(this.data, i5, i6, bArr2, i6 + i);
    segment.limit += i;
    this.pos += i;
  }
}

/*
 * An immutable list that views the first length slots of a backing array, starting at offset zero,
 * without copying them. EMPTY is the shared zero-length instance.
 */
package app.core;

public final class ImmutableObjectList2 extends AbstractImmutableList {
   public static final ImmutableObjectList2 EMPTY = new ImmutableObjectList2(0, new Object[0]);
   public final transient Object[] elements;
   public final transient int length;

   public ImmutableObjectList2(int length, Object[] elements) {
      this.elements = elements;
      this.length = length;
   }

   public final Object get(int index) {
      // The index is checked against length before the slot is read, and the getClass call then
      // throws NullPointerException if that slot holds null.
      Preconditions3.checkElementIndex(index, this.length);
      Object element = this.elements[index];
      element.getClass();
      return element;
   }

   public final int bufferLength() {
      return this.length;
   }

   public final int copyInto(Object[] target) {
      Object[] source = this.elements;
      int count = this.length;
      // Only the live prefix is copied, so target needs at least length slots or arraycopy throws.
      System.arraycopy(source, 0, target, 0, count);
      return count;
   }

   /**
    * This hands out the backing array itself, so writes to it would change the list's contents.
    */
   public final Object[] internalArray() {
      return this.elements;
   }

   public final int offset() {
      return 0;
   }

   public final int size() {
      return this.length;
   }
}

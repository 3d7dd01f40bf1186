/*
 * An iterator that never yields an element. For every kind, hasNext returns false and next throws
 * NoSuchElementException. The shared EMPTY instance uses kind 0, and kind only changes which
 * exception remove throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator {
   public static final EmptyIterator EMPTY;
   public final int kind;

   static {
      EmptyIterator empty = new EmptyIterator(0);
      EMPTY = empty;
   }

   public EmptyIterator(int kind) {
      this.kind = kind;
   }

   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return false;
      default:
         return false;
      }
   }

   public final Object next() {
      switch(this.kind) {
      case 0:
         throw new NoSuchElementException();
      default:
         throw new NoSuchElementException();
      }
   }

   /**
    * Kind 0 throws IllegalStateException because no element has ever been returned to remove,
    * while other kinds throw UnsupportedOperationException.
    */
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new IllegalStateException();
      default:
         throw new UnsupportedOperationException();
      }
   }
}

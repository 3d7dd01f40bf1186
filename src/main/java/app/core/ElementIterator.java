/*
 * Index-based iterator over a keyed list or an array source, chosen by sourceType: 0 yields keys,
 * 1 yields values, 2 reads the array. remove deletes the last returned element from the source and
 * shrinks the iterator's own size, so the remaining elements are still visited.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator, TagMarker {
   public Object source;
   public boolean canRemove;
   public int index;
   public int size;
   public int sourceType;

   /**
    * size is fixed here and changes only through remove, so the source must not be changed from
    * outside while iterating.
    */
   public ElementIterator(int size) {
      this.size = size;
   }

   public ElementIterator(ArraySource arraySource) {
      this(arraySource.size);
      this.sourceType = 2;
      this.source = arraySource;
   }

   public ElementIterator(ListSource listSource, int sourceType) {
      this(listSource.size);
      this.sourceType = sourceType;
      // Types 0 and 1 keep the same source; only next() tells keys from values.
      switch(sourceType) {
      case 0:
      default:
         this.source = listSource;
         break;
      case 1:
         this.source = listSource;
      }

   }

   @Override
   public final boolean hasNext() {
      boolean hasMore;
      if (this.index < this.size) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int position = this.index;
         Object element;
         switch(this.sourceType) {
         case 0:
            element = ((ListSource)this.source).keyAt(position);
            break;
         case 1:
            element = ((ListSource)this.source).valueAt(position);
            break;
         case 2:
         default:
            element = ((ArraySource)this.source).array[position];
         }

         this.index = position + 1;
         this.canRemove = true;
         return element;
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      if (this.canRemove) {
         // Steps back first so index points at the removed element, and the next call to next()
         // returns the one that moved into its slot; canRemove then blocks a second remove.
         this.index += -1;
         switch(this.sourceType) {
         case 0:
            ((ListSource)this.source).removeAt(this.index);
            break;
         case 1:
            ((ListSource)this.source).removeAt(this.index);
            break;
         case 2:
         default:
            ((ArraySource)this.source).removeAt(this.index);
         }

         --this.size;
         this.canRemove = false;
      } else {
         throw new IllegalStateException("Call next() before removing an element.");
      }
   }
}

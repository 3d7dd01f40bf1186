/*
 * Base for read-only random-access lists. Subclasses supply size() and get(int), and every query,
 * comparison, hash, copy, iteration and sub-range here is built from those two calls. Each mutator
 * throws UnsupportedOperationException. Empty lists share one iterator, and an empty sub-range
 * shares one empty list. A full-range subList returns the list itself, so callers cannot count on
 * distinct objects.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class AbstractImmutableList extends AbstractImmutableCollection implements List, RandomAccess {
   /**
    * Shared iterator over ImmutableObjectList2.EMPTY, built in the static initializer and handed
    * out by listIterator for every empty list.
    */
   public static final ListIteratorImpl EMPTY_ITERATOR;

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean contains(Object element) {
      return this.indexOf(element) >= 0;
   }

   @Override
   public final boolean equals(Object other) {
      // Any List with the same size and pairwise-equal elements is equal, whatever its class.
      // Breaking out of the notEqual block falls through to equal = false.
      boolean equal = true;
      if (other != this) {
         notEqual: {
            if (other instanceof List) {
               List otherList = (List)other;
               int size = this.size();
               if (size == otherList.size()) {
                  // Random-access lists are compared by index. Others are walked with two
                  // iterators in step, and they are equal only if both run out together.
                  if (otherList instanceof RandomAccess) {
                     for(int index = 0; index < size; ++index) {
                        Object mine = this.get(index);
                        Object theirs = otherList.get(index);
                        if (mine != theirs) {
                           // A null element matches only an identical null on the other side, so
                           // [null] against ["a"] breaks out as unequal.
                           if (mine == null) {
                              break notEqual;
                           }

                           if (!mine.equals(theirs)) {
                              break notEqual;
                           }
                        }
                     }

                     return equal;
                  }

                  ListIteratorImpl iterator = this.listIterator(0);
                  Iterator otherIterator = otherList.iterator();

                  while(iterator.hasNext()) {
                     if (!otherIterator.hasNext()) {
                        break notEqual;
                     }

                     Object mine = iterator.next();
                     Object theirs = otherIterator.next();
                     if (mine != theirs
                           && (mine == null || !mine.equals(theirs))) {
                        break notEqual;
                     }
                  }

                  if (!otherIterator.hasNext()) {
                     return equal;
                  }
               }
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public int copyInto(Object[] target) {
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         target[index] = this.get(index);
      }

      return size;
   }

   @Override
   public final int hashCode() {
      int size = this.size();
      // Uses the same 31-based formula as List.hashCode, so element hashes 2 then 3 give
      // (1*31+2)*31+3 = 1026.
      int hash = 1;

      for(int index = 0; index < size; ++index) {
         hash = hash * 31 + this.get(index).hashCode();
      }

      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      int notFound = -1;
      // A null query is never found, so contains(null) is false as well.
      if (element == null) {
         return -1;
      } else {
         int size = this.size();
         int index = 0;

         while(true) {
            // Linear scan from the front. Running past the end swaps the index for -1; otherwise
            // the first matching index is kept.
            if (index >= size) {
               index = notFound;
               break;
            }

            if (element.equals(this.get(index))) {
               break;
            }

            ++index;
         }

         return index;
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public AbstractImmutableList subList(int fromIndex, int toIndex) {
      Preconditions3.checkBounds(fromIndex, toIndex, this.size());
      // With size 5, subList(0,5) returns this, subList(2,2) returns the shared empty list, and
      // subList(1,4) returns a view starting at 1 with length 3.
      int length = toIndex - fromIndex;
      int size = this.size();
      if (length == size) {
         return this;
      } else {
         return (AbstractImmutableList)(length == 0 ? ImmutableObjectList2.EMPTY : new SubListView(this, fromIndex, length));
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      int found = -1;
      if (element == null) {
         return -1;
      } else {
         // Scans from the end, so the first hit is the highest matching index.
         for(int index = this.size() - 1; index >= 0; --index) {
            if (element.equals(this.get(index))) {
               found = index;
               break;
            }
         }

         return found;
      }
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final ListIteratorImpl listIterator(int index) {
      int size = this.size();
      // index may equal size, meaning positioned after the last element. An empty list accepts
      // only 0 and gets EMPTY_ITERATOR.
      if (index >= 0 && index <= size) {
         return this.isEmpty() ? EMPTY_ITERATOR : new ListIteratorImpl(this, index);
      } else {
         throw new IndexOutOfBoundsException(Preconditions3.outOfBoundsMessage(index, size, "index"));
      }
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   static {
      EMPTY_ITERATOR = new ListIteratorImpl(ImmutableObjectList2.EMPTY, 0);
   }
}

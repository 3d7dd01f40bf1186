/*
 * ListIterator that shows a list in reverse order by driving a ListIterator of the backing list
 * backwards. Each reversed move is exactly one opposite move of the delegate: next calls previous
 * and hasNext calls hasPrevious. Indices are mirrored against the last index of the reversed list.
 * The constructor used decides the backing: the items ArrayList of a ReversedReadOnlyList, or the
 * delegate list of a ReversedMutableList.
 */
package app.core;

import java.util.ArrayList;
import java.util.ListIterator;

// Walks the backing list from the end; mode 0 is writable, mode 1 is read-only.
public final class ReversedListIterator implements ListIterator, ExtensibleBase {
    public final Object source;
    public final ListIterator delegate;
    public final int mode;

    public ReversedListIterator(ReversedReadOnlyList s, int index) {
        this.mode = 1;
        this.source = s;
        // CollectionUtils.reversePosition converts the index given in reversed order into a
        // backing-list position, so the delegate starts at the matching gap.
        this.delegate = ((ArrayList) s.items).listIterator(CollectionUtils.reversePosition(index, s));
    }

    public ReversedListIterator(ReversedMutableList collection, int index) {
        this.mode = 0;
        this.source = collection;
        this.delegate = collection.delegate.listIterator(CollectionUtils.reversePosition(index, collection));
    }

    @Override
    public final void add(Object obj) {
        switch (this.mode) {
            case 0:
                ListIterator li = this.delegate;
                // The backing add leaves the delegate after the new element, and stepping back
                // puts it before that element. So, as ListIterator.add requires, the next reversed
                // next is unaffected and reversed previous returns the new element. Example:
                // backing [a, b, c] with the delegate at 3; add(x) gives [a, b, c, x], and next
                // still returns c.
                li.add(obj);
                li.previous();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return this.delegate.previous();
            default:
                return this.delegate.previous();
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.mode) {
            case 0: {
                // Mirrors the delegate's index. With three elements (last index 2), a delegate at
                // 3 has previousIndex 2, giving 0; a delegate at 0 has previousIndex -1, giving 3,
                // the end of the reversed view.
                int i = this.delegate.previousIndex();
                return ListUtils.lastIndex(((ReversedMutableList) this.source)) - i;
            }
            default: {
                int i = this.delegate.previousIndex();
                return ListUtils.lastIndex(((ReversedReadOnlyList) this.source)) - i;
            }
        }
    }

    @Override
    public final Object previous() {
        switch (this.mode) {
            case 0:
                return this.delegate.next();
            default:
                return this.delegate.next();
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.mode) {
            case 0: {
                // With three elements, a delegate at 3 has nextIndex 3, giving 2 - 3 = -1, the
                // reversed view's start.
                int i = this.delegate.nextIndex();
                return ListUtils.lastIndex(((ReversedMutableList) this.source)) - i;
            }
            default: {
                int i = this.delegate.nextIndex();
                return ListUtils.lastIndex(((ReversedReadOnlyList) this.source)) - i;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Since each reversed move is one delegate move, the element the delegate last
                // returned is the one last returned in reversed order; set below relies on the
                // same match.
                this.delegate.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final void set(Object obj) {
        switch (this.mode) {
            case 0:
                this.delegate.set(obj);
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

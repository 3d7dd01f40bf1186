/*
 * Two collection helpers: one merges new items into an existing collection as an insertion-ordered
 * set, and one copies a list while dropping null and placeholder scopes.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class CollectionUtils2 {
   public static final Collection mergeCollections(Collection oldCollection, Collection newCollection) {
      Intrinsics.checkNotNullParameter(newCollection, "collection");
      // An empty addition returns the old collection even when it is null; a LinkedHashSet grows
      // in place, anything else is copied first, so [a, b] plus [b, c] gives {a, b, c}.
      if (newCollection.isEmpty()) {
         return oldCollection;
      } else if (oldCollection == null) {
         return newCollection;
      } else if (oldCollection instanceof LinkedHashSet) {
         ((LinkedHashSet)oldCollection).addAll(newCollection);
         return oldCollection;
      } else {
         AbstractCollection mergedSet = new LinkedHashSet(oldCollection);
         mergedSet.addAll(newCollection);
         return (Collection)mergedSet;
      }
   }

   public static final FilteredList filterNonEmptyItems(ArrayList list) {
      FilteredList filteredList = new FilteredList();
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         // Each item is cast, so an element that is not a MemberScope throws ClassCastException.
         MemberScope scope = (MemberScope)item;
         if (scope != null && scope != Placeholders.EMPTY) {
            filteredList.add(item);
         }
      }

      return filteredList;
   }
}

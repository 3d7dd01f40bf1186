/*
 * Declares the queries that a data-access implementation supplies: full and filtered lists,
 * selections, matches with an ordering, and pages built from a merge source and a limit, one of
 * which also takes an offset and a window.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface QueryDao {
    List findAll(Request request, FilterSpec filterSpec);

    ArrayList findSelection(SelectionSpec selectionSpec);

    List findByFilter(Request filterRequest, Target target);

    List findPage(Request request, MergeSource source, int limit);

    List findPageWindow(Request request, MergeSource source, int offset, int limit, WindowSpec windowSpec);

    List findByFilterSorted(Request request, Target target);

    ArrayList findMatching(MatchSpec matchSpec, MatchOrder orderSpec);

    ArrayList findMatchingSorted(SortSpec sortSpec, MatchOrder orderSpec);

    List findPageItems(Request request, MergeSource source, int limit);
}

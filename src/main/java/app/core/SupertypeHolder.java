/*
 * Holds a non-null collection of all supertypes and a replaceable list that starts with
 * DefaultSupertypes.INITIAL alone.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class SupertypeHolder {
  public SupertypeHolder(final Collection allSupertypes) {
    Intrinsics.checkNotNullParameter(allSupertypes, "allSupertypes");
    this.allSupertypes = allSupertypes;
    this.supertypes = ListUtils.listOf(DefaultSupertypes.INITIAL);
  }

  public final Collection allSupertypes;
  public List supertypes;
}

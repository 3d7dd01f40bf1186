/*
 * Declares a single check that compares a list of search fields against a list of row values.
 */
package app.core;

import java.util.ArrayList;

public interface ListMatcher {
  boolean matches(ArrayList searchFields, ArrayList rowValues);
}

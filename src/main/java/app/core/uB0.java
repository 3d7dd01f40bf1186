/*
 * Two lookups keyed by a message class: a boolean test b and a BB0 result a.
 */
package app.core;

public interface uB0 {
    boolean b(Class messageType);

    BB0 a(Class messageType);
}

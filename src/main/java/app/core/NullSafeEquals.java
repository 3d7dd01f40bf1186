/*
 * Compares two references where either may be null; two nulls count as equal.
 */
package app.core;

abstract public class NullSafeEquals {
    public static boolean equalsNullSafe(Object obj, Object obj2) {
        if (obj != null) {
            return obj.equals(obj2);
        }
        return obj2 == null;
    }
}

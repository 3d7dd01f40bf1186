/*
 * Wraps two values in a new ValuePair, with the first restricted to Serializable.
 */
package app.core;

import java.io.Serializable;

public abstract class PairFactory {
    public static final ValuePair createPair(Serializable first, Object second) {
        return new ValuePair(first, second);
    }
}

/*
 * Serializable abstract base whose subclasses report through isSatisfied whether they hold.
 */
package app.core;

import java.io.Serializable;

public abstract class Condition implements Serializable {
    public abstract boolean isSatisfied();
}

/*
 * Serializable abstract base with no members.
 */
package app.core;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
}

/*
 * Abstract subclass of MessageLiteBase that declares no members, so its subclasses get
 * MessageLiteBase behavior unchanged.
 */
package app.core;

public abstract class AbstractLiteMessage extends MessageLiteBase {
}

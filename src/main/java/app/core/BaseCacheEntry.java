/*
 * Abstract BaseEntity subtype that declares no members of its own.
 */
package app.core;

public abstract class BaseCacheEntry extends BaseEntity {
}

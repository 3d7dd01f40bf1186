/*
 * Annotation type with no elements and default retention, so it is not visible at runtime.
 */
package app.core;

public @interface Annotation2 {
}

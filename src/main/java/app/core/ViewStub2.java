/*
 * Empty abstract class; it declares nothing and cannot be instantiated.
 */
package app.core;

public abstract class ViewStub2 {
}

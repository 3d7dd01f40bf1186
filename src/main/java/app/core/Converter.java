/*
 * Declares a single-method transformation from one object to another.
 */
package app.core;

public interface Converter {
    Object convert(Object obj);
}

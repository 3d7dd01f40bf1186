/*
 * Declares no methods or constants, so implementing it adds nothing but the type.
 */
package app.core;

public interface MarkerInterface {}

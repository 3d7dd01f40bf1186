/*
 * Three numeric styles, DEFAULT, SIGNED and FIXED, with no data or behavior.
 */
package app.core;

public enum NumericStyle {
    DEFAULT,
    SIGNED,
    FIXED
}

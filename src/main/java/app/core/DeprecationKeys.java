/*
 * Holds the KeyName constants for message, replaceWith, level, expression and imports, each
 * created once when the class loads.
 */
package app.core;

public abstract class DeprecationKeys {
    public static final KeyName MESSAGE = KeyName.e("message");
    public static final KeyName REPLACE_WITH = KeyName.e("replaceWith");
    public static final KeyName LEVEL = KeyName.e("level");
    public static final KeyName EXPRESSION = KeyName.e("expression");
    public static final KeyName IMPORTS = KeyName.e("imports");
}

/*
 * Prefixes a log message with a bracketed label, which is either the given string or the last
 * dot-separated segment of a class name.
 */
package app.core;

public abstract class LogFormatter2 {
    public static final String formatMessage(Object data, String rawMessage) {
        String className;
        if (data instanceof String) {
            className = (String) data;
        } else {
            // A Class argument is named by the class it represents, not by java.lang.Class, so
            // a.b.C gives "[C] msg"; a null data argument throws at getClass.
            String name = data.getClass().getName();
            if (data instanceof Class) {
                name = ((Class) data).getName();
            }
            String[] parts = name.split("\\.");
            className = parts.length == 0 ? "" : parts[parts.length - 1];
        }

        return "[" + className + "] " + rawMessage;
    }
}

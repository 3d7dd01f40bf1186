/*
 * Builds a message by substituting %s placeholders in order. It tolerates arguments whose toString
 * fails and appends surplus arguments in brackets rather than dropping them.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormatter {

    /**
     * Replaces each {@code %s} placeholder in {@code template} with the corresponding varargs value.
     *
     * <p>Escaping with {@code %%} is not supported.
     */
    public static String formatMessage(String template, Object... args) {
        int i;
        // Each argument is converted to a string in place, so a caller-supplied array is
        // overwritten with the string forms.
        for (i = 0; i < args.length; i++) {
            Object arg = args[i];
            String result;
            if (arg == null) {
                result = "null";
            } else {
                try {
                    result = arg.toString();
                } catch (Exception e) {
                    // The fallback text uses the class name and identity hash, not toString, since
                    // toString itself just failed. The warning is logged and formatting continues.
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception during lenientFormat for ");
                    sb.append(objectToString);
                    logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", sb.toString(), e);
                    result = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = result;
        }
        // The capacity guesses 16 characters per argument; it only affects buffer growth, not the
        // result.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        // Stops at the first missing %s; extra placeholders beyond the arguments stay in the
        // output literally.
        for (i = 0; i < args.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Example: template a%sb with arguments 1 and 2 yields a1b, then i is 1, so the result is
        // a1b [2].
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int i2 = i + 1; i2 < args.length; i2++) {
                builder.append(", ");
                builder.append(args[i2]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

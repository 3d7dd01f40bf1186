package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds a message from a template and arguments without failing on arguments whose toString
 * throws. Each argument is first turned into a string, then placed into the template in order, and
 * any left over are appended in brackets.
 */
public abstract class LenientFormatter2 {
    public static String lenientFormat(String str, Object... objArr) {
        int length;
        int i = 0;
        while (true) {
            length = objArr.length;
            if (i >= length) {
                break;
            }
            Object obj = objArr[i];
            // Overwrites the caller's array in place, so after the call it holds strings, with
            // null shown as "null".
            objArr[i] = (obj == null ? "null" : lenientToString(obj));
            i++;
        }
        // Reserves room for the template plus about 16 characters per argument.
        StringBuilder sb = new StringBuilder(str.length() + (length * 16));
        int start = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= objArr.length) {
                break;
            }
            int placeholderIndex = str.indexOf("", start);
            if (placeholderIndex == -1) {
                break;
            }
            sb.append((CharSequence) str, start, placeholderIndex);
            sb.append(objArr[i2]);
            start = placeholderIndex + 2;
            i2++;
        }
        sb.append((CharSequence) str, start, str.length());
        // Leftover arguments are listed, so two unused values a and b add " [a, b]" to the end.
        if (i2 < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i2]);
            for (int i3 = i2 + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(objArr[i3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    private static String lenientToString(Object obj) {
        try {
            return obj.toString();
        } catch (Exception e) {
            String str = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), (Throwable) e);
            return "<" + str + " threw " + e.getClass().getName() + ">";
        }
    }
}

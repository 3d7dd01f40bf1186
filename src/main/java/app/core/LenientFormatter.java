/*
 * Builds a message from a template and arguments without letting an argument's toString failure
 * escape. Every argument is first turned into a string in place. The template is then copied piece
 * by piece, with the next argument put at each marker found. Arguments left unused are appended in
 * square brackets.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {
    public static String lenientFormat(String str, Object... objArr) {
        int i2 = 0;
        while (true) {
            int length = objArr.length;
            if (i2 >= length) {
                break;
            }
            // The caller's array is overwritten with these strings; a null argument becomes the
            // text null.
            Object obj = objArr[i2];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    // A throwing toString is replaced by the class name, @ and the identity hash
                    // in hex, and the exception is logged as a warning.
                    String name = Paths.join(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(name), e);
                    obj = AppHelpers.concatFive("<", name, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[i2] = obj;
            i2++;
        }
        int length2 = str.length() + (objArr.length * 16);
        StringBuilder sb = new StringBuilder(length2);
        int i3 = 0;
        int i4 = 0;
        int length3;
        while (true) {
            length3 = objArr.length;
            if (i4 >= length3) {
                break;
            }
            int indexOf = str.indexOf("", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) str, i3, indexOf);
            sb.append(objArr[i4]);
            // Resumes two characters after the start of the match.
            i3 = indexOf + 2;
            i4++;
        }
        sb.append((CharSequence) str, i3, str.length());
        // Leftover arguments form a tail: with arguments a, b, c and only one marker used, the
        // result ends with " [b, c]".
        if (i4 < length3) {
            sb.append(" [");
            sb.append(objArr[i4]);
            i4++;
            while (i4 < objArr.length) {
                sb.append(", ");
                sb.append(objArr[i4]);
                i4++;
            }
            sb.append(']');
        }
        return sb.toString();
    }
}

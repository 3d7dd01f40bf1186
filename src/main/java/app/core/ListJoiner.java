/*
 * Joins a list's items into one string separated by newline characters. Each item is used as is
 * when it is a CharSequence and through toString otherwise.
 */
package app.core;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;

public abstract class ListJoiner {
    public static String joinLines(AbstractList abstractList) {
        Iterator it = abstractList.iterator();
        StringBuilder sb = new StringBuilder();
        try {
            // An empty list gives an empty string, and [a, b, c] gives "a\nb\nc" with no trailing
            // newline.
            if (it.hasNext()) {
                Object next = it.next();
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) "\n");
                    Object next2 = it.next();
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
            return sb.toString();
        } catch (IOException e2) {
            throw new AssertionError(e2);
        }
    }
}

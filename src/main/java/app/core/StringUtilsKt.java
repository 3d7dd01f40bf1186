/*
 * ASCII-only string helpers: uppercasing the first letter, testing for an uppercase letter at an
 * index, and lowercasing A–Z while leaving every other character unchanged.
 */
package app.core;

public abstract class StringUtilsKt {
    public static final String capitalize(String str) {
        Checks.checkNotNullParam(str, "<this>");
        if (str.length() == 0) {
            return str;
        }
        char first = str.charAt(0);
        // '{' comes right after 'z', so only a–z are changed. Example: "hello" becomes "Hello",
        // while "éclair" and "1st" come back unchanged.
        if ('a' <= first && first < '{') {
            char upper = Character.toUpperCase(first);
            String rest = str.substring(1);
            Checks.checkNotNullValue(rest, "this as java.lang.String).substring(startIndex)");
            str = upper + rest;
        }
        return str;
    }

    public static final boolean isUpperCaseAt(int index, String str) {
        // There is no bounds check, so an index outside the string throws
        // StringIndexOutOfBoundsException. '[' comes right after 'Z', so only A–Z count.
        char charAt = str.charAt(index);
        return 'A' <= charAt && charAt < '[';
    }

    public static final String toLowerCaseAscii(String str) {
        Checks.checkNotNullParam(str, "<this>");
        // The builder is sized to the input length, because each character maps to exactly one
        // output character.
        StringBuilder sb = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ('A' <= charAt && charAt < '[') {
                charAt = Character.toLowerCase(charAt);
            }
            sb.append(charAt);
        }
        String result = sb.toString();
        Checks.checkNotNullValue(result, "builder.toString()");
        return result;
    }
}

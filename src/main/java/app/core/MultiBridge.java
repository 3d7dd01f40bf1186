/*
 * Pairs an object with an integer kind tag, and converts byte arrays to and from hex text.
 * Constructors either take the object directly, store a Context's application context under kind
 * 9, or create an empty map or stack for kinds 11, 15 and 19.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Stack;

public class MultiBridge {
    public final int kind;
    public Object target;
    
    public static MultiBridge sInstance = null;

    public MultiBridge(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending, so -1 gives "ff".
            String h = Integer.toHexString(b[i] & 0xFF);
            // Padding keeps two digits per byte, so 0x0A becomes "0A".
            if (h.length() == 1) {
                sb.append("0");
            }
            sb.append(h);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    public static byte[] fromHex(String s) {
        // Null or empty input yields null rather than an empty array.
        if (s == null || s.length() < 1) {
            return null;
        }
        // An odd trailing character is dropped, and non-hex characters make parseInt throw
        // NumberFormatException; "1F" gives 1*16+15=31.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            b[i] = (byte)
                (Integer.parseInt(s.substring(i * 2, i * 2 + 1),16) * 16 +
                 Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return b;
    }

    private final void noOp() {
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    private final void idle() {
    }

    private final void pass() {
    }

    private final void skip() {
    }

    private final void rest() {
    }

    public MultiBridge(Context context) {
        this.kind = 9;
        this.target = context.getApplicationContext();
    }

    public MultiBridge(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.target = new HashMap();
                break;
            case 15:
                // Passing true orders iteration by access, least recently used first.
                this.target = new LinkedHashMap(0, 0.75f, true);
                break;
            case 19:
                this.target = new Stack();
                break;
            // Any other kind leaves target null.
            default:
                break;
        }
    }

    public Type getType() {
        // Throws ClassCastException unless target is a Type.
        return (Type) target;
    }

    public Object get() {
        return target;
    }
}

/*
 * Grab-bag of static helpers: code-to-name lookups, a hash step, view factories that set an id,
 * string concatenation shortcuts, SparseArray fillers and logging wrappers. None of them keeps
 * state, but methods that take a StringBuilder change the builder passed in.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byazt.uo.by;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.Map;

public abstract class AppHelpers {
    public static boolean hasType(by childValueHolder, String type) {
        // Compares with TextUtils.equals, so two null types count as equal.
        return TextUtils.equals(childValueHolder.or().getType(), type);
    }

    /**
     * Codes outside 1 to 3 return the text "null", not a null reference.
     */
    public static String varianceName(int type) {
        if (type == 1) {
            return "INVARIANT";
        }
        if (type == 2) {
            return "IN_VARIANCE";
        }
        return type == 3 ? "OUT_VARIANCE" : "null";
    }

    /**
     * Codes other than 1 and 2 also return the text "null".
     */
    public static String modeName(int type) {
        if (type == 1) {
            return "RELATIVE";
        }
        return type == 2 ? "ABSOLUTE" : "null";
    }

    public static int applyBackgroundColor(String colorStr, GradientDrawable bgDrawable,
                                           Context ctx, float borderWidth) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, before the
        // second call runs.
        bgDrawable.setColor(Color.parseColor(colorStr));
        return com.byazt.gc.rp.s(ctx, borderWidth);
    }

    public static SparseArray buildSparseArray(int idx, Class cls) {
        return com.byazt.ttv.hk.bm().bm(idx).bm(cls).qu();
    }

    /**
     * The view factories only assign the id; layout params and content are left to the caller.
     */
    public static ImageView createImageView(Context ctx, int id) {
        ImageView img = new ImageView(ctx);
        img.setId(id);
        return img;
    }

    public static LinearLayout createLinearLayout(Context ctx, int id) {
        LinearLayout ll = new LinearLayout(ctx);
        ll.setId(id);
        return ll;
    }

    public static RelativeLayout createRelativeLayout(Context ctx, int id) {
        RelativeLayout rl = new RelativeLayout(ctx);
        rl.setId(id);
        return rl;
    }

    public static TextView createTextView(Context ctx, int id) {
        TextView tv = new TextView(ctx);
        tv.setId(id);
        return tv;
    }

    public static com.byazt.ttv.hk buildInstance(int idx, Class cls) {
        return com.byazt.ttv.hk.bm().bm(idx).bm(cls);
    }

    /**
     * val is only logged; the caller gets defaultVal back, boxed.
     */
    public static Integer logAndReturn(int val, int defaultVal, String prefix) {
        DebugLog.log(new StringBuilder(prefix).append(val).toString());
        return defaultVal;
    }

    /**
     * Example: prefix "w", val 3, val2 4 and sep "x" give "w3x4".
     */
    public static String concatWithSeparator(int val, int val2, String prefix, String sep) {
        return new StringBuilder(prefix).append(val).append(sep).append(val2).toString();
    }

    public static String concatInt(int val, String prefix) {
        return new StringBuilder(prefix).append(val).toString();
    }

    public static String concatLong(long val, String prefix) {
        return new StringBuilder(prefix).append(val).toString();
    }

    /**
     * Uses the runtime class name, for example java.lang.Integer for an Integer, followed by
     * suffix.
     */
    public static String concatNumberClassName(Number num, String suffix) {
        return num.getClass().getName().concat(suffix);
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole contents, not just the added part.
     */
    public static String appendUrl(String url, StringBuilder appendTo) {
        appendTo.append(UMLogUtils.makeUrl(url));
        return appendTo.toString();
    }

    public static String appendChar(StringBuilder sb, String part, char suffix) {
        sb.append(part);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * keyId1 maps to val and keyId3 maps to the number keyId2, so keyId2 is used as a value here,
     * not as a key.
     */
    public static void putIntPairs(int val, SparseArray target, int keyId1, int keyId2, int keyId3) {
        target.put(keyId1, val);
        target.put(keyId3, keyId2);
    }

    public static void putIntAndClass(int val, SparseArray target, int keyId1, int keyId2, Class cls) {
        target.put(keyId1, val);
        target.put(keyId2, cls);
    }

    public static void putIntAndString(int val, SparseArray target, int keyId1, int keyId2, String str) {
        target.put(keyId1, val);
        target.put(keyId2, str);
    }

    /**
     * Values are autoboxed into the SparseArray; flag comes before keyId2 in the parameter list.
     */
    public static void putIntAndBoolean(int val, SparseArray target, int keyId1, boolean flag, int keyId2) {
        target.put(keyId1, val);
        target.put(keyId2, flag);
    }

    public static void logBoolean(String prefix, Boolean val) {
        DebugLog.log(new StringBuilder(prefix).append(val).toString());
    }

    public static void logString(String prefix, String val) {
        DebugLog.log(new StringBuilder(prefix).append(val).toString());
    }

    /**
     * Appending a Throwable uses its toString, which is the class name plus the message.
     */
    public static void logError(String prefix, String tag, Throwable e) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logMap(String prefix, Map map) {
        DebugLog.log(new StringBuilder(prefix).append(map).toString());
    }

    /**
     * A null message is appended as the text "null" before the combined text is passed on with
     * label.
     */
    public static void appendAndReport(Throwable err, StringBuilder appendTo, String label) {
        appendTo.append(err.getMessage());
        com.byazt.kri.au.hk(label, appendTo.toString());
    }
}

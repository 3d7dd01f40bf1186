/*
 * Reads attribute values from a Context's theme. resolveTypedValue is the base lookup. The boolean
 * reader falls back to a default, and the required reader throws when the attribute is not set.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

abstract public class ThemeUtils {
    public static TypedValue resolveTypedValue(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        // The true flag resolves references, so an attribute that points at another resource
        // yields the final value.
        boolean resolved = context.getTheme().resolveAttribute(resId, typedValue, true);
        if (resolved) {
            return typedValue;
        } else {
            return null;
        }
    }

    public static boolean getBooleanFromTheme(Context context, int resId, boolean z) {
        TypedValue resolveTypedValue = resolveTypedValue(context, resId);
        // 18 is TypedValue.TYPE_INT_BOOLEAN. A resolved boolean returns data != 0, while an
        // unresolved attribute or one of another type returns z.
        return (resolveTypedValue == null || resolveTypedValue.type != 18) ? z : resolveTypedValue.data != 0;
    }

    public static TypedValue requireThemeValue(Context context, int attrRes, String str) {
        TypedValue resolveTypedValue = resolveTypedValue(context, attrRes);
        if (resolveTypedValue != null) {
            return resolveTypedValue;
        }
        // The message names the caller-supplied str and the attribute's resource name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(attrRes)}));
    }
}

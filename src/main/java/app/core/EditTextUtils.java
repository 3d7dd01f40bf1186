/*
 * Reports whether an EditText has any input type other than 0, which is TYPE_NULL.
 */
package app.core;

import android.widget.EditText;

public abstract class EditTextUtils {
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }
}

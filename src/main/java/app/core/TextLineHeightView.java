/*
 * Text view that also applies a line height read from a text appearance after that appearance is
 * applied. resolveDimension tries attributes in order until one yields a non-negative pixel size,
 * following theme references through the current theme, and returns -1 if none does.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvenix.qingyi.R;

public final class TextLineHeightView extends AppCompatTextView {
    public TextLineHeightView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static int resolveDimension(Context context, TypedArray typedArray, int... attributes) {
        int size = -1;
        for (int index = 0; index < attributes.length && size < 0; index++) {
            int attribute = attributes[index];
            TypedValue typedValue = new TypedValue();
            // Type 2 is a theme attribute reference, resolved against the current theme
            if (typedArray.getValue(attribute, typedValue) && typedValue.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                // A missing attribute gives -1 here, so the loop moves on to the next one.
                size = typedArray.getDimensionPixelSize(attribute, -1);
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Runs only when ZW0.b returns true for textAppearanceLineHeightEnabled; otherwise the
        // appearance is applied unchanged.
        if (ZW0.b(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearanceArray = context.getTheme().obtainStyledAttributes(resId, Styleables.ATTRS_R);
            // Tries indices 1 and then 2 of Styleables.ATTRS_R, resolved with the view's own
            // context.
            int lineHeight = resolveDimension(getContext(), appearanceArray, 1, 2);
            appearanceArray.recycle();
            // A negative result means neither attribute gave a size, so the line height left by
            // super.setTextAppearance stays.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}

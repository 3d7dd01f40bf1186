/*
 * Creates AppCompat versions of common widgets and instantiates other views by reflection.
 * createView loads a class name, optionally prefixed, with the context's class loader. It caches
 * the class's (Context, AttributeSet) constructor in CONSTRUCTOR_CACHE under the unprefixed name
 * and calls it with constructorArgs. Any failure in that path returns null.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;

import app.core.Z50;

public class ViewInflater {

    /**
     * Parameter types of the two-argument constructor that createView looks up on each view class.
     */
    public static final Class[] CONSTRUCTOR_ARGS_TYPES = {Context.class, AttributeSet.class};

    public static final int[] ON_CLICK_ATTRS = {android.R.attr.onClick};

    public static final int[] ACCESSIBILITY_HEADING_ATTRS = {android.R.attr.accessibilityHeading};

    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = {android.R.attr.accessibilityPaneTitle};

    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = {android.R.attr.screenReaderFocusable};

    public static final String[] WIDGET_PACKAGES = {"android.widget.", "android.view.", "android.webkit."};

    public static final Z50 CONSTRUCTOR_CACHE = new Z50(0);

    /**
     * createView passes this array unchanged, so slots 0 and 1 must already hold the Context and
     * AttributeSet for the view being built.
     */
    public final Object[] constructorArgs = new Object[2];

    public AppCompatEditText2 createEditText(Context context, AttributeSet attributeSet) {
        return new AppCompatEditText2(context, attributeSet);
    }

    public AppCompatButton createButton(Context context, AttributeSet attributeSet) {
        return new AppCompatButton(context, attributeSet);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attributeSet) {
        return new AppCompatCheckBox(context, attributeSet);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attributeSet) {
        return new AppCompatRadioButton(context, attributeSet);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attributeSet) {
        return new AppCompatTextView(context, attributeSet);
    }

    public final View createView(Context context, String str, String str2) {
        // The cache key is the bare name, not prefix plus name. For example, "WebView" with prefix
        // "android.webkit." loads android.webkit.WebView and caches it as "WebView", so a later
        // call for "WebView" reuses that constructor whatever prefix it passes.
        Constructor<? extends View> constructor = (Constructor) CONSTRUCTOR_CACHE.get(str);
        try {
            if (constructor == null) {
                constructor = (str2 != null ? Class.forName(str2.concat(str), false, context.getClassLoader()) : Class.forName(str, false, context.getClassLoader())).asSubclass(View.class).getConstructor(CONSTRUCTOR_ARGS_TYPES);
                CONSTRUCTOR_CACHE.put(str, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(this.constructorArgs);
        } catch (Exception unused) {
            return null;
        }
    }
}

/*
 * Builds a Typeface from one font family object by reflection. findCreateMethod looks up
 * Typeface's declared createFromFamiliesWithDefault, taking an array of the family class, a String
 * and two ints, and makes it accessible. createTypeface wraps the font in a one-element array of
 * fontFamilyClass and invokes that static method with "sans-serif", -1 and -1. Access and
 * invocation failures are rethrown as unchecked RuntimeException.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends TypefaceFactory {
    @Override
    public final Typeface createTypeface(Object font) {
        try {
            Object familiesArray = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(familiesArray, 0, font);
            return (Typeface)
                    this.createMethod.invoke(null, familiesArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateMethod(Class fontFamily) throws NoSuchMethodException {
        Class array = Array.newInstance(fontFamily, 1).getClass();
        Method method =
                Typeface.class.getDeclaredMethod(
                        "createFromFamiliesWithDefault",
                        array,
                        String.class,
                        int.class,
                        int.class);
        method.setAccessible(true);
        return method;
    }
}

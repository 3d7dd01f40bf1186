/*
 * Holds two shared helpers created at class load and a bulk visibility setter.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils {

    public static final FrameworkTransitionImpl placeholder;
    static
    {
        placeholder = new FrameworkTransitionImpl();
    }

    public static final ReflectionHelper provider;
    static
    {
        ReflectionHelper reflectionHelper = null;
        try
        {
            // Any exception during reflective construction leaves provider null.
            reflectionHelper = (ReflectionHelper) ReflectionHelperImpl.class.getDeclaredConstructor().newInstance();
        }
        catch (Exception unused)
        {
        }
        provider = reflectionHelper;
    }


    public static void setAllVisibility(ArrayList viewList, int roleType) {
        // Applies the visibility from the last view to the first; an empty list does nothing.
        int size = viewList.size() - 1;
        while (size >= 0) {
            ((View) viewList.get(size)).setVisibility(roleType);
            size--;
        }
    }
}

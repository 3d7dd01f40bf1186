/*
 * Abstract horizontal scroll view that also listens for adapter item selections; subclasses supply
 * the selection callbacks.
 */
package app.core;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSelectScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {

    protected HorizontalSelectScrollView(Context context) {
        super(context);
    }

}

/*
 * Adds a rootView field to TaggedAdapter and passes both constructor arguments straight through.
 */
package app.core;

import android.view.View;

public final class ViewHolder extends TaggedAdapter {
    public View rootView;

    public ViewHolder(int i, Object obj) {
        super(i, obj);
    }
}

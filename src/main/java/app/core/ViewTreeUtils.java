/*
 * Stores a back-pressed owner in a view's tag under a fixed resource id, so it can be found from
 * the view tree.
 */
package app.core;

import android.view.View;

import com.torvenix.qingyi.R;

public abstract class ViewTreeUtils {

    public static final void setBackPressedOwner(View v, BackPressedOwner onBackPressedDispatcherOwner) {
        Intrinsics.e(v, "<this>");
        v.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }
}

/*
 * Base for contracts that build an Intent from an input and turn a result code plus Intent back
 * into an output.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract {
    public VJ getSynchronousResult(Context context, Object obj) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int i, Intent intent);
}

/*
 * Static helpers around three platform calls: the Downloads collection URI, recording a
 * CoordinatorLayout's styled attributes for inspection, and binding a service through an executor
 * with a fixed flag set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torvenix.qingyi.R;

import java.util.concurrent.Executor;

public abstract class AppUtils {
    /**
     * The URI is for the primary external volume; MediaStore.Downloads exists only from API 29.
     */
    public static Uri downloadsUri() {
        return android.provider.MediaStore.Downloads.getContentUri("external_primary");
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout layout,
            Context context, int[] styleable,
            AttributeSet attrs, TypedArray a) {
        // The default style attribute passed is the layout's own style attribute, and the default
        // style resource is 0.
        layout.saveAttributeDataForStyleable(
                context,
                styleable,
                attrs,
                a,
                R.attr.coordinatorLayoutStyle,
                0);
    }

    public static boolean bindServiceWithFlags(Context context, Intent intent,
            Executor executor, android.content.ServiceConnection conn) {
        // The flags argument is a fixed bitmask, and the method returns bindService's own result
        // unchanged.
        return context.bindService(
                intent,
                4225,
                executor,
                conn);
    }
}

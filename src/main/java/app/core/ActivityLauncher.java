/*
 * Starts an activity from an intent, passing a request code for the result.
 */
package app.core;

import android.content.Intent;

public interface ActivityLauncher {
    void launch(Intent intent, int requestCode);
}

/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The base of the engine's stub activities (MundoActivity.Companion.STUB…), onto which the
 * engine maps guest activities; here a plain activity.
 */
package app.core;

import android.app.Activity;

public class StubBase extends Activity {
}

package app.core

import android.app.Application
import android.os.Build

/** The bridge (AppInitializer) that serves the guest side in this process, once it has registered. */
object BridgeRegistry {

    const val TAG = "BridgeRegistry"

    @JvmField
    @Volatile
    var bridge: Any? = null

    @JvmStatic
    fun currentProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
}

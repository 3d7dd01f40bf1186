package app.core

import android.content.Context
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Start-up of the libraries that the app's own code needs in a guest process (the engine loads
 * this APK's code into the guest): MMKV, under the same root as the app's Application uses. In the
 * main app's service (PluginModifierService) it registers as the bridge that serves the guests,
 * with the scope its work runs in.
 */
object AppInitializer {

    @Volatile
    var initialized: Boolean = false
        private set

    @JvmField
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    var appContext: Context? = null

    fun initializeLibraries(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            MMKV.initialize(context, context.filesDir.absolutePath)
            initialized = true
        }
    }

    fun register(context: Context) {
        appContext = context.applicationContext
        initializeLibraries(context)
        BridgeRegistry.bridge = this
    }
}

package app.core

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Start-up of the libraries that the app's own code needs in a guest process (the engine loads
 * this APK's code into the guest): MMKV, under the same root as the app's Application uses.
 */
object AppInitializer {

    @Volatile
    var initialized: Boolean = false
        private set

    fun initializeLibraries(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            MMKV.initialize(context, context.filesDir.absolutePath)
            initialized = true
        }
    }
}

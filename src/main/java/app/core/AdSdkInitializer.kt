package app.core

import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk

/** Starts the ad SDK once per process, with the media app id of the ad config when there is one. */
object AdSdkInitializer {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return
        GDTAdSdk.init(context, AdPositionConfig.config?.mediaAppId.orEmpty())
        initialized = true
    }
}

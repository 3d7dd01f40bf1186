package top.bienvenido.mundo.common.initialize

import java.io.Serializable

object MNative {
    const val DEFAULT_CODE: Int = 0

    init {
        try {
            System.loadLibrary("xijkplayer")
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun callIoctlQuietly(code: Int, arg: Serializable?) {
        try {
            ioctl(code, arg)
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    external fun ioctl(code: Int, obj: Any?): Any?
}

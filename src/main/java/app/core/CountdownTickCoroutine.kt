package app.core

import kotlinx.coroutines.delay

/**
 * 倒计时：从 60 开始，每隔 delayMs 回调一次剩余秒数，结束后回调 onFinish。
 *
 * @param delayMs 每一秒的间隔
 */
suspend fun countdownTick(
    onTick: (Int) -> Unit,
    delayMs: Long,
    onFinish: () -> Unit,
) {
    for (sec in 60 downTo 1) {
        onTick(sec)
        delay(delayMs)
    }
    onFinish()
}

/*
 * Maps frame numbers to keyframes and, for a progress value, finds the surrounding pair, turns the
 * position between them into a fraction, eases it through that segment's interpolator and passes
 * the result to applyKeyframes. The same four fields also back a slot pool used by acquireSlot,
 * releaseSlot and sharedFlow: slot array, live count, next search index and counter flow. The
 * keyframe constructor fills them with keyframe data, while the no-argument constructor leaves
 * them empty for slot use.
 */
package app.core

import android.util.SparseArray
import android.view.animation.Interpolator
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 关键帧轨道：以帧号为键保存 [Keyframe]，按进度选取相邻关键帧并经插值器计算插值，交由 [applyKeyframes] 应用。
 *
 * 同时管理一组槽位（[acquireSlot]/[releaseSlot]）和计数流（[sharedFlow]）。
 */
abstract class KeyframeTrack {

    var keyframeMap: Cloneable? = null
    var slotCount = 0
    var cursor = 0
    var interpolators: Any? = null

    constructor(
        keyframes: List<Keyframe>,
        ranges: Array<Array<FloatArray>>?,
    ) {
        val numKeyframes = keyframes.size
        val map = SparseArray<Keyframe>(numKeyframes)
        keyframeMap = map

        for (i in 0 until numKeyframes) {
            val keyframe = keyframes[i]
            // put replaces an entry on a duplicate frame number, so the later keyframe in the list
            // wins.
            map.put(keyframe.frame(), keyframe)
        }

        // SparseArray keeps keys sorted, so these are the lowest and highest frames; frames 10, 0,
        // 30 give 0 and 30.
        slotCount = map.keyAt(0)
        cursor = map.keyAt(map.size() - 1)

        interpolators = if (ranges == null) {
            Collections.emptyList<ControlPoints>()
        } else {
            val rangesList = mutableListOf<ControlPoints>()
            for (i in ranges.indices) {
                // Each range entry holds two float arrays, read as start and end control points;
                // each needs at least two values.
                val controlPointsFs = ranges[i][0]
                val endControlPointsFs = ranges[i][1]
                rangesList.add(
                    ControlPoints(
                        controlPointsFs[0],
                        controlPointsFs[1],
                        endControlPointsFs[0],
                        endControlPointsFs[1]
                    )
                )
            }
            Collections.unmodifiableList(rangesList)
        }
    }

    constructor()

    /**
     * Scans circularly from cursor, creating empty slots with newSlot, until one accepts
     * allocate(this); with size 4, cursor 3 and slot 3 refusing, it tries 3 then 0 and leaves
     * cursor at 1.
     */
    fun acquireSlot(): KeyframeSlot {
        var keyframeSlot: KeyframeSlot
        val subject: SharedFlowImpl<Any?>? = synchronized(this) {
            var cache = keyframeMap as Array<KeyframeSlot?>?
            if (cache == null) {
                cache = newSlotArray()
                keyframeMap = cache
            } else if (slotCount >= cache.size) {
                // copyOf keeps slots at their indices and pads the new half with nulls, which the
                // loop fills lazily.
                val target = cache.copyOf(cache.size * 2)
                keyframeMap = target
                cache = target
            }

            var index = cursor

            do {
                keyframeSlot = cache[index] ?: newSlot().also { cache[index] = it }
                index++
                if (index >= cache.size) {
                    index = 0
                }
            } while (!keyframeSlot.allocate(this))

            cursor = index
            slotCount++
            interpolators as SharedFlowImpl<Any?>?
        }
        subject?.increment(1)
        return keyframeSlot
    }

    fun emitAt(progress: Float, value: Any?) {
        val interpolators = interpolators as List<Interpolator>
        val keyframeMap = keyframeMap as SparseArray<Keyframe>

        // At or below the first frame, or with no interpolators, the first keyframe is applied
        // alone; at or above the last frame, the last one is.
        if (interpolators.isEmpty() || progress <= slotCount) {
            applyKeyframes(keyframeMap.get(slotCount), null, 0f, value)
            return
        }

        if (progress >= cursor) {
            applyKeyframes(keyframeMap.get(cursor), null, 0f, value)
            return
        }

        // 查找包含当前进度的相邻关键帧；找不到时 keyframeStart 为 null，下面会抛出异常
        var keyframeStart: Keyframe? = null
        var keyframeEnd: Keyframe? = null
        var i = 0
        // The interpolator count bounds the loop, and the same i picks the interpolator for the
        // found segment.
        while (i < interpolators.size) {
            val start = keyframeMap.keyAt(i)
            if (start.toFloat() == progress || (start < progress && keyframeMap.keyAt(i + 1) > progress)) {
                keyframeStart = keyframeMap.valueAt(i)
                keyframeEnd = keyframeMap.valueAt(i + 1)
                break
            }
            i++
        }
        // Keys 0, 10, 30 and progress 15 select segment 1: the fraction is (15-10)/(30-10) = 0.25,
        // then eased by interpolators[1].
        val fraction = (progress - keyframeStart!!.frame()) / (keyframeEnd!!.frame() - keyframeStart.frame())
        applyKeyframes(keyframeStart, keyframeEnd, interpolators[i].getInterpolation(fraction), value)
    }

    /**
     * Decrements and frees under the lock, then resumes the continuations from slot.free and
     * decrements the counter outside it; releasing the last slot resets cursor to 0.
     */
    fun releaseSlot(slot: KeyframeSlot) {
        val resumes: Array<Continuation<Unit>?>
        val subject: SharedFlowImpl<Any?>? = synchronized(this) {
            slotCount--
            val subject2 = interpolators as SharedFlowImpl<Any?>?
            if (slotCount == 0) {
                cursor = 0
            }
            resumes = slot.free(this)
            subject2
        }
        for (continuation in resumes) {
            continuation?.resume(Unit)
        }
        subject?.increment(-1)
    }

    fun sharedFlow(): SharedFlowImpl<Any?> {
        synchronized(this) {
            var autoSubject = interpolators as SharedFlowImpl<Any?>?
            if (autoSubject == null) {
                val activeCount = slotCount
                val fixedSize = 1
                val maxBuffer = Int.MAX_VALUE
                // Created once under the lock and seeded with the current slotCount; later calls
                // return the same instance.
                val newSubject: SharedFlowImpl<Any?> = SharedFlowImpl(fixedSize, maxBuffer, BufferOverflowMode.DROP_OLDEST)
                newSubject.tryEmit(activeCount)
                interpolators = newSubject
                autoSubject = newSubject
            }
            return autoSubject
        }
    }

    /**
     * 应用插值结果，子类具体实现。
     *
     * @param startKeyframe 起始关键帧
     * @param endKeyframe 结束关键帧（为null时表示只有起始帧）
     * @param interpolatedValue 插值器给出的插值系数
     * @param target 插值目标
     */
    abstract fun applyKeyframes(
        startKeyframe: Keyframe?,
        endKeyframe: Keyframe?,
        interpolatedValue: Float,
        target: Any?
    )

    /**
     * 创建新的槽位实例，子类实现。
     */
    abstract fun newSlot(): KeyframeSlot

    /**
     * 创建新的槽位数组，子类实现。
     */
    abstract fun newSlotArray(): Array<KeyframeSlot?>

    companion object {
        /**
         * 插值计算，委托给 [Interpolators.lerp]。
         * @param startValue 起始值
         * @param endValue 结束值
         * @param interpolationFactor 插值系数
         * @return 插值结果
         */
        fun lerp(startValue: Float, endValue: Float, interpolationFactor: Float): Float {
            return Interpolators.lerp(endValue, startValue, interpolationFactor, startValue)
        }
    }
}

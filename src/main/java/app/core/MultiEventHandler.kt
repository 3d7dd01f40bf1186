/*
 * Routes many unrelated callback interfaces through one adapter. The kind code, fixed by the
 * constructor, decides what target holds and how each shared callback treats it. Ad SDK callbacks
 * cast target to a splash, reward, native, express or full-video holder and forward events as
 * SparseArray argument bundles to a bridge callback. Menu callbacks forward to an action menu view
 * or a window callback, and the write methods encode protobuf wire-format fields through a
 * CodedWriter whose owner is this adapter. Methods cast target without checking kind, so each may
 * only be called on an instance built for its purpose.
 */
package app.core

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 多用途回调适配器，kind 决定 target 的类型和各回调的行为。
 */
class MultiEventHandler : MenuListener, ModelLoaderProvider, TypefaceLoader, ViewModelProviderSource, ResultCallback, CallbackFunction, TaskHandler, SpecProvider, ActivityLauncher, OperationHandler, NativeADEventListener, ADRewardListener, RewardVideoADListener, SplashADListener, EventListener {

    /**
     * Selects the behaviour of callbacks shared by several purposes, such as onADClicked,
     * onMenuChanged, onReward and createFetcher; other callbacks ignore it and cast target
     * directly.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the callbacks act on; its type depends on kind and the constructor used,
     * and it stays null for the byte-plus-kind constructor.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Shared instance created lazily by getInstance; it has kind 0 and a null target.
         */
        @JvmField
        var instance: MultiEventHandler? = null

        /**
         * Shared default settings object; every flag and count in it is zero or false.
         */
        @JvmField
        val DEFAULT_CONFIG = SafeParcelSettings(0, 0, 0, false, false)

        /**
         * Synchronized so concurrent first calls cannot create two shared instances.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiEventHandler {
            // Creates the instance on the first call only; later calls return the stored one.
            return instance ?: MultiEventHandler(0.toByte(), 0).also { instance = it }
        }
    }

    /**
     * Kind 3 holds a LazyHolder, whose task onInstallCompleted later completes.
     */
    constructor() {
        kind = 3
        target = LazyHolder()
    }

    /**
     * The byte parameter only selects this overload; target is left null.
     */
    constructor(unused: Byte, kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Registers this adapter as the writer's owner, so writeGroupField and
     * writeMessageWithLengthField pass it back into codecs and nested messages reach the same
     * writer.
     */
    constructor(writer: CodedWriter) {
        kind = 27
        val charset = ProtoInternal.UTF_8
        target = writer
        writer.owner = this
    }

    /**
     * Kind 10 wraps the context in a CollapseActionViewCallback of kind 10 rather than storing it
     * directly.
     */
    constructor(context: Context) {
        kind = 10
        target = CollapseActionViewCallback(10, context)
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 9
        target = workDatabase
    }

    /**
     * 创建约束条件状态的跟踪器列表
     */
    constructor(qd: TrackerSet) {
        // Kind 21 keeps a list of constraint controllers that queryTrackedItems later filters per
        // spec.
        kind = 21
        val tag = ConstraintLogTag.tag
        val list = mutableListOf<ConstraintController>(
            ConstraintRule(qd.network, 0),
            ConstraintRule(qd.battery),
            ConstraintRule(qd.storage, 4))

        // On API 28 and later a single tracker backed by the system ConnectivityManager is added;
        // older versions use four controllers built on the shared network state object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = qd.context.getSystemService("connectivity") as ConnectivityManager
            list.add(NetworkConnectivityTracker(manager))
        } else {
            // The non-null assertion throws when the tracker set has no network state on pre-P
            // devices.
            val networkState = qd.networkState!!
            list.addAll(listOf(ConstraintRule(networkState, 2),
                ConstraintRule(networkState, 3),
                BatteryTracker(networkState),
                StorageTracker(networkState)))
        }
        target = list
    }

    /**
     * Kind 5 wraps the array without copying, and readShort reads from that view.
     */
    constructor(bytes: ByteArray, length: Int) {
        kind = 5
        // Big-endian order means bytes 0x01 0x02 read back as the short 258; the limit hides bytes
        // at or beyond length.
        target = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }

    /**
     * Kind 13 keeps one counter per table index, all starting at zero, in a state flow that
     * updateTableIds and runSuspended share.
     */
    constructor(size: Int) {
        kind = 13
        target = MutableStateFlow(IntArray(size))
    }

    private fun ignoreAdError(e: AdError?) {
    }

    private fun ignoreNoAd(e: AdError?) {
    }

    private fun ignorePresent() {
    }

    private fun ignoreTick() {
    }

    /**
     * Converts a profile-installer result code into its name for logging, then passes the code on
     * to the receiver held in target.
     */
    override fun onInstallResult(i1: Int, ex: Serializable?) {
        val msg = when(i1) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with the passed value cast to Throwable; other
        // codes, including 9 and unknown ones, log at debug level, and unmapped codes log an empty
        // message.
        if (i1 == 6 || i1 == 7 || i1 == 8) {
            Log.e("ProfileInstaller", msg, ex as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        // 继续通知应用的状态修改
        (target as ProfileInstallReceiver).setResultCode(i1)
    }

    /**
     * Kind 22 goes to a native holder and kind 23 to an express holder; every other kind treats
     * target as a splash holder.
     */
    override fun onADClicked() {
        when (kind) {
            22 -> (target as NativeAdHolder).notifyOnClickAd()
            23 -> {
                AdLog.log("onADClicked")
                (target as ExpressAdHolder).notifyClick()
            }
            else -> {
                // The splash path only notifies once onADLoaded has created the callback info and
                // a callback has been attached to it.
                AdLog.log("onADClicked")
                val info = (target as SplashAdHolder).info
                if (info != null && info.callback != null) {
                    val sArr = SparseArray<Any?>()
                    BridgeArgs.putEvent(60004, sArr, -99999987, -99999985, Void::class.java)
                    info.callback.apply(sArr)
                }
            }
        }
    }

    /**
     * Kind 1 forwards to the action menu view's builder callback when one is set; other kinds
     * treat target as a window callback holder.
     */
    override fun onMenuChanged(bm: MenuBuilder) {
        when(kind) {
            1 -> {
                val listener = (target as ActionMenuView).mMenuBuilderCallback
                listener?.onMenuChanged(bm)
            }
            else -> {
                val holder = target as WindowCallbackHolder
                val b = holder.decorToolbar.toolbar.isOverflowMenuShowing()
                val mr = holder.windowCallback
                // While the overflow menu is showing, the panel is closed; otherwise the menu
                // opens only if the window callback agrees to prepare the panel.
                if (b) {
                    mr.onPanelClosed(108, bm)
                } else if (mr.onPreparePanel(0, null, bm)) {
                    mr.onMenuOpened(108, bm)
                }
            }
        }
    }

    /**
     * Reads a big-endian short at absolute index i1 and returns -1 when fewer than two bytes
     * remain there.
     */
    fun readShort(i1: Int): Short {
        val buffer = target as ByteBuffer
        // With limit 10, i1 = 8 leaves 2 bytes and reads bytes 8 and 9, while i1 = 9 leaves 1 byte
        // and returns -1.
        return if (buffer.remaining() - i1 >= 2) buffer.getShort(i1) else (-1).toShort()
    }

    /**
     * Kind 24 reports a verified reward to the full-video holder's bridge; other kinds report it
     * through a reward holder and also attach the SDK's extra map.
     */
    override fun onReward(map: Map<String, Any>?) {
        when (kind) {
            24 -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify")
                // Events are sent only when the bridge callback mGMAd exists, carrying a verified
                // flag plus the reward amount and name.
                val c: MediationBaseAdBridge = target as GdtFullVideoAdHolder
                if (c.mGMAd != null) {
                    val sArr2 = SparseArray<Any?>()
                    BridgeArgs.putEvent(1018, sArr2, -99999987, -99999985, Void::class.java)
                    sArr2.put(8017, true)
                    sArr2.put(8018, c.getRewardAmount())
                    sArr2.put(8019, c.getRewardName())
                    c.mGMAd.apply(sArr2)
                }
            }
            else -> {
                // The reward holder callback receives the same reward fields plus the SDK map
                // under key 8020.
                val b = target as RewardAdHolder
                if (b.callback != null) {
                    val sArr = SparseArray<Any?>()
                    BridgeArgs.putEvent(8231, sArr, -99999987, -99999985, Void::class.java)
                    sArr.put(8017, true)
                    sArr.put(8018, b.reward.getRewardAmount())
                    sArr.put(8019, b.reward.getRewardName())
                    sArr.put(8020, map)
                    b.callback.apply(sArr)
                }
            }
        }
    }

    /**
     * Each reward-video event below builds an argument bundle with its own event code and sends it
     * only when the holder's callback is set.
     */
    override fun onADClose() {
        val b = target as RewardAdHolder
        if (b.callback != null) {
            val sArr = SparseArray<Any?>()
            BridgeArgs.putEvent(8116, sArr, -99999987, -99999985, Void::class.java)
            b.callback.apply(sArr)
        }
    }

    override fun onADStatusChanged() {

    }

    override fun onADExpose() {

    }

    /**
     * Returns target itself, cast to ValueHolder.
     */
    override fun apply(): Any? {
        return (target as ValueHolder?)
    }

    override fun onADPresent() {

    }


    override fun onADShow() {
        val bVar2 = target as RewardAdHolder
        if (bVar2.callback != null) {
            val sArr = SparseArray<Any?>()
            BridgeArgs.putEvent(8230, sArr, -99999987, -99999985, Void::class.java)
            bVar2.callback.apply(sArr)
        }
    }


    /**
     * 广告加载成功
     */
    override fun onADLoad() {
        // A successful load with no ad object is reported as failure code 80001.
        val cVar = target as RewardAdHolder
        if (cVar.ad != null) {
            // Under client bidding the SDK eCPM is passed as the price, with -1 mapped to 0.0;
            // under multi-bidding the eCPM level is passed as a tag instead.
            if (cVar.notifier.isClientBidding())
                cVar.setCpm(if (cVar.ad.getECPM() != -1) cVar.ad.getECPM().toDouble() else 0.0)
            else if (cVar.notifier.isMultiBidding())
                cVar.setLevelTag(cVar.ad.getECPMLevel())
            else
                cVar.notifier.isServerBidding()
            // Success is reported after the bidding value has been recorded on the holder.
            cVar.notifier.notifyAdSuccess(cVar, cVar.callback)
        } else {
            cVar.notifier.notifyAdFailed(80001,
                "load成功但广告为空")
        }
    }

    /**
     * Kind 22 goes to the native holder; other kinds notify the express holder's callback.
     */
    override fun onADExposed() {
        when(kind) {
            22 -> (target as NativeAdHolder).notifyOnShowAd()
            else -> {
                AdLog.log("onADExposed")
                val cVar = target as ExpressAdHolder
                if (cVar.callback != null) {
                    val sArr = SparseArray<Any?>()
                    BridgeArgs.putEvent(60009, sArr, -99999987, -99999985, Void::class.java)
                    cVar.callback.apply(sArr)
                }
            }
        }
    }

    /**
     * Only kind 1 handles item selection; every other kind reports the item as not handled.
     */
    override fun onMenuItemSelected(bm: MenuBuilder, menuItem: MenuItem): Boolean {
        when(kind) {
            1 -> {
                val zCallback = (target as ActionMenuView).mOnMenuItemClickListener ?: return false
                val toolbar = (zCallback as ToolbarMenuCallback).target as Toolbar
                val clickListener = toolbar.mOnMenuItemClickListener
                // The toolbar's menu host helper gets the first chance, and only when it declines
                // is the wrapped window callback asked, through the toolbar's click listener.
                val tr = toolbar.mMenuHostHelper.onMenuItemSelected(menuItem) || (if (clickListener != null) {
                    val cVar2 = clickListener as CollapseActionViewCallback
                    val bVar3 =
                        (cVar2.target as WindowCallbackHolder).windowCallback
                    bVar3.wrapped.onMenuItemSelected(0, menuItem)
                } else {
                    false
                }
                        )
                return tr
            }
        }
        return false
    }

    /**
     * A null error is still reported as a failure, using code 80001.
     */
    override fun onError(p0: AdError?) {
        val bVar = target as RewardAdHolder
        if (p0 != null)
            bVar.notifier.notifyAdFailed(p0.errorCode, p0.errorMsg)
        else bVar.notifier.notifyAdFailed(80001, "error is null")
    }

    /**
     * Submits a request to an executor after a model download task finishes, carrying the download
     * result and the session's language code.
     */
    override fun onEvent(sa: LazyTask) {
        val bVar = target as SessionHolder
        // 下载结果
        val j = sa.getResult() as Boolean
        // The request is built with base translation mode and the boolean result of the finished
        // task, which must be a Boolean.
        val eventBuilder = EventBuilder(8)
        val fm = RequestBuilder(23, false)
        fm.translationMode = TranslationMode.BASE_TRANSLATE
        fm.download = j
        eventBuilder.params = ParamHolder(fm)
        val request = RequestBuilder(eventBuilder)
        val status = ModelStatus.REMOTE_MODEL_IS_DOWNLOADED
        val session = bVar.session
        val languageTask = session.languageTask
        // Uses the session's language task result when that task succeeded, otherwise resolves the
        // language from the session's locale source.
        val languageCode = if (languageTask.isSuccessful()) languageTask.getResult() as String?
            else LocaleResolver.instance.languageCode(session.localeSource)
        TaskExecutor.INSTANCE.execute(
            SubmitJob(session, request, status, languageCode, 4, false)
        )
    }

    /**
     * Completes the kind-3 holder's pending task with a null result.
     */
    fun onInstallCompleted() {
        ((target as LazyHolder).task as LazyTask).complete(null)
    }

    /**
     * The write methods below encode one protobuf field each through the CodedWriter in target, in
     * kind-27 instances.
     */
    fun writeFixed64Field(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeFixed64(fieldNumber, value)
    }

    /**
     * The tag is the field number shifted left by three with wire type 0; field 1 set to true
     * writes bytes 0x08 0x01.
     */
    fun writeBoolField(fieldNumber: Int, value: Boolean) {
        (target as CodedWriter).apply {
            writeRawVarint32(fieldNumber shl 3)
            writeRawByte(if (value) 1.toByte() else 0.toByte())
        }
    }

    /**
     * Wire type 2 marks a length-delimited field; field 2 produces the tag byte 0x12 before the
     * byte payload.
     */
    fun writeMessageField(fieldNumber: Int, value: ByteString2) {
        (target as CodedWriter).apply {
            writeRawVarint32(fieldNumber shl 3 or 2)
            writeBytesNoTag(value)
        }
    }

    /**
     * Writes a repeated field unpacked, with one tag and payload per element; an empty list writes
     * nothing.
     */
    fun writeMessageListField(fieldNumber: Int, value: List<*>) {
        value.forEach { l ->
            val bytes = l as ByteString2
            (target as CodedWriter).apply {
                writeRawVarint32(fieldNumber shl 3 or 2)
                writeBytesNoTag(bytes)
            }
        }
    }

    /**
     * The double is written using its raw IEEE 754 bit pattern.
     */
    fun writeDoubleField(fieldNumber: Int, value: Double) {
        (target as CodedWriter).writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    fun writeFixed32Field(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeFixed32(fieldNumber, value)
    }

    fun writeSFixed32Field(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeFixed32(fieldNumber, value)
    }

    fun writeInt64Field(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, value)
    }

    fun writeFloatField(fieldNumber: Int, value: Float) {
        (target as CodedWriter).writeFixed32(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * Wraps the message in start-group and end-group tags, wire types 3 and 4, with no length
     * prefix.
     */
    fun <T> writeGroupField(
        fieldNumber: Int,
        value: T,
        codec: MessageCodec<T>
    ) {
        val message = value as Message
        (target as CodedWriter).apply {
            writeTag(fieldNumber, 3)
            codec.writeTo(value, owner)
            writeTag(fieldNumber, 4)
        }
    }

    /**
     * Enum values are written as their integer numbers.
     */
    fun writeEnumField(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeUInt32(fieldNumber, value)
    }

    fun writeSFixed64Field(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeFixed64(fieldNumber, value)
    }

    /**
     * Writes each map entry as its own length-delimited field of the same number.
     */
    fun writeMapField(
        fieldNumber: Int,
        metadata: DialogBuilder,
        value: FieldMap<*, *>
    ) {
        for (entry in value.entries) {
            (target as CodedWriter).apply {
                writeTag(fieldNumber, 2)
                // The entry size is computed first because the length prefix has to precede the
                // encoded key and value.
                writeRawVarint32(MapEntryCodec.entrySize(metadata, entry.key, entry.value))
                MapEntryCodec.writeEntry(this, metadata, entry.key, entry.value)
            }
        }
    }

    /**
     * Writes the message size before the body, so sizeOf must report exactly the bytes that
     * codec.writeTo later produces.
     */
    fun <T> writeMessageWithLengthField(
        fieldNumber: Int,
        value: T,
        codec: MessageCodec<T>
    ) {
        val message = value as Message
        (target as CodedWriter).apply {
            writeRawVarint32(fieldNumber shl 3 or 2)
            writeRawVarint32(message.sizeOf(codec))
            codec.writeTo(value, owner)
        }
    }

    fun writeSInt32Field(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeUInt32(fieldNumber, (value shl 1) xor (value shr 31))
    }

    /**
     * Click, cache, completion and show events of the reward video are forwarded the same way,
     * each with its own event code.
     */
    override fun onADClick() {
        val c = target as RewardAdHolder
        if (c.callback != null) {
            val complete = SparseArray<Any?>()
            BridgeArgs.putEvent(8115, complete, -99999987, -99999985, Void::class.java)
            c.callback.apply(complete)
        }
    }

    /**
     * Cache notification passes -1 and an empty message together with the holder's callback.
     */
    override fun onVideoCached() {
        val cVar = target as RewardAdHolder
        cVar.notifier.notifyAdCache(cVar.callback, -1, "")
    }

    /**
     * Reports a loaded splash ad to the holder's bridge under event 60000, together with the
     * callback info and the expiry timestamp.
     */
    override fun onADLoaded(l: Long) {
        AdLog.log("onADLoaded expireTimestamp = $l")
        val cVar = target as SplashAdHolder
        if (cVar.ad != null) {
            // The callback info is created once and kept on the holder, so click, exposure and
            // dismiss events can reach its callback later.
            if (cVar.info == null) {
                val splashAd = cVar.splashAd
                val info = SplashCallbackInfo(1)
                info.splashAd = splashAd
                info.holder = cVar
                cVar.info = info
            }
            val complete = SparseArray<Any?>()
            complete.put(-99999987, 60000)
            complete.put(-99999985, null)
            complete.put(50005, cVar.info)
            complete.put(50012, l)
            cVar.ad.apply(complete)
        }
    }

    override fun onVideoComplete() {
        val bVar = target as RewardAdHolder
        if (bVar.callback != null) {
            val sArr = SparseArray<Any?>()
            BridgeArgs.putEvent(8118, sArr, -99999987, -99999985, Void::class.java)
            bVar.callback.apply(sArr)
        }
    }

    /**
     * The SDK error is wrapped before it is sent under event 60001; a null bridge drops the event.
     */
    override fun onNoAD(adError: AdError?) {
        AdLog.log("onNoAD adError = $adError")
        val cVar = target as SplashAdHolder
        if (cVar.ad != null) {
            val complete = SparseArray<Any?>()
            complete.put(-99999987, 60001)
            complete.put(-99999985, null)
            complete.put(50006, AdErrorWrapper(adError))
            cVar.ad.apply(complete)
        }
    }

    /**
     * Exposure and dismissal only reach the splash callback after onADLoaded has created the info
     * and a callback is set on it.
     */
    override fun onADExposure() {
        AdLog.log("onADExposure")
        val info = (target as SplashAdHolder).info
        if (info != null && info.callback != null) {
            val sArr = SparseArray<Any?>()
            BridgeArgs.putEvent(60009, sArr, -99999987, -99999985, Void::class.java)
            info.callback.apply(sArr)
        }
    }

    override fun onADDismissed() {
        AdLog.log("onADDismissed")
        val info = (target as SplashAdHolder).info
        if (info != null && info.callback != null) {
            val sparseArray = SparseArray<Any?>()
            BridgeArgs.putEvent(60013, sparseArray, -99999987, -99999985, Void::class.java)
            info.callback.apply(sparseArray)
        }
    }

    override fun onADTick(l: Long) {

    }

    override fun onADError(adError: AdError?) {

    }

    /**
     * Opens the raw resource as an AssetFileDescriptor, which closeResource later closes; the
     * theme is not used.
     */
    override fun load(resName: Int, p1: Resources.Theme?, p2: Resources): Any {
        return p2.openRawResourceFd(resName)
    }

    /**
     * Keeps only the controllers that have a constraint for the spec, asks each to track the
     * spec's key, drops null results, and combines the rest into one group.
     */
    fun queryTrackedItems(spec: ConstraintSpec): ConstraintGroup {
        val list = ArrayList<ConstraintController>()
        for (t in (target as ArrayList<*>)) {
            if ((t as ConstraintController).hasConstraint(spec)) {
                list.add(t)
            }
        }
        val list2 = list.map {
            it.track(spec.key)
        }.toMutableList()
        return SpecFactory.create(CombinedConstraints(2, list2.filterNotNull().toTypedArray()))
    }

    /**
     * Adds one to the counter of every table index in the set by swapping in a new array.
     */
    fun updateTableIds(tableIds: Set<Int>) {
        // An empty set leaves the flow untouched, so collectors see no new value.
        if (tableIds.isEmpty()) return
        // 对集合中的表计数加一，并发修改时重试
        do {
            // Compare-and-set retries when another thread replaced the array meanwhile; indices
            // outside the array are ignored, so [0,2,5] with {1,2,7} becomes [0,3,6].
            val flow = target as MutableStateFlow<IntArray>
            val current = flow.value
            val updated = IntArray(current.size) { index ->
                if (tableIds.contains(index))
                    current[index] + 1
                else
                    current[index]
            }
        } while (!flow.compareAndSet(current, updated))
    }

    fun writeInt64NoTagField(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, value)
    }

    /**
     * ZigZag-maps the signed value so small magnitudes stay small: 0 becomes 0, -1 becomes 1, 1
     * becomes 2 and -2 becomes 3.
     */
    fun writeSInt32NoTagField(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeInt32(fieldNumber, (value + value) xor (value shr 31));
    }


    /**
     * Applies the 64-bit ZigZag map, using a shift of 63 to spread the sign bit.
     */
    fun writeSInt64Field(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, (value + value) xor (value shr 63));
    }


    fun writeStringListField(
        fieldNumber: Int,
        value: List<*>
    ) {
        value.forEach { l ->
            val s = l as String
            (target as CodedWriter).apply {
                writeRawVarint32(fieldNumber shl 3 or 2)
                writeString(s)
            }
        }
    }

    /**
     * Collecting a state flow never completes, so this only ends by cancellation or an exception
     * from the collector.
     */
    suspend fun runSuspended(sb: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(sb)
    }

    fun writeInt32Field(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeInt32(fieldNumber, value)
    }

    override fun loadTypeface(
        manager: AssetManager,
        str: String
    ): ResourceLoader {
        return TypefaceRequest(manager, str, 0)
    }

    /**
     * Kinds 2, 6 and 16 build loaders over an asset manager, a context or resources; kind 16 also
     * builds an inner Uri-to-InputStream loader, and other kinds use the default loader.
     */
    override fun createFetcher(d: DialogBuilder): ModelLoader {
        return when(kind) {
            2 -> ModelLoaderImpl(target as AssetManager, 0, this)
            6 -> ModelLoaderImpl(target as Context, this)
            16 -> {
                val loader = d.build(Uri::class.java, InputStream::class.java)
                ModelLoaderImpl(target as Resources, loader)
            }
            else -> DefaultModelLoader(this)
        }
    }

    /**
     * Target must be a MultiBridge whose own target is a Context.
     */
    override fun get(): Any {
        val context = (target as MultiBridge).target as Context
        return ConfigHolder(
            context,
            ConfigStateProvider(26),
            LanguageRegistry(0));
    }

    /**
     * Target must be the ContentResolver used to open the URI.
     */
    override fun createUriLoader(uri: Uri): ResourceLoader {
        return ContentUriLoader(target as ContentResolver, uri, 1)
    }

    /**
     * Target must be an Activity; the result comes back through that activity's result callback.
     */
    override fun launch(intent: Intent, requestCode: Int) {
        (target as Activity).startActivityForResult(intent, requestCode)
    }

    override fun onCompressedProfileDetected() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getViewModelClass(): Class<*> {
        return AssetFileDescriptor::class.java
    }

    @Throws(IOException::class)
    override fun closeResource(o: Any?) {
        (o as AssetFileDescriptor).close()
    }

}

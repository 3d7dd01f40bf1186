/*
 * A bound service takes string commands from a client over an AIDL binder, sorts each one by its
 * leading prefix or by an exact match, and posts it as a Message to a Handler on the main looper.
 * That handler does the work on the main thread: screenshot translation through
 * TextSyncTranslator, AI text translation, usage and duration reports, key-value writes, cache
 * clearing, navigation and bringing the app's task to the front. Results go back through
 * resultBack, keyed by the companion constants, to whichever IResultListener getNetData registered
 * last. onCreate records the instance in a static AtomicReference and registers the shared
 * initializer and language-pack manager. onDestroy unregisters them and gives each a new coroutine
 * scope.
 */
package com.fennonor.aidl

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.torvenix.aitranslation.ZgTranslationApplication
import com.torvenix.qingyi.R
import com.market.synctranslate.translation.TranslationResult
import org.json.JSONObject
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicReference
import app.core.ActivityHelper
import app.core.ActivityTracker
import app.core.AiTranslateClient
import app.core.AppConfig
import app.core.AppHolder
import app.core.AppInitializer
import app.core.BridgeRegistry
import app.core.CloudEngine
import app.core.DeviceCheck
import app.core.DurationReportTask
import app.core.ErrorHandler
import app.core.EventKey
import app.core.JsonHolder
import app.core.KvStore2
import app.core.LanguageCodes
import app.core.LanguagePackManager
import app.core.LocalEngine
import app.core.LocaleStrings
import app.core.Navigator
import app.core.RecognizeCallback
import app.core.ReportScope
import app.core.StringFogDecoder
import app.core.TextSyncTranslator
import app.core.ThreadPoolManager
import app.core.TranslationCallback
import app.core.TranslationEngine
import app.core.TranslationService
import app.core.UseReportTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PluginModifierService : Service() {

    /**
     * The listener is replaced by setResultListener on every getNetData call and read by
     * resultBack. While it is null, every answer is dropped. Because only the latest caller's
     * listener is kept, a translation that finishes after another command arrives answers the
     * newer caller.
     */
    private var resultListener: IResultListener? = null
    /**
     * Only onBind hands out this binder, and only for the ACTION intent. Binder calls run on
     * binder threads, so each command is turned into a Message for the main-looper handler instead
     * of touching shared state directly.
     */
    private val mIBinder_CACULATE_ADD: IBinder = object : IMainAppService.Stub() {

        // methodName is compared against a single constant, that branch does nothing, and the
        // method returns null for every input.
        override fun onClickCallback(methodName: String): String? {
            when (methodName) {
                StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                }
            }
            return null
        }

        // The argument is ignored; the call has no effect.
        override fun sendStartSuccess(methodName: String) {
        }

        // The listener is registered first, so any answer the posted message later produces
        // reaches this caller. The prefixes are tried in order and the first match wins. If one
        // prefix begins with another, the earlier branch takes the command. Text that matches no
        // prefix and no exact value in the final table is ignored without any reply.
        override fun getNetData(data: String, resultListener: IResultListener) {
            setResultListener(this@PluginModifierService, resultListener)
            if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                // The separator is compiled as a regex, and dropLastWhile removes trailing empty
                // pieces, so text ending in the separator gains no extra field. Field 0 is the
                // command prefix itself, and the payload starts at index 1.
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // With no field after the prefix the command is dropped. Only the second field is
                // posted, as a String, which is the type the report handler casts msg.obj to.
                if (ss.size <= 1) {
                    return
                }
                val message = Message()
                message.obj = ss[1]
                message.what = NETDATA_STYLE_AND_ALL_REPORT_USE
                handler.sendMessage(message)
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // There must be exactly two fields. The second is posted as a string holding JSON
                // for an EventKey; any extra field causes the whole command to be rejected.
                if (ss.size == 2) {
                    val message = Message()
                    message.obj = ss[1]
                    message.what = NETDATA_STYLE_TD
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + data)
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Four fields are required. The handler only checks that it received an array and
                // stores the current time, so the field values themselves go unread.
                if (ss.size == 4) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_ONLINE_TIME
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + data)
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Four fields are required because the handler reads indices 1, 2 and 3 as the
                // arguments of DurationReportTask.
                if (ss.size == 4) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_HANHUA_DURATION_REPORT
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + data)
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Four or five fields are accepted. The fifth is optional, and the handler
                // substitutes a default constant when it is absent.
                if (ss.size == 4 || ss.size == 5) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_HANHUA_USE_REPORT
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + data)
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Four fields are required. The handler builds a storage key from fields 2 and 1
                // and stores field 3 under it.
                if (ss.size == 4) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_GAME_TASKID_PID
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // There must be exactly two fields; the handler checks the count again and also
                // rejects an empty second field.
                if (ss.size == 2) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_GAME_EXIT_PKG
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // At least two fields are required. Field 1 is the screenshot path, and in this
                // online form field 2 is the optional mode.
                if (ss.size >= 2) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_ONLINE_HANHUA
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Offline form: field 1 is the screenshot path, field 2 an optional force-local
                // flag and field 3 an optional mode.
                if (ss.size >= 2) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_HANHUA
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                val ss = data.split(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Field 1 holds the text sent to AiTranslateClient. The size check guarantees that
                // index 1 exists when the handler reads it.
                if (ss.size >= 2) {
                    val message = Message()
                    message.obj = ss
                    message.what = NETDATA_STYLE_AND_AI_HANHUA
                    handler.sendMessage(message)
                }
            } else if (data.startsWith(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                // No fields are parsed here; any text starting with this prefix clears the
                // translator's state.
                val message = Message()
                message.what = NETDATA_STYLE_AND_CLEANCACHE
                handler.sendMessage(message)
            } else {
                // These commands must equal the constant exactly, so trailing fields or spaces
                // make them miss every entry.
                when (data) {
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        handler.sendEmptyMessage(NETDATA_STYLE_AND_GET_ONLINE_TIME)
                    }
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        handler.sendEmptyMessage(NETDATA_STYLE_CANBACKGROUNDSTART)
                    }
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        handler.sendEmptyMessage(NETDATA_STYLE_GETBMAPPMSG)
                    }
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        handler.sendEmptyMessage(NETDATA_STYLE_GAME_FINISH)
                    }
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        handler.sendEmptyMessage(NETDATA_STYLE_AND_GET_SCORE_TIME)
                    }
                    StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) -> {
                        Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                        handler.sendEmptyMessage(NETDATA_STYLE_ADV_LOAD)
                    }
                }
            }
        }
    }

    /**
     * Because the handler is bound to the main looper, commands arriving on different binder
     * threads change translator and store state one at a time, in the order they were posted.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The Boolean from isAppOnForeground is discarded; the call is made for its side
                // effect of moving the app's tasks to the front. The flag is written false only if
                // its key already exists, so an absent key is never created.
                NETDATA_STYLE_GAME_FINISH -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    Log.i(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    isAppOnForeground(this@PluginModifierService)
                    if (KvStore2.contains(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                        val key = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                        KvStore2.put(false, key)
                    }
                }
                NETDATA_STYLE_CANBACKGROUNDSTART -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                }
                NETDATA_STYLE_GETBMAPPMSG -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                }
                // A blank id returns at once. Any Throwable from Gson, including malformed JSON,
                // becomes null, which skips navigation instead of crashing the main thread.
                NETDATA_STYLE_TD -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + msg.obj)
                    val tdId = msg.obj!!.toString()
                    if (tdId.isBlank()) return   // 空白串直接忽略

                    val jumpKey = try {
                        JsonHolder.gson.fromJson(tdId, EventKey::class.java)
                    } catch (t: Throwable) {
                        null
                    }
                    if (jumpKey != null) Navigator.navigate(this@PluginModifierService, jumpKey)
                }
                // The ad is shown over whichever activity ActivityTracker reports as current; when
                // there is none, the request is only logged.
                NETDATA_STYLE_ADV_LOAD -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    val currentActivity2 = ActivityTracker.getInstance().getCurrentActivity()
                    if (currentActivity2 != null) {
                        ActivityHelper.show(currentActivity2)
                    } else {
                        Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    }
                }
                // The offline form passes typeB false. Any object that is not an array is ignored.
                NETDATA_STYLE_AND_HANHUA -> {
                    val obj = msg.obj
                    if (obj is Array<*>) {
                        handleTranslationMessage(obj as Array<String>, false)
                    }
                }
                // The first lambda handles failure and replies under KEY_AI_FAILED with a fixed
                // message. The second handles success and forwards the translated text under
                // KEY_AI.
                NETDATA_STYLE_AND_AI_HANHUA -> {
                    val obj = msg.obj
                    if (obj is Array<*>) {
                        val value = obj[1] as String
                        AiTranslateClient.translate(value, {
                            Log.e(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                            resultBack(KEY_AI_FAILED, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                        }, { result: String ->
                            Log.d(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + result)
                            resultBack(KEY_AI, result)
                        })
                    }
                }
                // The fields reach the task in the order 2, 1, 3. For fields [p, a, b, c],
                // DurationReportTask receives (b, a, c, null).
                NETDATA_STYLE_AND_HANHUA_DURATION_REPORT -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    val key = msg.obj
                    if (key !is Array<*>) return
                    val split = key as Array<String>
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    // The report runs in ReportScope's coroutine scope, so the handler returns
                    // without waiting for it.
                    ReportScope.scope.launch(block = DurationReportTask(split[2], split[1], split[3], null))
                }
                NETDATA_STYLE_AND_HANHUA_USE_REPORT -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    val key2 = msg.obj
                    if (key2 !is Array<*>) return
                    val split = key2 as Array<String>
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    // A five-field command supplies the fourth task argument from field 4. A
                    // four-field command falls back to the constant below.
                    val key3: String = if (split.size >= 5) {
                        split[4]
                    } else {
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    }
                    ReportScope.scope.launch(block = UseReportTask(split[2], split[1], split[3], key3, null))
                }
                // The translator's cache, queue and history are all cleared. The confirmation is
                // logged only when an owner with an OCR service exists.
                NETDATA_STYLE_AND_CLEANCACHE -> {
                    val textSyncTranslator = TextSyncTranslator.getInstance()
                    textSyncTranslator.cache.clear()
                    textSyncTranslator.queue.clear()
                    textSyncTranslator.history.clear()
                    val owner = textSyncTranslator.owner
                    if (owner != null && owner.ocrService != null) {
                        val cleared = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
                        Log.d(ThreadPoolManager.TAG, cleared)
                    }
                }
                NETDATA_STYLE_AND_ONLINE_HANHUA -> {
                    val obj = msg.obj
                    if (obj is Array<*>) {
                        handleTranslationMessage(obj as Array<String>, true)
                    }
                }
                // The current epoch time in milliseconds is stored under a fixed key.
                // GET_ONLINE_TIME later reads this key back as a string.
                NETDATA_STYLE_AND_ONLINE_TIME -> {
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    val key = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    KvStore2.put(System.currentTimeMillis(), key)
                    if (msg.obj is Array<*>) {
                        Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                    }
                }
                // The stored time is sent to the caller under a fixed result key.
                NETDATA_STYLE_AND_GET_ONLINE_TIME -> {
                    val key = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    resultBack(key, KvStore2.getString(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())))
                }
                // Example: for fields [p, "A", "B", "C"] the key is "BA" and the stored value is
                // "C". obj[1] is joined as text after the cast of obj[2].
                NETDATA_STYLE_GAME_TASKID_PID -> {
                    val obj = msg.obj
                    if (obj is Array<*>) {
                        val key = obj[2] as String + obj[1]
                        KvStore2.put(obj[3], key)
                    }
                }
                NETDATA_STYLE_AND_GAME_EXIT_PKG -> {
                    val key2 = msg.obj
                    if (key2 !is Array<*>) return
                    val split = key2 as Array<String>
                    // These checks repeat the ones in getNetData, so the handler stays correct if
                    // a message with a different shape is posted.
                    if (split.size != 2) return
                    if (TextUtils.isEmpty(split[1])) return
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + split[1])
                }
                // At least three fields are required; fields 1 and 2 are logged with a separator
                // between them.
                NETDATA_STYLE_AND_ALL_MOD_ADD -> {
                    val key2 = msg.obj
                    if (key2 !is Array<*>) return
                    val split = key2 as Array<String>
                    if (split.size < 3) return
                    Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + split[1] + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + split[2])
                }
                // The payload is parsed only to check that it is valid JSON. The parsed object is
                // discarded, and a parse failure is logged rather than thrown.
                NETDATA_STYLE_AND_ALL_REPORT_USE -> {
                    if (msg.obj == null) return
                    val strArr2 = msg.obj as String
                    try {
                        JSONObject(strArr2)
                    } catch (e: Exception) {
                        Log.w(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + e)
                    }
                }
            }
        }
    }

    /**
     * The method chooses a local or cloud engine, syncs the saved languages, switches the engine
     * if the mode changed, loads the screenshot from params[1], then either reports an error or
     * starts OCR. Every result reaches the client through the callback and resultBack. Fewer than
     * two params returns without any reply.
     */
    private fun handleTranslationMessage(params: Array<String>, typeB: Boolean) {
        if (params.size < 2) return
        val screenshotPath = params[1]

        val context = applicationContext
        // 无可用网络，或调用方在第三个参数要求时，使用本地引擎
        val useLocal = context?.let {
            val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network, or a null context (the trailing ?: true), forces local
            // mode.
            val n = cm.activeNetwork ?: return@let true
            val c = cm.getNetworkCapabilities(n)
            // Only Wi-Fi, cellular or Ethernet transports count as network. A network with none of
            // them, or with null capabilities, makes hasNetwork false.
            val hasNetwork = c != null && (
                    c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
            // Only the offline form honours the flag, and toBoolean treats only "true", in any
            // case, as true. Example: with Wi-Fi up, typeB false and params[2]="TRUE", forceLocal
            // is true, so useLocal is true.
            val forceLocal = !typeB && params.size >= 3 && params[2].toBoolean()
            !(hasNetwork && !forceLocal)
        } ?: true

        // The online form registers the initializer again on every request, not only in onCreate.
        if (typeB) AppInitializer.register(this)

        // The saved language pair is pushed to the translator on every request, whatever the
        // engine mode.
        syncTranslatorLanguages()

        // 本地/云端模式变化时切换翻译引擎
        val translator = TextSyncTranslator.getInstance()
        // The engine is only examined when the mode flips. Repeated requests in the same mode
        // leave the current engine as it is.
        if (translator.localMode != useLocal) {
            translator.localMode = useLocal
            val bridge = translator.listener
            if (bridge != null) {
                val config = AppConfig.getInstance()
                // A configured override wins. Otherwise a supported device gets SECONDARY and any
                // other device gets PRIMARY.
                bridge.mode = if (config.engineOverridden) {
                    config.engineType
                } else if (DeviceCheck.isSupported()) {
                    LanguageCodes.SECONDARY
                } else {
                    LanguageCodes.PRIMARY
                }
                val current = bridge.engine
                val isLocalEngine = current is LocalEngine
                // Stale means the local-mode bridge holds a LocalEngine that is not the instance
                // localEngine() returns now, so it is replaced even though its type already
                // matches.
                val engineStale = useLocal && isLocalEngine && current !== bridge.localEngine()
                val bridgeTag = TranslationService.logTag
                // With no engine yet, the new one is attached directly and there is nothing to
                // release.
                if (current == null) {
                    val engine: TranslationEngine = if (useLocal) bridge.localEngine() else CloudEngine.INSTANCE
                    bridge.engine = engine
                    engine.attach(bridge)
                    // A local engine is given the bridge's language pair only when both source and
                    // target are set.
                    if (useLocal) {
                        val source = bridge.sourceLanguage
                        if (source != null) {
                            val target = bridge.targetLanguage
                            if (target != null) {
                                bridge.setLanguages(source, target)
                            }
                        }
                    }
                    Log.d(
                        bridgeTag,
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) +
                                (if (useLocal) StringFogDecoder.stringFog.decrypt(byteArrayOf(-74, 89, -36, 117, 120, 64), byteArrayOf())
                                else StringFogDecoder.stringFog.decrypt(byteArrayOf(52, 76, 8, 52, -3, -62), byteArrayOf()))
                    )
                } else if (isLocalEngine != useLocal || engineStale) {
                    // The old engine is released before the new one attaches, so the bridge never
                    // holds two attached engines at once.
                    current.release()
                    val engine: TranslationEngine = if (useLocal) bridge.localEngine() else CloudEngine.INSTANCE
                    bridge.engine = engine
                    engine.attach(bridge)
                    if (useLocal) {
                        val source = bridge.sourceLanguage
                        if (source != null) {
                            val target = bridge.targetLanguage
                            if (target != null) {
                                bridge.setLanguages(source, target)
                            }
                        }
                    }
                    Log.d(
                        bridgeTag,
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) +
                                (if (useLocal) StringFogDecoder.stringFog.decrypt(byteArrayOf(-90, -80, -28, 19, -49, 73), byteArrayOf())
                                else StringFogDecoder.stringFog.decrypt(byteArrayOf(88, -5, -13, 115, -16, 56), byteArrayOf()))
                    )
                }
            }
            // The mode switch is logged even when the translator has no listener bridge.
            val switchLog = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) +
                    (if (useLocal) StringFogDecoder.stringFog.decrypt(byteArrayOf(-44, -92, 82, -70, 111, -110), byteArrayOf())
                    else StringFogDecoder.stringFog.decrypt(byteArrayOf(7, 94, 60, -52, 10, -4), byteArrayOf()))
            Log.d(TextSyncTranslator.logTag, switchLog)
        }

        // The mode sits at a different position in each form: index 2 for online, and index 3 for
        // offline, where index 2 is the force-local flag.
        val modeIndex = if (typeB) 2 else 3
        if (params.size > modeIndex) {
            val mode = params[modeIndex]
            if (StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) == mode) {
                val owner = TextSyncTranslator.getInstance().owner
            }
        }

        val textSyncTranslator = TextSyncTranslator.getInstance()
        // The callback routes each outcome to the client. Errors go through onError's filter,
        // successes are sent as JSON, and progress is discarded.
        val callback = object : TranslationCallback {
            override fun onError(errorMsg: String?) {
                // A null error message is treated as text that matches none of the markers.
                val message = errorMsg ?: ""
                // Messages matching neither of the first two markers get a failure reply with an
                // empty JSON list "[]" unless the third marker appears. Messages matching either
                // of the first two markers get only a toast and no reply.
                if (!message.contains(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())) &&
                    !message.contains(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                ) {
                    if (!message.contains(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))) {
                        val key = KEY_TRANSLATION_FAILED
                        val list = ArrayList<Any>()
                        resultBack(key, JsonHolder.gson.toJson(list))
                    }
                } else {
                    Toast.makeText(
                        ZgTranslationApplication.instance,
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // The results list is serialized with Gson and sent under KEY_TRANSLATION.
            override fun onSuccess(results: List<TranslationResult>) {
                Log.e(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
                resultBack(KEY_TRANSLATION, JsonHolder.gson.toJson(results))
            }

            override fun onProgress(status: String) {}
        }
        // The request's start time is taken before the screenshot is read and is passed to
        // RecognizeCallback.
        val currentTimeMillis = System.currentTimeMillis()
        Log.w(
            TextSyncTranslator.logTag,
            StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) + textSyncTranslator.initialized +
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()) + textSyncTranslator.translating +
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        )
        var bitmap: Bitmap?
        try {
            // The whole file is read into a buffer sized by available(). Any exception, such as a
            // missing path, leaves bitmap null.
            val stream = FileInputStream(screenshotPath)
            val available = stream.available()
            val bytes = ByteArray(available)
            stream.read(bytes)
            stream.close()
            // decodeByteArray returns null for bytes it cannot decode, which leads to the
            // screenshot-failed error below.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, available)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        }
        // The checks run in order: not initialized, then busy, then no bitmap. Only the first one
        // that applies reports, and each error path returns without starting OCR.
        if (!textSyncTranslator.initialized) {
            callback.onError(
                LocaleStrings.getLocalizedString(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    R.string.sync_translate_error_system_not_initialized
                )
            )
        } else if (textSyncTranslator.translating) {
            callback.onError(
                LocaleStrings.getLocalizedString(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    R.string.sync_translate_error_translating
                )
            )
            // The busy flag is cleared after the error is reported. A request that arrives while
            // busy is refused, and the one after it can start.
            textSyncTranslator.translating = false
        } else if (bitmap == null) {
            callback.onError(
                LocaleStrings.getLocalizedString(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    R.string.sync_translate_error_screenshot_failed
                )
            )
        } else {
            // The flag is set before recognize starts, so a request arriving meanwhile takes the
            // busy branch.
            textSyncTranslator.translating = true
            callback.onProgress(
                LocaleStrings.getLocalizedString(
                    StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    R.string.sync_translate_progress_recognizing
                )
            )
            // RecognizeCallback receives the translator, the start time, the callback and the
            // bitmap.
            textSyncTranslator.owner.recognize(
                bitmap,
                RecognizeCallback(textSyncTranslator, currentTimeMillis, callback, bitmap)
            )
        }
    }

    /**
     * With no listener the result is silently dropped. A RemoteException, thrown for example when
     * the client process has died, is printed and not rethrown, so the handler keeps running.
     */
    private fun resultBack(resultKey: String, result: String) {
        if (resultListener == null) {
            return
        }
        try {
            resultListener!!.netDataCallBack(resultKey, result)
        } catch (a: RemoteException) {
            a.printStackTrace()
        }
    }

    // 将保存的翻译语言设置同步给 TextSyncTranslator
    private fun syncTranslatorLanguages() {
        // A missing or empty current-app value falls back to this service's package name, so
        // per-app settings are read for the host itself.
        val curr = KvStore2.getString(AppConfig.KEY_CURRENT_APP)

        val app = if (curr.isNullOrEmpty()) {
            this.packageName
        } else {
            curr
        }

        // Each language key is the base key, a separator and the app name, so every app keeps its
        // own pair.
        var src = KvStore2.getString(AppConfig.KEY_SOURCE_LANGUAGE + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + app)
        var tgt = KvStore2.getString(AppConfig.KEY_TARGET_LANGUAGE + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + app)

        // Languages missing from the store are replaced by default constants before being applied
        // to the translator.
        if (src.isNullOrEmpty()) src = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
        if (tgt.isNullOrEmpty()) tgt = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
        TextSyncTranslator.getInstance().setLanguagePair(src, tgt)
    }

    /**
     * Only an intent whose action equals ACTION gets the binder. A null or different action
     * returns null, and that bind gets no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (intent.action == null) {
            return null
        }
        if (intent.action == ACTION) {
            return mIBinder_CACULATE_ADD
        }
        return null
    }

    override fun onCreate() {
        // 登记实例
        pService.set(this)
        // The instance is recorded in pService before super.onCreate, so get() can return it as
        // soon as initialization begins.
        AppInitializer.register(this)
        LanguagePackManager.INSTANCE.initialize(this)

        super.onCreate()
    }

    /**
     * The bridge registration is cleared only if it still points at this initializer, so a bridge
     * registered by someone else is left untouched.
     */
    override fun onDestroy() {
        // 注销桥接并重建协程作用域
        val initializer = AppInitializer
        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        if (BridgeRegistry.bridge === initializer) {
            BridgeRegistry.bridge = null
            val tag = BridgeRegistry.TAG
            val process = BridgeRegistry.currentProcessName()
            Log.i(tag, "unregister bridge=$initializer process=$process")
        }
        // A cancelled scope cannot start new coroutines, so each cancelled scope is replaced with
        // a new SupervisorJob plus ErrorHandler for later users.
        AppInitializer.scope.cancel()
        val job = SupervisorJob()
        val errorHandler = ErrorHandler.INSTANCE
        AppInitializer.scope = CoroutineScope(job + errorHandler)
        AppInitializer.appContext = null

        val languagePackManager = LanguagePackManager.INSTANCE
        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
        // AppHolder is cleared only while it still holds the language-pack manager.
        if (AppHolder.instance === languagePackManager) {
            AppHolder.instance = null
        }
        LanguagePackManager.appContext = null
        LanguagePackManager.scope.cancel()
        LanguagePackManager.scope = CoroutineScope(SupervisorJob() + errorHandler)

        super.onDestroy()
    }

    /**
     * Unbinding is only logged; the superclass result is returned.
     */
    override fun onUnbind(intent: Intent): Boolean {
        Log.w(TAG, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
        return super.onUnbind(intent)
    }

    /**
     * The method returns true when a running process has this package's name, even if no task was
     * moved. For that process it walks up to 100 running tasks and moves to the front each task
     * whose base activity belongs to this package and whose class name lacks a fixed marker.
     */
    @SuppressLint("WrongConstant")
    fun isAppOnForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(
            StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
        ) as ActivityManager
        val packageName = context.packageName
        Log.i(TAG, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + packageName)
        // A null process list returns false straight away.
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses == null) {
            Log.i(TAG, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()))
            return false
        }
        for (next in runningAppProcesses) {
            Log.i(TAG, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next.processName + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next.importance + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next.pid + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next.uid)
            if (next.processName == packageName) {
                for (next2 in activityManager.getRunningTasks(100)) {
                    if (next2 != null && next2.baseActivity != null && context.packageName != null &&
                        context.packageName == next2.baseActivity!!.packageName &&
                        (next2.baseActivity == null || !next2.baseActivity!!.className
                            .contains(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())))
                    ) {
                        Log.i(TAG, StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next2.id + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next2.baseActivity + StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()) + next2.baseActivity!!.packageName)
                        activityManager.moveTaskToFront(next2.id, 1)
                    }
                }
                // The method returns on the first process that matches, so later entries in the
                // list are never examined.
                return true
            }
        }
        return false
    }

    /**
     * The reward notice is sent under KEY_REWARD_ADDED with an empty payload to the current
     * listener. Other code can reach it through get().
     */
    fun notifyTranslationRewardAdAdded() {
        resultBack(KEY_REWARD_ADDED, "")
    }

    companion object {
        private val TAG = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        /** The action a guest binds with (HostServiceClient), and the keys of the answers to it. */
        @JvmField
        val ACTION = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        /**
         * The result keys are passed as the first argument of netDataCallBack so the client can
         * tell the answers apart.
         */
        @JvmField
        val KEY_AI = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        @JvmField
        val KEY_AI_FAILED = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        @JvmField
        val KEY_TRANSLATION = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        @JvmField
        val KEY_TRANSLATION_FAILED = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        @JvmField
        val KEY_REWARD_ADDED = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())

        /**
         * These codes are the Message.what values shared by getNetData and the handler; each needs
         * only to be distinct from the others.
         */
        private const val NETDATA_STYLE_TD = 111

        private const val NETDATA_STYLE_GAME_FINISH = 112

        private const val NETDATA_STYLE_CANBACKGROUNDSTART = 120

        private const val NETDATA_STYLE_GETBMAPPMSG = 121

        private const val NETDATA_STYLE_AND_ALL_REPORT_USE = 151

        private const val NETDATA_STYLE_AND_ALL_MOD_ADD = 152

        private const val NETDATA_STYLE_AND_HANHUA_USE_REPORT = 165

        private const val NETDATA_STYLE_AND_ONLINE_TIME = 131

        private const val NETDATA_STYLE_AND_ONLINE_HANHUA = 166

        private const val NETDATA_STYLE_AND_GET_ONLINE_TIME = 132

        private const val NETDATA_STYLE_GAME_TASKID_PID = 139

        private const val NETDATA_STYLE_AND_GET_SCORE_TIME = 138

        private const val NETDATA_STYLE_AND_GAME_EXIT_PKG = 140

        private const val NETDATA_STYLE_AND_ALL_CONFIG = 150

        private const val NETDATA_STYLE_ADV_LOAD = 160

        private const val NETDATA_STYLE_AND_HANHUA = 161

        private const val NETDATA_STYLE_AND_AI_HANHUA = 162

        private const val NETDATA_STYLE_AND_HANHUA_DURATION_REPORT = 163

        private const val NETDATA_STYLE_AND_CLEANCACHE = 164

        /**
         * The AtomicReference lets get() on any thread see the instance that onCreate stored most
         * recently.
         */
        private val pService = AtomicReference<PluginModifierService?>()

        @JvmStatic
        fun get(): PluginModifierService? = pService.get()

        /**
         * The method is static, takes the service explicitly, and overwrites any listener
         * registered earlier.
         */
        @JvmStatic
        fun setResultListener(
            pluginModifierService: PluginModifierService,
            iResultListener: IResultListener?
        ) {
            pluginModifierService.resultListener = iResultListener
        }

    }
}

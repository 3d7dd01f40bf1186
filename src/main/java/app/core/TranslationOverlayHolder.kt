/*
 * Holds three untyped slots that each method casts to the type it expects, so a method works only
 * on an instance whose slots hold matching types. attempt posts an installation-creation request,
 * parses the JSON reply into tokens stored on the client, and always logs its timer. The Context
 * and TypedArray pair from obtain backs the resource getters until recycle. Other methods reuse or
 * create scoped models by key, post lifecycle dispatches at the queue front, and build translator
 * log events.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.torvenix.qingyi.R
import com.market.synctranslate.translation.TranslationResult

class TranslationOverlayHolder : Attempt, Transformer, ValueProvider {
    /**
     * A cast in any method throws ClassCastException if the slot holds another type; logLoad
     * reuses first and second for an elapsed time and an error code.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(store: ModelStore, factory: ModelFactory, extras: CreationData) {
        first = store
        second = factory
        third = extras
    }

    /**
     * Leaves third null; getFont fills it on first use.
     */
    constructor(context: Context, attributes: TypedArray) {
        first = context
        second = attributes
    }

    constructor()

    /**
     * Returns true only when the reply parsed and every token field was read; each handled failure
     * records an RpcError on the local timer and on the parent timer's listener, then returns
     * false.
     */
    override fun attempt(): Boolean {
        val client = first as InstallationRestClient
        val keyOptions = client.apiKeyOptions
        val url = TextJoin.join(StringBuilder(), client.baseUrl, "/projects/000000000000/installations")
        // Headers are a flat list of alternating names and values, each validated before it is
        // added.
        val headerValues = ArrayList<String>(20)
        val apiKey = keyOptions.apiKey as String
        HeaderChecks.checkName("x-goog-api-key")
        HeaderChecks.checkValue(apiKey, "x-goog-api-key")
        headerValues.add("x-goog-api-key")
        headerValues.add(TextUtil.trim(apiKey).toString())
        val headers = HeaderList(headerValues.toTypedArray())
        val installationId = second as InstallationId
        val body = TextJoin.join(
            StringBuilder(""), installationId.value,
            "', appId: '1:000000000000:android:0000000000000000000000', authVersion: 'FIS_v2', sdkVersion: 'o:a:mlkit:1.0.0'}"
        )
        // Taken before the request, so token expiry counts from send time rather than from when
        // the reply arrived.
        val start = System.currentTimeMillis()
        val timer = RequestTimer()
        timer.start()
        val parentTimer = third as RequestTimer
        val errorListener = parentTimer.errorListener
        val response = client.post(headers, url, body, parentTimer, timer)
        timer.stop()
        val eventLogger = client.eventLogger
        // The finally block logs the installation event with the timer even for a null reply or a
        // rethrown exception.
        try {
            if (response == null) return false
            val json: JsonMap
            try {
                json = JsonReaderUtil.parse(response).asObject()
            } catch (e: RuntimeException) {
                // Only these three parse failures are handled; any other RuntimeException
                // propagates after the finally logging.
                if (e !is IllegalStateException && e !is NullPointerException && e !is JsonFormatException) throw e
                Log.e("MLKitFbInstsRestClient",
                    "Error parsing JSON object returned from <" + url + ">:\n" + response, e)
                timer.setError(RpcError.RPC_RETURNED_MALFORMED_RESULT)
                errorListener.onError(RpcError.RPC_RETURNED_MALFORMED_RESULT)
                return false
            }
            try {
                val name = json.get("name").asString()
                val fid = InstallationId(json.get("").asString())
                val refreshToken = json.get("refreshToken").asString()
                val authToken = json.members.get("authToken") as JsonMap
                val token = authToken.get("token").asString()
                val expiresIn = authToken.get("expiresIn").asString()
                // Seconds become milliseconds added to start, so a value of 3600 with start 1,000
                // gives 3,601,000; a NumberFormatException is not among the caught types and
                // propagates.
                val expiry = java.lang.Long.parseLong(expiresIn.replaceFirst(Regex(""), "")) * 1000L + start
                Log.i("MLKitFbInstsRestClient", "installation name: $name")
                Log.d("MLKitFbInstsRestClient", "" + fid.value)
                Log.d("MLKitFbInstsRestClient", "refresh_token: <redacted>")
                Log.d("MLKitFbInstsRestClient", "auth token: <redacted>")
                Log.d("MLKitFbInstsRestClient", "auth token expires in: $expiresIn")
                Log.d("MLKitFbInstsRestClient", "auth token expiry: $expiry")
                client.installation = InstallationTokens(fid, refreshToken, token, expiry)
                return true
            } catch (e: RuntimeException) {
                if (e !is IllegalStateException && e !is NullPointerException && e !is ClassCastException) throw e
                Log.e("MLKitFbInstsRestClient",
                    "Error traversing JSON object returned from url <" + url + "" + response
                        + "\nparsed json:\n" + json.toString(), e)
                timer.setError(RpcError.RPC_RETURNED_INVALID_RESULT)
                errorListener.onError(RpcError.RPC_RETURNED_INVALID_RESULT)
                return false
            }
        } finally {
            eventLogger.log(EventType.INSTALLATION_ID_FIS_CREATE_INSTALLATION, timer)
        }
    }

    /**
     * Looks up second in the source's registry and attaches third to the result; the task argument
     * is not read.
     */
    override fun transform(task: LazyTask): Any? = (first as ModelSource)
        .registry
        .lookup(second as ModelSpec, true)
        .attach(third as ModelHandler)

    /**
     * Prefers ColorStateLoader for a referenced resource; if the attribute is absent, holds no
     * resource id, or the loader returns null, it falls back to the TypedArray's own lookup.
     */
    fun getColorStateList(id: Int): ColorStateList? {
        val tt = second as TypedArray
        if (tt.hasValue(id)) {
            val resId = tt.getResourceId(id, Resources.ID_NULL)
            if (resId != Resources.ID_NULL) {
                ColorStateLoader.load(first as Context, resId)?.let { return it }
            }
        }
        return tt.getColorStateList(id)
    }

    /**
     * Unlike getColorStateList, a null from ResourceDrawables is returned as is, without falling
     * back to the TypedArray.
     */
    fun getDrawable(id: Int): Drawable? {
        val tt = second as TypedArray
        if (tt.hasValue(id)) {
            val resId = tt.getResourceId(id, Resources.ID_NULL)
            if (resId != Resources.ID_NULL) {
                return ResourceDrawables.load(first as Context, resId)
            }
        }
        return tt.getDrawable(id)
    }

    /**
     * Returns null rather than falling back when the attribute is absent or not a resource
     * reference; lookups through the shared manager are serialized by locking on it.
     */
    fun getDrawableIfKnown(i: Int): Drawable? {
        val tt = second as TypedArray
        if (!tt.hasValue(i)) return null
        val resId = tt.getResourceId(i, Resources.ID_NULL)
        if (resId == Resources.ID_NULL) return null
        val manager = DrawableManager.get()
        val ctx = first as Context
        return synchronized(manager) {
            manager.resourceManager.getDrawable(ctx, resId, true)
        }
    }

    /**
     * No hasValue check: an attribute without a resource id yields null. One TypedValue is created
     * lazily in third and reused by later calls; a restricted context yields null without loading.
     */
    fun getFont(i: Int, style: Int, fontCallback: FontLoadCallback?): Typeface? {
        val tt = second as TypedArray
        val resId = tt.getResourceId(i, Resources.ID_NULL)
        if (resId == Resources.ID_NULL) return null
        
        if (third == null) {
            third = TypedValue()
        }
        val tv = third as TypedValue
        val ctx = first as Context
        
        return if (!ctx.isRestricted) FontResources.loadFont(ctx, resId, tv, style, fontCallback, true, false) else null
    }

    /**
     * Each call builds a new runtime from fixed clocks and fresh values from the three providers.
     */
    override fun get() = EventRuntime(
        EventClock(26),
        UptimeClock(0),
        (first as ViewModelDelegate).get() as MarkerInterface,
        (second as UploadWorkerProvider).get() as UploadWorker,
        (third as DialogBuilder).get() as WorkSetup
    )

    fun create(encoding: PayloadEncoding, transformer: PayloadTransformer): EventTransport {
        val supported = first as Set<*>
        if (!supported.contains(encoding)) {
            throw IllegalArgumentException(String.format(
                "%s is not supported byt this factory. Supported encodings are: %s.", encoding, supported
            ))
        }
        return EventTransport(second as EventContext, encoding, transformer, third as EventRuntime)
    }

    /**
     * Returns the stored model when it is an instance of modelClass, re-attaching saved state if
     * the factory restores state and has a registry. Otherwise a new model is stored under key,
     * and any replaced entry is cleared.
     */
    fun getViewModel(modelClass: ModelType, key: String): ScopedModel {
        val store = first as ModelStore
        val models = store.models
        val previous = models.get(key) as ScopedModel?
        val factory = second as ModelFactory
        if (modelClass.isInstance(previous)) {
            if (factory is StateRestoringFactory) {
                val registry = factory.stateRegistry
                if (registry != null) {
                    StateHandleAttacher.attachIfNeeded(previous!!, factory.lifecycle!!, registry)
                }
            }
            return previous!!
        }
        val extras = MutableExtras(third as CreationData).apply { values.put(AppConfig.MODEL_KEY, key) }
        // Tries the extras-aware method first, then the Java-class overload with extras, then the
        // plain one, each only when the previous throws AbstractMethodError.
        val viewModel = try {
            factory.createForType(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.createWithExtras(TypeMapping.javaClassOf(modelClass), extras)
            } catch (e2: AbstractMethodError) {
                factory.createPlain(TypeMapping.javaClassOf(modelClass))
            }
        }
        val replaced = models.put(key, viewModel) as ScopedModel?
        if (replaced != null) {
            replaced.clear()
        }
        return viewModel
    }

    /**
     * At most one pending task is kept in third: the previous one runs synchronously before the
     * new one is created, stored and posted to the front of the handler queue.
     */
    fun postDispatch(event: LifecycleEvent) {
        val pending = third as DispatchTask?
        if (pending != null) {
            pending.run()
        }
        val token = DispatchTask(first as LifecycleTracker, event)
        third = token
        (second as Handler).postAtFrontOfQueue(token)
    }

    /**
     * Recycles the TypedArray from obtain; the resource getters must not be called afterwards.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * Wraps details in an outer builder of the thick SDK variant and sends it from a background
     * executor. The version comes from the logger's task if it succeeded, otherwise from a lookup
     * by library name, so logging never waits on the task.
     */
    fun logEvent(details: LogEventBuilder, eventType: EventType) {
        val wrapper = LogEventBuilder(8)
        wrapper.packaging = SdkVariant.TYPE_THICK
        wrapper.payload = NestedEvent(details)
        val event = LogEvent(wrapper)
        val logger = first as TranslatorLogger
        val versionTask = logger.versionTask
        val version = if (versionTask.isSuccessful()) versionTask.getResult() as String
            else VersionLookup.shared.resolve(logger.libraryName)
        BackgroundExecutor.INSTANCE.execute(LogTask(logger, event, eventType, version, 4, false))
    }

    /**
     * Attaches the options in third, which may be null, to the details before logging.
     */
    fun logWithDetails(details: EventDetails, eventType: EventType) {
        val builder = LogEventBuilder(9)
        builder.options = third as TranslatorOptionsInfo?
        builder.details = details
        logEvent(builder, eventType)
    }

    /**
     * startTime must come from the elapsedRealtime clock. The mask leaves non-negative values
     * unchanged, so 250 stays 250. Any error is reported as UNKNOWN_ERROR, and a CodedException
     * cause also supplies its code as payload.
     */
    fun logLoad(startTime: Long, error: Exception?) {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        PerfCounters.forName("translate-load").record(elapsed)
        val stats = TranslationOverlayHolder()
        stats.first = elapsed and 0x7fffffffffffffffL
        if (error != null) {
            stats.second = LoadErrorCode.UNKNOWN_ERROR
        }
        val loadStats = LoadStats(stats)
        val builder = LogEventBuilder(9)
        builder.options = third as TranslatorOptionsInfo?
        builder.loadStats = loadStats
        if (error != null && error.cause is CodedException) {
            builder.payload = (error.cause as CodedException).code
        }
        logEvent(builder, EventType.ON_DEVICE_TRANSLATOR_LOAD)
    }

    companion object {
        @JvmField
        var sFallbackInstance: TranslationOverlayHolder? = null

        /**
         * Returns a holder over freshly obtained styled attributes with no default style resource;
         * call recycle when done.
         */
        @JvmStatic
        fun obtain(ctx: Context, attrs: AttributeSet?, values: IntArray, defStyleAttr: Int): TranslationOverlayHolder {
            return TranslationOverlayHolder(ctx, ctx.obtainStyledAttributes(attrs, values, defStyleAttr, 0))
        }
    }
}

/*
 * Packs many unrelated callback and helper roles into one class. The int kind picks the role, and
 * target holds the object that role works on, set by whichever constructor ran. Each interface
 * method casts target to the type its own role expects, so it works only on an instance built for
 * that role; any other pairing fails with a ClassCastException. The roles cover content and
 * thumbnail queries, digest keys, key-value maps, HTTP and result continuations, locks, fragment
 * results, stream-to-file copying, and banner and native ad event forwarding. Only toString and
 * onADClicked branch on kind themselves.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.widget.BaseAdapter;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public class MultiAdapter implements ThumbnailQuery, ContentBuilder, InstanceFactory, ConnectionReportCallback, Lockable, HttpCallback, ResultCallback2, CacheKeyUpdater, Converter, ViewModelFactory, DataEncoder, FailureListener, TaskCallback, UnifiedBannerADListener, NativeADMediaListener, NativeADEventListener,
        GDTAppDialogClickListener {
    public static volatile MultiAdapter instance;
    public static volatile Object sharedLock;
    public static MultiAdapter cachedInstance;
    public static final String[] projection;
    static {
        // Single-column projection used by queryThumbnail, so returned rows carry only the _data
        // column.
        projection = new String[]{"_data"};
    }
    /**
     * Role selector, fixed at construction; read by toString (16) and by onADClicked (26 versus
     * every other kind).
     */
    public final int kind;
    /**
     * Role object that every method casts to its own expected type; it is never checked against
     * kind before the cast.
     */
    public Object target;

    /**
     * Wraps an existing object for a role the caller names; nothing is checked here, so a
     * mismatched kind and target fails only when a role method casts.
     */
    public MultiAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target for the kinds listed below; every other kind leaves target null, so
     * role methods on such an instance fail.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                target = new ConnectionPool(LoggerHolder.instance, timeUnit);
                return;
            }
            case 7: {
                target = new LinkedHashMap();
                return;
            }
            case 9: {
                target = new ArrayDeque();
                return;
            }
            case 21: {
                target = new Object();
                new Handler(Looper.getMainLooper(), new PopupCallback(1, this));
                return;
            }
            case 25: {
                // Kind 25: exactly four bytes, room for one int, reused by updateDigest on every
                // call.
                target = ByteBuffer.allocate(4);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Kind 24: keeps the table's type list, rewritten only when bit 1 of flags is set; getItem
     * reads from the kept list.
     */
    public MultiAdapter(TypeTable typeTable) {
        this.kind = 24;
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Iterable types = typeTable.types;
        // Example: with five types and firstNullable 3, indices 0 to 2 are kept as they are and 3
        // and 4 are rebuilt; a list shorter than firstNullable passes through unchanged.
        if ((typeTable.flags & 1) == 1) {
            int first = typeTable.firstNullable;
            Intrinsics.checkNotNullExpressionValue(types, "typeTable.typeList");
            ArrayList result = new ArrayList(CollectionSizeUtils.sizeOrDefault(types));
            int index = 0;
            for (Object item : types) {
                int nextIndex = index + 1;
                // index goes negative only after int overflow past Integer.MAX_VALUE items, which
                // ends iteration with an exception.
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                TypeProto type = (TypeProto) item;
                // Types from the first nullable index on are rebuilt as nullable
                if (index >= first) {
                    type.getClass();
                    TypeProtoBuilder builder = TypeProto.builderOf(type);
                    builder.flags |= 2;
                    builder.nullable = true;
                    type = builder.build();
                    // A rebuilt type that is not fully initialized aborts the whole constructor,
                    // so no partial list is ever stored.
                    if (!type.isInitialized())
                        throw new UninitializedProtoException(10);
                }
                result.add(type);
                index = nextIndex;
            }
            types = result;
        }
        Intrinsics.checkNotNullExpressionValue(types, "run {\n        val origin\u2026 else originalTypes\n    }");
        target = types;
    }

    public MultiAdapter(NamedThreadFactory threadFactory) {
        this.kind = 23;
        // Kind 23: no core threads, no practical upper bound and a SynchronousQueue, so every
        // submitted task goes straight to an idle thread or to a new one; threads idle for 60
        // seconds exit, leaving none while unused.
        target = new ThreadPoolExecutor(0, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public MultiAdapter(Lock lock) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(lock, "lock");
        target = lock;
    }

    public MultiAdapter(ClipData clipData, int source) {
        this.kind = 6;
        // Kind 6: target is the ContentInfo builder that setExtras, setFlags, setLinkUri and
        // buildContent all work on.
        target = AndroidCompat.createContentInfoBuilder(clipData, source);
    }

    public MultiAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 13;
        // Kind 13: the builder type depends on the running API level, with 25 and up taking the
        // first branch.
        if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoApi25 builder = new ContentInfoApi25(uri, clipDescription, uri2);
            target = builder;
        } else {
            DownloadFailureCallback builder = new DownloadFailureCallback(uri, clipDescription, uri2, 17);
            target = builder;
        }
    }

    @Override
    public ViewModelFactory visitAnnotation(ClassIdentifier nc, SymbolName newVo) {
        return null;
    }

    @Override
    public void onConnectionReport(Metadata result) {
        // status becomes 1 only for statusCode 0; every nonzero code is treated as a failure.
        int status = result.statusCode == 0 ? 1 : 0;
        com.google.android.gms.common.internal.a_2 client = (GmsServiceClient) target;
        if (status != 0) {
            // The success path hands the client's own field y to f and stops, so the failure
            // listener is never told.
            client.f(null, client.y);
            return;
        }
        FailedListenerHolder listenerHolder = client.q;
        // With no failure listener registered, the failed result is dropped silently.
        if (listenerHolder == null) {
            return;
        }
        ((ConnectionFailedListener) listenerHolder.listener).onConnectionFailed(result);
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public void visitClassLiteral(SymbolName name, ClassLiteral classLiteral) {
    }

    @Override
    public void visitValue(SymbolName name, Object value) {
    }

    @Override
    public RecordStore visitArray(SymbolName name) {
        // Only an array named b gets a collector bound to this instance; every other name returns
        // null.
        return "b".equals(name.asString()) ? new StringArrayCollector(this, 2) : null;
    }

    /**
     * Kind 7: copies every entry into the LinkedHashMap target, keeping insertion order and
     * overwriting existing keys. Entries are handled one at a time, so if a value has an
     * unsupported type, the entries already put stay in the map and the rest are skipped.
     */
    public void putValues(HashMap values) {
        Intrinsics.checkNotNullParameter(values, "values");
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            Object wrappedValue = entry.getValue();
            Intrinsics.checkNotNullParameter(key, "key");
            Map map = (LinkedHashMap) target;

            // A null value is stored as null rather than rejected.
            if (wrappedValue == null) {
                wrappedValue = null;
            } else {
                Class<?> clazz = wrappedValue.getClass();
                KClassFactory factory = ImplLoader.instance;
                KClassRef type = factory.classOf(clazz);
                // Supported types are stored as they are; primitive arrays are boxed
                if (type.equals(factory.classOf(Boolean.TYPE)) || type.equals(factory.classOf(Byte.TYPE)) || type.equals(factory.classOf(Integer.TYPE)) || type.equals(factory.classOf(Long.TYPE)) || type.equals(factory.classOf(Float.TYPE)) || type.equals(factory.classOf(Double.TYPE)) || type.equals(factory.classOf(String.class)) || type.equals(factory.classOf(Boolean[].class)) || type.equals(factory.classOf(Byte[].class)) ||
                        type.equals(factory.classOf(Integer[].class)) || type.equals(factory.classOf(Long[].class)) || type.equals(factory.classOf(Float[].class)) || type.equals(factory.classOf(Double[].class))  || type.equals(factory.classOf(String[].class))) {
                } else if (type.equals(factory.classOf(boolean[].class))) {
                    String tag = DataTags.TAG;
                    // Example: boolean[]{true, false} becomes Boolean[]{true, false}; the other
                    // primitive array branches below box their elements the same way.
                    Object[] bufferBoxed = new Boolean[((boolean[]) wrappedValue).length];
                    int index = 0;
                    while (index < bufferBoxed.length) {
                        bufferBoxed[index] = ((boolean[]) wrappedValue)[index];
                        index++;
                    }
                    wrappedValue = bufferBoxed;
                } else if (type.equals(factory.classOf(byte[].class))) {
                    String tag = DataTags.TAG;
                    Object[] bufferBoxed = new Byte[((byte[]) wrappedValue).length];
                    int index = 0;
                    while (index < bufferBoxed.length) {
                        bufferBoxed[index] = ((byte[]) wrappedValue)[index];
                        index++;
                    }
                    wrappedValue = bufferBoxed;
                } else if (type.equals(factory.classOf(int[].class))) {
                    String tag = DataTags.TAG;
                    Object[] bufferBoxed = new Integer[((int[]) wrappedValue).length];
                    int index = 0;
                    while (index < bufferBoxed.length) {
                        bufferBoxed[index] = ((int[]) wrappedValue)[index];
                        index++;
                    }
                    wrappedValue = bufferBoxed;
                } else if (type.equals(factory.classOf(long[].class))) {
                    String tag = DataTags.TAG;
                    Object[] bufferBoxed = new Long[((long[]) wrappedValue).length];
                    int index = 0;
                    while (index < bufferBoxed.length) {
                        bufferBoxed[index] = ((long[]) wrappedValue)[index];
                        index++;
                    }
                    wrappedValue = bufferBoxed;
                } else if (type.equals(factory.classOf(float[].class))) {
                    String tag = DataTags.TAG;
                    Object[] bufferBoxed = new Float[((float[]) wrappedValue).length];
                    int index = 0;
                    while (index < bufferBoxed.length) {
                        bufferBoxed[index] = ((float[]) wrappedValue)[index];
                        index++;
                    }
                    wrappedValue = bufferBoxed;
                } else if (type.equals(factory.classOf(double[].class))) {
                    String tag = DataTags.TAG;
                    Object[] bufferBoxed = new Double[((double[]) wrappedValue).length];
                    for (int i = 0; i < bufferBoxed.length; i++) {
                        bufferBoxed[i] = ((double[]) wrappedValue)[i];
                    }
                    wrappedValue = bufferBoxed;
                } else {
                    // Any class not matched above aborts the call, with the key and its type in
                    // the message.
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + type);
                }
            }
            map.put(key, wrappedValue);
        }
    }

    @Override
    public void updateDigest(byte[] bytes, Object data, MessageDigest digest) {
        Integer integer = (Integer) data;
        if (integer != null) {
            digest.update(bytes);
            ByteBuffer intBuffer = (ByteBuffer) target;
            // The four-byte buffer is shared by every caller of this instance, so filling and
            // reading it is done under its monitor.
            synchronized (intBuffer) {
                ((Buffer) intBuffer).position(0);
                // The position is reset first, or the second putInt on the four-byte buffer would
                // overflow. Example: 258 adds the bytes 0, 0, 1, 2 in ByteBuffer's default
                // big-endian order.
                digest.update(intBuffer.putInt(integer).array());
            }
        }
    }

    @Override
    public Object createInstance() {
        TypedHolder holder = (TypedHolder) target;
        return new CompositeEntry((EntrySource) holder.primary, (DownloadFailureCallback) holder.secondary);
    }

    @Override
    public void onCallResponse(HttpCall call, HttpResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        ((ContinuationBase) target).resumeWith(response);
    }

    @Override
    public void onCallFailure(HttpCall call, Throwable error) {
        Intrinsics.checkNotNullParameter(call, "call");
        FailureResult failure = ResultUtils.createFailure(error);
        ((ContinuationBase) target).resumeWith(failure);
    }

    @Override
    public void lock() {
        ((Lock) target).lock();
    }

    @Override
    public void unlock() {
        ((Lock) target).unlock();
    }

    @Override
    public void onButtonClick(int i) {
        GdtInitializer initializer = (GdtInitializer) target;
        MediationInitConfig initConfig = initializer.initConfig;
        if (initConfig != null && initConfig.getInitCallback() != null) {
            SparseArray<Object> array = new SparseArray<>();
            AppHelpers.putIntAndClass(8212, array, -99999987, -99999985, Void.class);
            array.put(8095, i);
            initializer.initConfig.getInitCallback().apply(array);
        }
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        Uri uri2 = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = MultiAdapter.projection;
        return ((ContentResolver) target).query(uri2, projection, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public void setExtras(Bundle bundle) {
        AndroidCompat.setExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public void setFlags(int i) {
        AndroidCompat.setFlags((ContentInfo.Builder) target, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        AndroidCompat.setLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public ContentPayload buildContent() {
        // Builds from the builder's current state, so setter calls made after this do not change a
        // payload already returned.
        return new ContentPayload(new TaggedAdapter(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void deliverIntentSenderResult(Object data) {
        ActivityResultData result = (ActivityResultData) data;
        androidx.fragment.app.t fragmentManager = (androidx.fragment.app.t) target;
        LaunchedRequest request = (LaunchedRequest) fragmentManager.C.pollFirst();
        // An empty queue means no launch is pending; the result is logged and dropped.
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        androidx.fragment.app.x_2 fragmentStore = fragmentManager.c;
        String who = request.who;

        androidx.fragment.app.l fragment = fragmentStore.c(who);
        // The request has already been removed from the queue at this point, so a result for a
        // fragment that no longer exists is lost.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(request.requestCode, result.resultCode, result.resultData);
    }

    public TypeProto getItem(int index) {
        return (TypeProto) ((List) target).get(index);
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream stream = (InputStream) data;
        ByteArrayPool pool = (ByteArrayPool) target;
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, success or failure; the input stream
            // is left open for the caller.
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public String toString() {
        // Kind 16 keeps its text in target; every other kind uses Object's default.
        switch (kind) {
            case 16:
                return (String) target;
            default:
                return super.toString();
        }
    }

    @Override
    public void onADReceive() {
        i31Log();
    }

    /**
     * Banner loaded: wraps the current banner view in a new holder on the loader, then reports
     * success with that holder to the load callback. If the view is null, the loader's previous
     * bannerAd, possibly null, is sent instead; with no load callback nothing happens.
     */
    private void i31Log() {
        AdLog.log("onADReceive");
        BannerAdLoader loader = (BannerAdLoader) target;
        if (loader.loadCallback != null) {
            UnifiedBannerView bannerView = loader.bannerView;
            if (bannerView != null) {
                BannerAdHolder holder = new BannerAdHolder(0);
                holder.view = bannerView;
                loader.bannerAd = holder;
            }
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 60008);
            array.put(-99999985, null);
            array.put(50005, loader.bannerAd);
            loader.loadCallback.apply(array);
        }
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADExposure() {
        // Exposure, close, leave-application and click events each send their own event code
        // through the banner holder's event callback; an event that comes before a holder exists,
        // or when it has no callback, is dropped.
        AdLog.log("onADExposure ");

        BannerAdHolder d = ((BannerAdLoader) target).bannerAd;
        if (d != null && (d).eventCallback != null) {
            SparseArray<Object> array = new SparseArray<>();

            AppHelpers.putIntAndClass(60009, array, -99999987, -99999985, Void.class);

            (d).eventCallback.apply(array);
        }
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClosed ");

        BannerAdHolder d = ((BannerAdLoader) target).bannerAd;
        if (d != null && (d).eventCallback != null) {
            SparseArray<Object> array = new SparseArray<>();

            AppHelpers.putIntAndClass(60006, array, -99999987, -99999985, Void.class);

            (d).eventCallback.apply(array);
        }
    }

    @Override
    public void onADLeftApplication() {
        AdLog.log("onADLeftApplication ");

        BannerAdHolder d = ((BannerAdLoader) target).bannerAd;
        if (d != null && (d).eventCallback != null) {
            SparseArray<Object> array = new SparseArray<>();

            AppHelpers.putIntAndClass(60012, array, -99999987, -99999985, Void.class);

            (d).eventCallback.apply(array);
        }
    }

    @Override
    public void onNoAD(AdError adError) {

        // No fill: the error goes to the loader's failure path, never to an event callback.
        AdLog.log("onNoAD adError = " + adError);

        BannerAdLoader.notifyLoadFailed((BannerAdLoader) target, adError);
    }

    @Override
    public void onADExposed() {

        // Native ad exposure goes to the bridge's callback with code 1008; the default branch of
        // onADClicked sends 1009 the same way.
        MediationBaseAdBridge bridge = (NativeAdBridge) target;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            AppHelpers.putIntAndClass(1008, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADClicked() {
        // Kind 26 is the banner loader role; every other kind treats target as the native ad
        // bridge.
        switch (kind) {
            case 26: {
                AdLog.log("onADClicked ");
                BannerAdHolder d = ((BannerAdLoader) target).bannerAd;
                if (d != null && d.eventCallback != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AppHelpers.putIntAndClass(60004, array, -99999987, -99999985, Void.class);
                    d.eventCallback.apply(array);
                }
                return;
            }
            default: {
                MediationBaseAdBridge bridge = (NativeAdBridge) target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AppHelpers.putIntAndClass(1009, array, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onVideoClicked() {
        ((AdDataWrapper) target).notifyOnClickAd();
    }

    @Override
    public void onVideoCompleted() {
        ((AdDataWrapper) target).notifyOnVideoComplete();
    }

    @Override
    public void onVideoError(AdError adError) {
        MediationNativeAd nativeAd = (AdDataWrapper) target;
        // A null error still reaches the listener, with code 80004 and a fixed message.
        if (adError != null) {
            nativeAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
            return;
        }
        nativeAd.notifyOnVideoError(80004, "error is null");
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPause() {
        ((AdDataWrapper) target).notifyOnVideoPause();
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
        ((AdDataWrapper) target).notifyOnVideoResume();
    }

    @Override
    public void onVideoStart() {
        ((AdDataWrapper) target).notifyOnVideoStart();
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public Object convert(Object o) {
        // Runs the wrapped converter and wraps its result, so a null conversion becomes an empty
        // Optional rather than null.
        RequestBody body = (RequestBody) o;
        return Optional.ofNullable(((Converter) target).convert(body));
    }

    @Override
    public void visitEnum(SymbolName newVo, ClassIdentifier nc, SymbolName vo) {
    }

    // onFailure (a gms Task failure resuming the waiting continuation) moved to ContinuationFailureListener
}

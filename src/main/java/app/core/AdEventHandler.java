/*
 * Multiplexes many unrelated callback and helper interfaces onto one object. Each instance pairs
 * an integer kind with a single delegate, and each interface method casts the delegate to the type
 * it needs and forwards to it. Only the methods that match the delegate's actual type can be used
 * on a given instance; any other call fails with ClassCastException. Where one callback has
 * several meanings, as with the video listener methods, kind picks the branch. The constructors
 * set kind and delegate once and nothing here reassigns them, so each instance keeps one role for
 * its whole life.
 */
package app.core;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStore;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AdEventHandler implements ModelLoaderProvider, TypefaceLoader, MenuHoverListener, ByteReader, InstanceProvider, BoundsCallback, ResultCallback2, TransactionWork, HttpCallback, ValueSource, ViewModelProviderSource, ActivityLauncher, UriFetcherFactory, ResourceAction, NativeADMediaListener, NativeADUnifiedListener, UnifiedInterstitialMediaListener {
    /**
     * Guards the lazy creation of instance in getInstance.
     */
    public static final Object LOCK = new Object();
    public final int kind;
    public final Object delegate;
    /**
     * Shared instance on its own handler thread; written only while holding LOCK in getInstance.
     */
    public static AdEventHandler instance;

    /**
     * General constructor: the caller supplies a delegate that matches the kind, and nothing
     * checks that the two agree.
     */
    public AdEventHandler(final int kind, final Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 0 instance whose delegate is a LooperHandler bound to the given looper; getInstance
     * uses this constructor with a background looper.
     */
    public AdEventHandler(final Looper looper) {
        this.kind = 0;
        final LooperHandler handler = new LooperHandler(looper);
        Looper.getMainLooper();
        this.delegate = handler;
    }

    /**
     * Kind 8 wraps the TextView in a TextViewHelper as the delegate.
     */
    public AdEventHandler(final TextView view) {
        this.kind = 8;
        this.delegate = new TextViewHelper(view);
    }

    /**
     * Builds a default delegate for kinds that need no outside object: kind 14 gets a
     * Throttle(500L), 16 a MessageSink, 29 a TargetContainer, and any other kind an empty HashSet.
     */
    public AdEventHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.delegate = new Throttle(500L);
                return;
            case 16:
                this.delegate = new MessageSink(0);
                return;
            case 29:
                this.delegate = new TargetContainer();
                return;
            default:
                this.delegate = new HashSet<>();
        }
    }

    /** Lazily creates the shared instance backed by a dedicated handler thread. */
    public static AdEventHandler getInstance() {
        AdEventHandler current;
        synchronized (LOCK) {
            if (instance == null) {
                final HandlerThread thread = new HandlerThread("MLHandler", 9);
                // The thread must be started before getLooper, because HandlerThread.getLooper
                // returns null for a thread that is not alive and otherwise waits until the looper
                // is ready.
                thread.start();
                final Looper looper = thread.getLooper();
                instance = new AdEventHandler(looper);
            }
            current = instance;
        }
        return current;
    }

    @Override
    public ResourceLoader createLoader(final LoaderRegistry registry) {
        // Kind 18 loads from a Resources delegate and kind 2 from an AssetManager delegate; every
        // other kind gets a UriResourceLoader that is handed this object itself.
        switch (this.kind) {
            default: {
                return new UriResourceLoader(this);
            }
            case 18: {
                final ResourceOpener opener = ResourceOpener.INSTANCE;
                return new ResourceModelLoader((Resources) this.delegate, opener);
            }
            case 2: {
                return new ResourceModelLoader((AssetManager) this.delegate, 0, this);
            }
        }
    }

    @Override
    public int getChildCount() {
        return ((RecyclerView.LayoutManager) this.delegate).E();
    }

    @Override
    public int getParentEnd() {
        final RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        return layoutManager.n - layoutManager.F();
    }

    @Override
    public View getChildAt(final int index) {
        return ((RecyclerView.LayoutManager) this.delegate).u(index);
    }

    /**
     * Removes only the messages posted with menuBuilder as token, which is the token
     * postDelayedSelection uses, so hover actions for other menus stay queued.
     */
    @Override
    public void cancelCallbacks(final MenuBuilder menuBuilder, final MenuItemImpl menuItemImpl) {
        ((CascadingMenu) this.delegate).handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Resolves a runtime Java class to a descriptor recursively. A nested class first resolves its
     * declaring class, then looks up its simple name in that class's inner-class scope; a
     * top-level class is looked up by simple name in the first package found for its parent
     * FqName. Any missing step, or a classifier that is not a ClassDescriptor, gives null.
     * Example: for Outer.Inner the method recurses once for Outer, which takes the package branch.
     */
    public ClassDescriptor resolveClassDescriptor(final JavaClassWrapper javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        final FqName fqName = javaClass.getFqName();
        final Class klass = javaClass.klass;
        final Class<?> declaringClass = klass.getDeclaringClass();
        JavaClassWrapper outerClass;
        if (declaringClass != null) {
            outerClass = new JavaClassWrapper(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            final ClassDescriptor outerDescriptor = this.resolveClassDescriptor(outerClass);
            LazyJavaClassMemberScope memberScope;
            if (outerDescriptor != null) {
                memberScope = outerDescriptor.getInnerClassScope();
            } else {
                memberScope = null;
            }
            ClassifierDescriptorWithTypeParameters classifier;
            if (memberScope != null) {
                classifier = memberScope.getContributedClassifier(Name.identifier(klass.getSimpleName()), LookupSource.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
            return null;
        }
        else {
            final FqName parent = fqName.parent();
            Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
            final JavaPackage javaPackage = (JavaPackage) CollectionUtils.firstOrNull(((PackageProvider) this.delegate).getPackages(parent));
            if (javaPackage != null) {
                final JavaClassScope classScope = javaPackage.components.classScope;
                // Calling getClass fails fast with NullPointerException if the package has no
                // class scope.
                classScope.getClass();
                return classScope.findClass(Name.identifier(klass.getSimpleName()), javaClass);
            }
            return null;
        }
    }

    /**
     * Synchronizing on this means two callers of this method never enter the MessageSink delegate
     * (kind 16) at the same time.
     */
    public void enqueueEvent(final int n, final IntentRecord intentRecord) {
        synchronized (this) {
            ((MessageSink) this.delegate).enqueue(n, intentRecord);
        }
    }

    /**
     * Looks up the token by (account, tokenType) and returns it only while the current time is
     * strictly before expiresAt; for example, with expiresAt 1000 it is returned at 999 and null
     * is returned at 1000.
     */
    public CachedToken getCachedAuthToken(final Account account, final String tokenType) {
        final AccountKey accountKey = new AccountKey(account, tokenType);
        final TargetContainer targetContainer = (TargetContainer) this.delegate;
        final CachedToken cachedToken = (CachedToken) targetContainer.get(accountKey);
        final long currentTimeMillis = System.currentTimeMillis();
        if (cachedToken != null && currentTimeMillis < cachedToken.expiresAt) {
            return cachedToken;
        }
        // An expired entry flushes any pending RemovalBatch keyed by the account type and the
        // stale token string; the caller still gets null, the same as for a missing entry.
        if (cachedToken != null) {
            final Pair pair = new Pair<>(account.type, cachedToken.token);
            final RemovalBatch removalBatch = (RemovalBatch) targetContainer.pendingBatches.get(pair);
            if (removalBatch != null) {
                removalBatch.flush();
            }
        }
        return null;
    }

    /**
     * Left edge including decoration: subtracts the decor inset and the left margin from getLeft.
     * For example, left 50, inset 4 and margin 6 give 40. The getClass call on the delegate only
     * requires it to be non-null.
     */
    @Override
    public int getLeftOffset(final View view) {
        final ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.delegate).getClass();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    /**
     * Builds a new EventStore on every call; only the SchemaHelper comes from the AppSession
     * delegate, and the other parts are new fixed instances.
     */
    @Override
    public Object get() {
        final SettingsState settingsState = new SettingsState(26);
        final LanguageRegistry languageRegistry = new LanguageRegistry(0);
        final StoreConfig config = StoreConfig.DEFAULT;
        return new EventStore(settingsState, languageRegistry, config, (SchemaHelper) ((AppSession) this.delegate).get());
    }

    /**
     * Forwards straight to the LauncherHost delegate with the same request code.
     */
    @Override
    public void launch(final Intent intent, final int n) {
        ((LauncherHost) this.delegate).startActivityForResult(intent, n);
    }

    /** Converts the granted-permission map into arrays and forwards them to the requesting fragment. */
    @Override
    public void onResult(final Object result) {
        final Map map = (Map) result;
        final String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        final ArrayList grants = new ArrayList<>(map.values());
        final int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // true becomes 0 (PackageManager.PERMISSION_GRANTED) and false becomes -1
            // (PERMISSION_DENIED), in the iteration order of values().
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        final FragmentManager fragmentManager = (FragmentManager) this.delegate;
        // Pending requests are answered first in, first out; when none is waiting, pollFirst gives
        // null and the result is only logged.
        final LaunchRequest request = (LaunchRequest) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            final FragmentStore store = fragmentManager.c;
            final String who = request.who;
            final Fragment fragment = store.c(who);
            // The target fragment is found by its who key; if it no longer exists, the result is
            // dropped with a warning.
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Ignores kind and delegate; the fetcher is built from the arguments alone.
     */
    @Override
    public ResourceFetcher loadTypeface(final AssetManager assetManager, final String s) {
        return new AssetFetcher(assetManager, s, 1);
    }

    /**
     * Pairs the URI with the ContentResolver delegate.
     */
    @Override
    public ResourceFetcher buildFetcher(final Uri uri) {
        return new UriFetcher(1, uri, (ContentResolver) this.delegate);
    }

    /**
     * Reschedules every transport context that still has at least one stored event.
     */
    @Override
    public Object loadTransportContexts() {
        final RescheduleTask task = (RescheduleTask) this.delegate;
        final SQLiteDatabase db = ((EventStore) task.store).getDatabase();
        db.beginTransaction();
        List list;
        try {
            // The join with events keeps only contexts that some event references, and distinct
            // reduces a context with several events to one row.
            list = (List) EventStore.readCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SettingsState.CONTEXT_MAPPER);
            db.setTransactionSuccessful();
        }
        finally {
            // endTransaction in finally commits only if setTransactionSuccessful ran, so a failed
            // read rolls back and its exception propagates before anything is scheduled.
            db.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so the database is not held in a
        // transaction during scheduler calls; the method always returns null.
        for (final TransportTarget target : (Iterable<TransportTarget>) list) {
            task.scheduler.schedule(target, 1, false);
        }
        return null;
    }

    @Override
    public void onADLoaded(final List list) {
        // Reports success only for the first non-null ad and then returns. A non-empty list of
        // nulls produces no callback at all, while a null or empty list reports failure code
        // 80001.
        final GdtNativeLoader loader = (GdtNativeLoader) this.delegate;
        if (list != null && list.size() > 0) {
            for (final NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                if (data != null) {
                    loader.adapter.notifyAdSuccess(new GdtNativeAd(loader, data, loader.context, loader.slot), loader.slot);
                    return;
                }
            }
        }
        else {
            loader.adapter.notifyAdFailed(80001, "load list is empty");
        }
    }

    @Override
    public void onNoAD(final AdError adError) {
        // Forwards the SDK's error code and message; a null error is reported as code 80001 with a
        // fixed message.
        final GdtNativeLoader loader = (GdtNativeLoader) this.delegate;
        if (adError != null) {
            loader.adapter.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        }
        else {
            loader.adapter.notifyAdFailed(80001, "error is null");
        }
    }

    @Override
    public void onVideoClicked() {
        // Kind 25 forwards the click to GdtMediaAd; every other kind treats the delegate as a
        // NativeVideoAd.
        switch (this.kind) {
            case 25:
                ((GdtMediaAd) this.delegate).notifyOnClickAd();
                return;
            default:
                LoadAd.log("onVideoCompleted");
                ((NativeVideoAd) this.delegate).notifyClick();
                return;
        }
    }

    @Override
    public void onVideoComplete() {
        LoadAd.log("onVideoComplete");
        // Needs an InterstitialVideoAd delegate. Nothing is sent if no callback is set; otherwise
        // the callback gets a SparseArray carrying event code 60005, built the same way as the
        // other video events.
        final InterstitialVideoAd videoAd = (InterstitialVideoAd) this.delegate;
        if (videoAd.callback != null) {
            final SparseArray sparseArray = new SparseArray<>();
            AppHelpers.putIntAndClass(60005, sparseArray, -99999987, -99999985, Void.class);
            videoAd.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoCompleted() {
        // Kind 25 forwards to GdtMediaAd; the other kinds send event 60005 to the NativeVideoAd
        // callback, if one is set.
        switch (this.kind) {
            case 25:
                ((GdtMediaAd) this.delegate).notifyOnVideoComplete();
                return;
            default: {
                LoadAd.log("onVideoCompleted");
                final NativeVideoAd videoAd = (NativeVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    AppHelpers.putIntAndClass(60005, sparseArray, -99999987, -99999985, Void.class);
                    videoAd.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onVideoError(final AdError adError) {
        // Kind 25 forwards the error code and message and uses 80004 for a null error. Kind 27
        // (InterstitialVideoAd) and the default (NativeVideoAd) send event 60010 with the error
        // wrapped in AdErrorInfo under key 50006, passing adError through unchanged even when it
        // is null.
        switch (this.kind) {
            case 25: {
                final MediationNativeAd mediaAd = (GdtMediaAd) this.delegate;
                if (adError != null) {
                    mediaAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                }
                else {
                    mediaAd.notifyOnVideoError(80004, "error is null");
                }
                return;
            }
            case 27: {
                LoadAd.log("onVideoError adError = " + adError);
                final InterstitialVideoAd videoAd = (InterstitialVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60010);
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new AdErrorInfo(adError));
                    videoAd.callback.apply(sparseArray);
                }
                return;
            }
            default: {
                LoadAd.log("onVideoError adError = " + adError);
                final NativeVideoAd videoAd = (NativeVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60010);
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new AdErrorInfo(adError));
                    videoAd.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * This and the other empty video callbacks ignore the event for every kind.
     */
    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(final int n) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPause() {
        // Kind 25 forwards the pause, kind 27 sends nothing, and the other kinds send event 60019
        // to the NativeVideoAd callback.
        switch (this.kind) {
            case 25:
                ((GdtMediaAd) this.delegate).notifyOnVideoPause();
                return;
            case 27:
                break;
            default: {
                LoadAd.log("onVideoPause");
                final NativeVideoAd videoAd = (NativeVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    AppHelpers.putIntAndClass(60019, sparseArray, -99999987, -99999985, Void.class);
                    videoAd.callback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoReady(final long n) {
    }

    @Override
    public void onVideoResume() {
        // Kind 25 forwards the resume; every other kind, since there is no case for 27, sends
        // event 60020 to a NativeVideoAd callback.
        switch (this.kind) {
            case 25:
                ((GdtMediaAd) this.delegate).notifyOnVideoResume();
                return;
            default: {
                LoadAd.log("onVideoResume");
                final NativeVideoAd videoAd = (NativeVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    AppHelpers.putIntAndClass(60020, sparseArray, -99999987, -99999985, Void.class);
                    videoAd.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onVideoStart() {
        // Same pattern as onVideoPause: kind 25 forwards, kind 27 sends nothing, and the other
        // kinds send event 60018.
        switch (this.kind) {
            case 25:
                ((GdtMediaAd) this.delegate).notifyOnVideoStart();
                return;
            case 27:
                break;
            default: {
                LoadAd.log("onVideoStart");
                final NativeVideoAd videoAd = (NativeVideoAd) this.delegate;
                if (videoAd.callback != null) {
                    final SparseArray sparseArray = new SparseArray<>();
                    AppHelpers.putIntAndClass(60018, sparseArray, -99999987, -99999985, Void.class);
                    videoAd.callback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * Mirror of getLeftOffset: adds the decor inset and the right margin to getRight. For example,
     * right 200, inset 4 and margin 6 give 210.
     */
    @Override
    public int getRightOffset(final View view) {
        final ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.delegate).getClass();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    /**
     * Returns the delegate whatever the property, so the instance works as a fixed value holder.
     */
    @Override
    public Object getValue(final PropertyInfo property) {
        return this.delegate;
    }

    /**
     * Reads up to n bytes into array, looping because one InputStream.read may return fewer bytes
     * than asked for. The returned count is below n only at end of stream. EndOfStreamException is
     * thrown only when the stream was already exhausted and nothing was read. Example: n = 10 with
     * 4 bytes left returns 4, and the next call throws; n = 0 returns 0 without reading.
     */
    @Override
    public int readFully(final int n, final byte[] array) throws IOException {
        int i = 0;
        int read = 0;
        while (i < n) {
            read = ((InputStream) this.delegate).read(array, i, n - i);
            if (read == -1) {
                break;
            }
            i += read;
        }
        if (i == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return i;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so bytes 0x12 then 0x34 give 0x1234
        // (4660). If either byte hits end of stream, an exception is thrown.
        return this.readByte() << 8 | this.readByte();
    }

    /**
     * Runs callable on BackgroundExecutor and returns the TaskSource's task at once; the caller
     * sees the outcome only through that task.
     */
    public static Task saveDocumentToPath(final Callable callable) {
        final TaskSource source = new TaskSource();
        final TaskRunnable runnable = new TaskRunnable(callable, source, 13, false);
        BackgroundExecutor.INSTANCE.execute(runnable);
        return source.task;
    }

    /**
     * Returns the number of bytes actually skipped, and 0 for a negative n.
     */
    @Override
    public long skipBytes(final long n) throws IOException {
        long n2;
        if ((n2 = n) < 0L) {
            return 0L;
        }
        long n3 = n;
        while (true) {
            n2 = n3;
            if (n3 <= 0L) {
                break;
            }
            final InputStream inputStream = (InputStream) this.delegate;
            final long skip = inputStream.skip(n3);
            if (skip > 0L) {
                n3 -= skip;
            }
            else {
                // skip may return 0 before the end of the stream, so one byte is read to tell a
                // stall from end of stream; a successful read counts as one skipped byte. Example:
                // n = 100 on a stream with 30 bytes left skips 30, then skip gives 0 and read
                // gives -1, so 100 - 70 = 30 is returned.
                if (inputStream.read() == -1) {
                    n2 = n3;
                    break;
                }
                --n3;
            }
        }
        return n - n2;
    }

    /** Schedules the hover action for the menu after the given one once the submenu delay has passed. */
    @Override
    public void postDelayedSelection(final MenuBuilder menuBuilder, final MenuItemImpl menuItemImpl) {
        final CascadingMenu popup = (CascadingMenu) this.delegate;
        final Handler handler = popup.handler;
        // A null token clears every pending callback on the handler, not only this menu's, before
        // the method decides whether to post.
        handler.removeCallbacksAndMessages(null);
        final ArrayList showingMenus = popup.showingMenus;
        final int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menuBuilder == ((MenuEntry) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // If the menu is not among those showing, nothing is posted, although pending callbacks
        // have already been cleared.
        if (index == -1) {
            return;
        }
        index++;
        // The entry shown after the hovered menu, or null if that menu is the last one; for
        // example, with [A, B, C] showing, hovering in A targets B and hovering in C targets null.
        final MenuEntry nextEntry = index < showingMenus.size() ? (MenuEntry) showingMenus.get(index) : null;
        final HoverRunnable runnable = new HoverRunnable(this, nextEntry, menuItemImpl, menuBuilder, 0);
        final long uptime = SystemClock.uptimeMillis() + 200L;
        // Posting with menuBuilder as token lets cancelCallbacks remove exactly this runnable; the
        // delay is 200 ms of uptime.
        popup.handler.postAtTime(runnable, menuBuilder, uptime);
    }

    @Override
    public void onFailure(final HttpCall call, final Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The throwable is wrapped as a failure result so that the waiting continuation resumes by
        // throwing it.
        final FailureResult failure = ResultUtils.createFailure(throwable);
        ((ContinuationBase) this.delegate).resumeWith(failure);
    }

    public void onError(final int code, final String message) {
        // Runs the optional error action before logging the code and message; a null action only
        // skips that step.
        final Action errorAction = ((GroMoreAd) this.delegate).errorAction;
        if (errorAction != null) {
            errorAction.invoke();
        }
        Log.d("GroMoreAdImp", "onError: " + code + ", " + message);
    }

    @Override
    public void onResponse(final HttpCall call, final HttpResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Resumes the continuation once per response: with the body on success, with
        // NullBodyException when a successful response has no body, and with HttpStatusException
        // for any non-success status.
        final boolean successful = response.raw.isSuccessful();
        final ContinuationBase continuation = (ContinuationBase) this.delegate;
        if (successful) {
            final Object body = response.body;
            if (body == null) {
                final HttpRequest request = call.request();
                request.getClass();
                // The ReflectiveInvocation tag supplies the class and method names for the error
                // text; checkNotNull throws if the request carries no such tag.
                final Object cast = ReflectiveInvocation.class.cast(request.tags.get(ReflectiveInvocation.class));
                Intrinsics.checkNotNull(cast);
                final ReflectiveInvocation reflectiveInvocation = (ReflectiveInvocation) cast;
                continuation.resumeWith(ResultUtils.createFailure(new NullBodyException("Response from " + reflectiveInvocation.targetClass.getName() + "." + reflectiveInvocation.method.getName() + " was null but response body type was declared as non-null")));
            }
            else {
                continuation.resumeWith(body);
            }
        }
        else {
            continuation.resumeWith(ResultUtils.createFailure(new HttpStatusException(response)));
        }
    }

    @Override
    public short readByte() throws IOException {
        // Returns the byte as 0 to 255 and turns end of stream into EndOfStreamException, so
        // callers such as readUnsignedShort never see -1.
        final int read = ((InputStream) this.delegate).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public Object throwFailure() {
        // Never returns normally: always throws FailureException with the String delegate as its
        // message.
        throw new FailureException((String) this.delegate);
    }
}

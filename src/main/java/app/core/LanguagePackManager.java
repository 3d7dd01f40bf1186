/*
 * Manages self-hosted translation language packs and also acts as an engine client for the
 * translation service. initialize sets the shared appContext and scope and registers the client,
 * so it must run before prepare. prepare launches a task that uses both. fetchDomesticManifest
 * first reads a pack's URL and version from the key-value store. If that read misses, it runs
 * syncRemoteConfig, reads the store again, and finally falls back to debug keys. downloadToFile
 * suspends on an OkHttp call until callbacks resume it, and failDownload makes sure the wait
 * resumes only once. The remaining helpers map language codes and pack entry names to folders,
 * while listing and translation go through TranslateBridge.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.data.network.ApiResult;
import com.torvenix.translation.common.data.network.model.CommonSingleConfig;
import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The sandbox's self-hosted language packs, and the domestic engine's client that the settings
 * dialog uses (initialize registers it): a language it asks for is downloaded in this scope
 * (SelfHostedPackPrepareTask); its language list and texts are the bridge's (TranslateBridge).
 */
public final class LanguagePackManager implements EngineClient {
    /**
     * Set to the application context by initialize and read by prepare; it stays null until
     * initialize has run.
     */
    public static Context appContext;
    public static final String logTag = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
    public static final String packLabel = StringFogDecoder.decryptString(new byte[]{},
            new byte[]{});
    public static final String packDescriptor = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
    public static final String sharedPackFileName = StringFogDecoder.decryptString(new byte[]{},
            new byte[]{});
    public static final String sharedPackAltFileName = StringFogDecoder.decryptString(new byte[]{},
            new byte[]{});
    /**
     * Endpoint that syncRemoteConfig passes to ContinuationOwner.fetchConfig.
     */
    public static final String configEndpoint;
    public static final LanguagePackManager INSTANCE;
    /**
     * Uses a SupervisorJob on the IO dispatcher, so one failing child task does not cancel the
     * others; initialize replaces it if it is no longer active.
     */
    public static CoroutineScope scope;
    public static final List supportedLanguages;
    /**
     * Folder names that stripLanguagePrefix accepts as a language prefix in front of a pack entry
     * name.
     */
    public static final Set domesticLanguageCodes;
    /**
     * Pairs of language codes consulted first by normalizeLanguageCode; the field is typed Object
     * and cast to Map where it is used.
     */
    public static final Object domesticLanguageCodeMap;

    static {
        StringFogDecoder.decryptString(new byte[]{},
                new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        configEndpoint = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        INSTANCE = new LanguagePackManager();
        // A scope is created here so that prepare works even before initialize; initialize only
        // recreates it after cancellation.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        supportedLanguages = CollectionsKt.listOf((Object[]) new String[]{});
        domesticLanguageCodes = ArraysKt.toSet(new String[]{});
        domesticLanguageCodeMap = MapsKt.mapOf(TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})),
                TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{})));
    }

    /**
     * Suspend function in continuation-passing form. Label 0 starts the download and may return
     * COROUTINE_SUSPENDED; label 1 is the resumed call. Both paths end in the same size check,
     * which returns Unit or throws IOException. The manager argument is used only to build a new
     * continuation.
     */
    public static final Object downloadToFile(LanguagePackManager languagePackManager, String url, File targetFile, Continuation continuation) throws IOException {
        DownloadContinuation downloadContinuation;
        // Reuse the caller's continuation when resuming, otherwise start a new one.
        resolve: {
            if (continuation instanceof DownloadContinuation) {
                downloadContinuation = (DownloadContinuation) continuation;
                int label = downloadContinuation.label;
                // A set high bit marks a resume of this same call, so the flag is cleared and the
                // saved state is reused; for example, 0x80000001 becomes label 1.
                if ((label & 0x80000000) != 0) {
                    downloadContinuation.label = label - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            downloadContinuation = new DownloadContinuation(languagePackManager, continuation);
        }
        Object result = downloadContinuation.result;
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = downloadContinuation.label;
        if (label != 0) {
            // Labels other than 0 and 1 cannot occur and are rejected.
            if (label != 1) {
                throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}));
            }
            // The target file is taken from the continuation, because on resume the state saved
            // before suspending is what holds it.
            targetFile = downloadContinuation.targetFile;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Double-checked lazy creation: the shared client holder is built at most once, under
            // the class lock.
            if (HttpClientHolder.instance == null) {
                synchronized (HttpClientHolder.class) {
                    if (HttpClientHolder.instance == null) {
                        HttpClientHolder.instance = new HttpClientHolder(0);
                    }
                }
            }
            HttpClientHolder clientHolder = HttpClientHolder.instance;
            if (clientHolder == null) {
                throw new IOException(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}));
            }
            // Deleting any earlier file first stops leftover content from passing the final
            // existence and length check.
            File parentFile = targetFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            targetFile.delete();
            // The file and label 1 are saved before the wait is set up, so a resume goes straight
            // to the final check.
            downloadContinuation.targetFile = targetFile;
            downloadContinuation.label = 1;
            CancellableContinuationImpl waiter = new CancellableContinuationImpl(IntrinsicsKt.intercepted(downloadContinuation), 1);
            waiter.initCancellability();
            // Flag shared by the error callback and failDownload; failDownload resumes the waiter
            // only while it is still false.
            AtomicBoolean finished = new AtomicBoolean(false);
            Ref.ObjectRef callHolder = new Ref.ObjectRef();
            DownloadErrorCallback errorCallback = new DownloadErrorCallback(finished, waiter, targetFile, 28);
            Call callHandle = null;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // A null or blank URL fails at once through the error callback, and no request is
                // made.
                if (url != null && !StringsKt.isBlank(url)) {
                    File downloadDir = targetFile.getParentFile();
                    if (downloadDir != null && !downloadDir.exists() && !downloadDir.mkdirs()) {
                        errorCallback.onError("\u521b\u5efa\u4e0b\u8f7d\u76ee\u5f55\u5931\u8d25");
                    } else {
                        targetFile.delete();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.header("Connection", "close");
                        // Asks for an uncompressed body, so the bytes written to the file are
                        // exactly the bytes sent.
                        requestBuilder.header("Accept-Encoding", "identity");
                        requestBuilder.header("Referer", "com.torvenix.aitranslation");
                        Request request = requestBuilder.build();
                        OkHttpClient client = clientHolder.client;
                        if (client != null) {
                            Call call = client.newCall(request);
                            // The call runs asynchronously with a callback that holds the target
                            // file and the error callback; its handle is kept for cancellation.
                            call.enqueue(new DownloadResponseCallback(targetFile, 21, errorCallback));
                            callHandle = call;
                        } else {
                            errorCallback.onError("");
                        }
                    }
                } else {
                    errorCallback.onError("\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a");
                }
            } catch (IllegalArgumentException e) {
                targetFile.delete();
                errorCallback.onError(e.getMessage());
            } catch (IOException e) {
                targetFile.delete();
                errorCallback.onError(e.getMessage());
            }
            callHolder.element = callHandle;
            // When no call was created, failDownload completes the wait with an IOException,
            // unless the finished flag was already set.
            if (callHandle == null) {
                failDownload(targetFile, finished, waiter,
                        StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
            }
            // Cancelling the waiting coroutine runs a handler that gets the call holder and the
            // target file.
            waiter.invokeOnCancellation(new DownloadCancelHandler(callHolder, 1, targetFile));
            // While the request is in flight the result is COROUTINE_SUSPENDED, and the caller is
            // later re-entered with label 1.
            Object waitResult = waiter.getResult();
            if (waitResult == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // A missing or zero-length file counts as failure even after a normal response; the file
        // is deleted and an IOException is thrown.
        if (!targetFile.exists() || targetFile.length() <= 0L) {
            targetFile.delete();
            throw new IOException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes the file on every call, even when the waiter has already been resumed; a null
     * message is replaced by a default text.
     */
    public static final void failDownload(File file, AtomicBoolean finished, CancellableContinuationImpl waiter, String message) {
        file.delete();
        // Only the first failure resumes the waiting coroutine.
        if (finished.compareAndSet(false, true)) {
            waiter.resumeWith(ResultKt.createFailure(new IOException(message == null
                    ? StringFogDecoder.decryptString(new byte[]{},
                    new byte[]{}) : message)));
        }
    }

    /**
     * Returns true for the two special languages without touching the disk. For any other code, it
     * returns true only if the folder com.google.mlkit.translate.models/<normalized code> under
     * the no-backup directory lists at least one entry. An unmapped "EN", for example, checks
     * …/en. A missing folder, or listFiles returning null, gives false.
     */
    public static final boolean downloadedModelsExist(LanguagePackManager languagePackManager, Context context, String str) {
        boolean special = isSpecialLanguage(str);
        boolean exists = true;
        if (!special) {
            File file = new File(context.getNoBackupFilesDir(), Intrinsics.stringPlus("com.google.mlkit.translate.models/", normalizeLanguageCode(str)));
            if (file.exists()) {
                File[] fileArrListFiles = file.listFiles();
                if (fileArrListFiles != null && fileArrListFiles.length != 0) {
                    return exists;
                }
            }
            exists = false;
        }
        return exists;
    }

    /**
     * Resolves a pack manifest in up to three steps: the store, then the store after a remote
     * sync, then debug keys. A manifest already in the store is returned at once without any sync.
     * Label 0 saves the code in L$0 before syncRemoteConfig may suspend, and label 1 restores it.
     */
    public static final Object fetchDomesticManifest(LanguagePackManager languagePackManager, String str, Continuation continuation) {
        DomesticManifestContinuation manifestContinuation;
        resolve: {
            if (continuation instanceof DomesticManifestContinuation) {
                manifestContinuation = (DomesticManifestContinuation) continuation;
                int label = manifestContinuation.label;
                if ((label & 0x80000000) != 0) {
                    manifestContinuation.label = label - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            manifestContinuation = new DomesticManifestContinuation(languagePackManager, continuation);
        }
        Object obj = manifestContinuation.result;
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = manifestContinuation.label;
        Object syncResult;
        synced: {
            Throwable failure;
            failed: {
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{},
                                new byte[]{}));
                    }
                    str = manifestContinuation.L$0;
                    try {
                        ResultKt.throwOnFailure(obj);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                } else {
                    ResultKt.throwOnFailure(obj);
                    SelfHostedLanguagePackManifest domesticManifest = getDomesticManifest(str);
                    if (domesticManifest != null) {
                        return domesticManifest;
                    }
                    try {
                        manifestContinuation.L$0 = str;
                        manifestContinuation.label = 1;
                        if (languagePackManager.syncRemoteConfig(manifestContinuation) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                }
                try {
                    syncResult = Unit.INSTANCE;
                    break synced;
                } catch (Throwable th) {
                    failure = th;
                }
            }
            syncResult = ResultKt.createFailure(failure);
        }
        // A sync failure is logged with its message and never rethrown, so the caller always gets
        // a manifest or null.
        Throwable exceptionOrNull = syncResult instanceof Result.Failure ? ((Result.Failure) syncResult).exception : null;
        if (exceptionOrNull != null) {
            String message = Intrinsics.stringPlus("", exceptionOrNull.getMessage());
            Log.e(LanguagePackManager.logTag, message, exceptionOrNull);
        }
        Object manifest = getDomesticManifest(str);
        if (manifest == null) {
            // The fallback keys use the code exactly as given, not its canonical form. With code
            // "x", for example, the URL is read from "debug_translate_pack_url_x". A blank URL
            // gives null, and a blank version falls back to a default text.
            String debugUrl = Objects.toString(KvStore2.getString("debug_translate_pack_url_".concat(str)), "");
            if (StringsKt.isBlank(debugUrl)) {
                manifest = null;
            } else {
                String debugVersion = Objects.toString(KvStore2.getString("debug_translate_pack_version_".concat(str)), "");
                String version = StringsKt.isBlank(debugVersion)
                        ? StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) : debugVersion;
                manifest = new SelfHostedLanguagePackManifest(str, version, debugUrl);
            }
        }
        return manifest;
    }

    public static boolean isSpecialLanguage(String str) {
        // Compares by equality against two fixed codes; Intrinsics.areEqual handles a null
        // argument without throwing.
        return Intrinsics.areEqual(str, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}))
                || Intrinsics.areEqual(str, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * Looks the code up in domesticLanguageCodeMap first. If it is not there, the code is
     * lower-cased with Locale.ROOT so the device locale cannot change the result; an unmapped
     * "ZH-TW", for example, becomes "zh-tw". A null code that is not in the map throws
     * NullPointerException.
     */
    public static String normalizeLanguageCode(String str) {
        String mapped = (String) ((Map) domesticLanguageCodeMap).get(str);
        if (mapped == null) {
            Locale locale = Locale.ROOT;
            String lowerCase = str.toLowerCase(locale);
            mapped = "".concat(lowerCase);
        }
        return mapped;
    }

    /**
     * Builds a manifest from the store entries keyed by the canonical code from
     * SelfHostedLanguagePackLoader; that canonical code, not the input, goes into the manifest.
     * Objects.toString turns a missing entry into "", so a blank URL gives null. A blank version
     * is replaced by a default text.
     */
    public static SelfHostedLanguagePackManifest getDomesticManifest(String str) {
        StringFogImpl stringFog = StringFogDecoder.stringFog;
        String canonicalCode = SelfHostedLanguagePackLoader.normalizeLanguageCode(str);
        String packUrl = Objects.toString(KvStore2.getString("domestic_translate_pack_url_" + canonicalCode), "");
        SelfHostedLanguagePackManifest manifest;
        if (StringsKt.isBlank(packUrl)) {
            manifest = null;
        } else {
            String version = Objects.toString(KvStore2.getString("domestic_translate_pack_config_version_" + canonicalCode), "");
            if (StringsKt.isBlank(version)) {
                version = stringFog.decrypt(new byte[]{}, new byte[]{});
            }
            manifest = new SelfHostedLanguagePackManifest(canonicalCode, version, packUrl);
        }
        return manifest;
    }

    /**
     * Picks the folder from the entry name. Names with the first prefix go to primaryDir and names
     * with the second prefix go to secondaryDir. Names equal to either shared file name also go to
     * secondaryDir, and everything else goes to primaryDir. getCanonicalFile resolves "." and ".."
     * segments and symlinks, and may throw IOException.
     */
    public static File resolvePackFile(File primaryDir, File secondaryDir, String name) throws IOException {
        File canonicalFile;
        if (StringsKt.startsWith(name,
                StringFogDecoder.decryptString(new byte[]{},
                new byte[]{}), false)) {
            canonicalFile = new File(primaryDir, name).getCanonicalFile();
        } else if (StringsKt.startsWith(name,
                StringFogDecoder.decryptString(new byte[]{},
                new byte[]{}), false)) {
            canonicalFile = new File(secondaryDir, name).getCanonicalFile();
        } else if (!name.equals(sharedPackFileName) && !name.equals(sharedPackAltFileName)) {
            canonicalFile = new File(primaryDir, name).getCanonicalFile();
        } else {
            canonicalFile = new File(secondaryDir, name).getCanonicalFile();
        }
        return canonicalFile;
    }

    // Drops a known language-code folder in front of a pack file name.
    public static String stripLanguagePrefix(String entryName) {
        int matched = 1;
        // Only the first slash counts, and it must be neither the first nor the last character.
        // "a/b/c", for example, splits into "a" and "b/c", while "/x" and "x/" are returned
        // unchanged.
        int slashIndex = StringsKt.indexOf(entryName, '/', 0, false);
        if (slashIndex > 0 && slashIndex != StringsKt.getLastIndex(entryName)) {
            String prefix = entryName.substring(0, slashIndex);
            String rest = entryName.substring(slashIndex + 1);
            boolean contains = domesticLanguageCodes.contains(prefix);
            // The remainder counts as a pack file (1) when it starts with either pack prefix or
            // equals one of the shared file names; otherwise the value is 0.
            int isPackFile = !StringsKt.startsWith(rest,
                    StringFogDecoder.decryptString(new byte[]{},
                    new byte[]{}), false) && !StringsKt.startsWith(rest,
                    StringFogDecoder.decryptString(new byte[]{},
                    new byte[]{}), false) && !rest.equals(sharedPackFileName) && !rest.equals(sharedPackAltFileName) ? 0 : matched;
            // Both conditions must hold: "<code>/<pack file>" becomes "<pack file>", but an
            // unknown folder or a non-pack file keeps the full name.
            if (contains && isPackFile != 0) {
                entryName = rest;
            }
        }
        return entryName;
    }

    /**
     * Suspend function that fetches the pack configuration, with bitField0 serving as the state
     * label. Label 0 calls fetchConfig and may suspend, and label 1 continues with its result.
     * Every ApiResult branch ends in Unit, so an error reaches the caller only as a thrown
     * exception.
     */
    public final Object syncRemoteConfig(Continuation continuation) throws UnsupportedEncodingException {
        TokenContinuation tokenContinuation;
        resolve: {
            if (continuation instanceof TokenContinuation) {
                tokenContinuation = (TokenContinuation) continuation;
                int bitField0 = tokenContinuation.bitField0;
                if ((bitField0 & 0x80000000) != 0) {
                    tokenContinuation.bitField0 = bitField0 - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            tokenContinuation = new TokenContinuation(this, continuation);
        }
        Object obj = tokenContinuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = tokenContinuation.bitField0;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            ContinuationOwner continuationOwner = ContinuationOwner.INSTANCE;
            tokenContinuation.bitField0 = 1;
            obj = continuationOwner.fetchConfig(configEndpoint, tokenContinuation);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        ApiResult result = (ApiResult) obj;
        Unit unit = Unit.INSTANCE;
        String tag = logTag;
        if (result instanceof ApiResult.Success) {
            CommonSingleConfig commonSingleConfig = (CommonSingleConfig) ((ApiResult.Success) result).getData();
            String value;
            if (commonSingleConfig != null) {
                value = commonSingleConfig.getValue();
            } else {
                value = null;
            }
            if (value == null) {
                value = "";
            }
            // A missing config object or a blank value is logged and ignored, and no manifests are
            // saved.
            if (StringsKt.isBlank(value)) {
                Log.d(tag, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                return unit;
            }
            // URLDecoder turns %XX escapes into UTF-8 characters and '+' into a space; "a%20b+c",
            // for example, becomes "a b c". A malformed escape throws IllegalArgumentException.
            String string = URLDecoder.decode(value, Charsets.UTF_8.name());
            SelfHostedLanguagePackLoader.saveManifests(string);
            Log.d(tag, "\u6c99\u7bb1\u8bed\u8a00\u5305\u914d\u7f6e\u5df2\u540c\u6b65 -> jsonLength=" + string.length());
            return unit;
        }
        // ApiResult is expected to be either Success or Failure; any other subtype throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof ApiResult.Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        Log.w(tag, ""
                + ((ApiResult.Failure) result).getError().getMessage());
        return unit;
    }

    /**
     * Must run before prepare. It keeps the application context rather than the passed one and
     * sets up MMKV under the app's files directory. It also publishes this instance through
     * AppHolder, recreates a cancelled scope, and registers the client under
     * LanguageCodes.domestic.
     */
    public final void initialize(Context context) {
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        MMKV.initialize(applicationContext, applicationContext.getFilesDir().getAbsolutePath());
        byte[] data = {};
        StringFogDecoder.stringFog.decrypt(data, new byte[]{});
        AppHolder.instance = this;
        if (!CoroutineScopeKt.isActive(scope)) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
        TranslationService.getInstance().register(LanguageCodes.domestic, this);
    }

    @Override
    public void prepare(String name, DownloadCallback callback) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SelfHostedPackPrepareTask(name, appContext, callback, null));
    }

    /**
     * Does nothing; the context used here comes only from initialize.
     */
    @Override
    public void attach(Context context) {
    }

    @Override
    public void init(DownloadedLanguagesCallback callback) {
        TranslateBridge.INSTANCE.init(callback);
    }

    @Override
    public void translate(String[] texts, String source, String target, TranslateCallback callback) {
        TranslateBridge.INSTANCE.translate(texts, source, target, callback);
    }

    /**
     * Does nothing: the shared scope and any running prepare tasks stay alive.
     */
    @Override
    public void release() {
    }
}

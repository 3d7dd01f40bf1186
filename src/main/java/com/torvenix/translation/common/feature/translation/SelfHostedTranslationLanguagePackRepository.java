package com.torvenix.translation.common.feature.translation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.gson.reflect.TypeToken;
import com.torvenix.translation.common.data.network.ApiResult;
import com.torvenix.translation.common.data.network.model.CommonSingleConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.core.ContinuationOwner;
import app.core.DownloadRunnable;
import app.core.KvStore2;
import app.core.LambdaFunction;
import app.core.LanguagePair;
import app.core.ManifestDebug;
import app.core.MissingPacksContinuation;
import app.core.LanguagePackStatus;
import app.core.ResumeCallback;
import app.core.SelfHostedPackDownloadTask;
import app.core.StringFogDecoder;
import app.core.SwitchInvoker;
import app.core.ThrottledRefreshRunnable;
import app.core.Translator;
import com.google.gson.Gson;
import com.market.synctranslate.translation.SelfHostedLanguagePackManifestListToken;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.enums.EnumEntries;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 私有化语言包仓库。
 *
 * 负责从配置中心拉取/使用缓存的语言包 manifest，并下载、解压、安装语言包。
 */
public final class SelfHostedTranslationLanguagePackRepository implements Translator {

    public static volatile boolean refreshScheduled;
    public static volatile long lastRefreshTime;
    public static final String TAG;
    public static final String commonConfigKey;
    public static final String modelsDirName;
    public static final String modelsSubdirName;
    public static final String primaryModelFileName;
    public static final String secondaryModelFileName;
    public static final String manifestCacheKey;
    public static final Object lock;
    public static final Set SUPPORTED_LANG_CODES;
    // 语言代码别名映射表：将项目内部使用的语言代码映射到模型目录名
    public static final Object LANG_CODE_ALIASES;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet<String> downloadingCodes = new LinkedHashSet<>();
    public final LinkedHashSet<String> failedCodes = new LinkedHashSet<>();
    public final LinkedHashSet<String> silentAttemptCodes = new LinkedHashSet<>();
    public final MutableStateFlow installedCodesState = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
    public final StateFlow packStateFlow = FlowKt.asStateFlow(installedCodesState);

    static {
        byte[] tagBytes = {};
        Pair[] aliasPairs = new Pair[21];
        String[] supportedCodes = new String[22];
        StringFogImpl fog = StringFogDecoder.stringFog;
        TAG = fog.decrypt(tagBytes, new byte[]{});
        commonConfigKey = fog.decrypt(new byte[]{}, new byte[]{});
        modelsDirName = fog.decrypt(new byte[]{},
                new byte[]{});
        modelsSubdirName = fog.decrypt(new byte[]{}, new byte[]{});
        primaryModelFileName = fog.decrypt(new byte[]{}, new byte[]{});
        secondaryModelFileName = fog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        manifestCacheKey = fog.decrypt(new byte[]{},
                new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{},
                new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        lock = new Object();
        supportedCodes[0] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[1] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[2] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[3] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[4] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[5] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[6] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[7] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[8] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[9] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[10] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[11] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[12] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[13] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[14] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[15] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[16] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[17] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[18] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[19] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[20] = fog.decrypt(new byte[]{}, new byte[]{});
        supportedCodes[21] = fog.decrypt(new byte[]{}, new byte[]{});
        SUPPORTED_LANG_CODES = ArraysKt.toSet(supportedCodes);
        String key0 = fog.decrypt(new byte[]{}, new byte[]{});
        String value0 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[0] = new Pair(key0, value0);
        String key1 = fog.decrypt(new byte[]{}, new byte[]{});
        String value1 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[1] = new Pair(key1, value1);
        String key2 = fog.decrypt(new byte[]{}, new byte[]{});
        String value2 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[2] = new Pair(key2, value2);
        String key3 = fog.decrypt(new byte[]{}, new byte[]{});
        String value3 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[3] = new Pair(key3, value3);
        String key4 = fog.decrypt(new byte[]{}, new byte[]{});
        String value4 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[4] = new Pair(key4, value4);
        String key5 = fog.decrypt(new byte[]{}, new byte[]{});
        String value5 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[5] = new Pair(key5, value5);
        String key6 = fog.decrypt(new byte[]{}, new byte[]{});
        String value6 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[6] = new Pair(key6, value6);
        String key7 = fog.decrypt(new byte[]{}, new byte[]{});
        String value7 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[7] = new Pair(key7, value7);
        String key8 = fog.decrypt(new byte[]{}, new byte[]{});
        String value8 = fog.decrypt(new byte[]{}, new byte[]{});
        aliasPairs[8] = new Pair(key8, value8);
        String key9 = fog.decrypt(new byte[]{}, new byte[]{});
        String value9 = fog.decrypt(new byte[]{}, new byte[]{});
        Pair pair9 = new Pair(key9, value9);
        String key10 = fog.decrypt(new byte[]{}, new byte[]{});
        String value10 = fog.decrypt(new byte[]{}, new byte[]{});
        Pair pair10 = new Pair(key10, value10);
        Pair pair11 = TuplesKt.to(fog.decrypt(new byte[]{}, new byte[]{}),
                fog.decrypt(new byte[]{}, new byte[]{}));
        Pair pair12 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair13 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair14 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair15 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair16 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair17 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair18 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair19 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Pair pair20 = TuplesKt.to(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        aliasPairs[9] = pair9;
        aliasPairs[10] = pair10;
        aliasPairs[11] = pair11;
        aliasPairs[12] = pair12;
        aliasPairs[13] = pair13;
        aliasPairs[14] = pair14;
        aliasPairs[15] = pair15;
        aliasPairs[16] = pair16;
        aliasPairs[17] = pair17;
        aliasPairs[18] = pair18;
        aliasPairs[19] = pair19;
        aliasPairs[20] = pair20;
        LANG_CODE_ALIASES = MapsKt.mapOf(aliasPairs);
    }

    /**
     * 从配置中心拉取语言包配置（URL 编码的 JSON 对象或数组），解析后将各语言包的地址和版本缓存到 MMKV。
     */
    public static final Object fetchAndCacheLanguageConfigFromServer(SelfHostedTranslationLanguagePackRepository repository,
                                                                     Continuation continuation) {
        try {
            SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1 state;
            resolveState: {
                if (continuation instanceof SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1) {
                    state = (SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1) continuation;
                    int label = state.label;
                    if ((label & 0x80000000) != 0) {
                        state.label = label - Integer.MIN_VALUE;
                        break resolveState;
                    }
                }
                state = new SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1(repository, continuation);
            }
            Object result = state.result;
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            if (label != 0) {
                if (label != 1) {
                    byte[] bs = {};
                    String detail = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
                    throw new IllegalStateException(detail);
                }
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                ContinuationOwner helpers = ContinuationOwner.INSTANCE;
                state.label = 1;
                result = helpers.fetchConfig(commonConfigKey, state);
                if (result == suspended) {
                    return suspended;
                }
            }
            ApiResult apiResult = (ApiResult) result;
            boolean isSuccess = apiResult instanceof ApiResult.Success;
            if (isSuccess) {
                CommonSingleConfig data = (CommonSingleConfig) ((ApiResult.Success) apiResult).getData();
                Iterable parsedList = null;
                String rawManifest;
                if (data != null) {
                    rawManifest = data.getValue();
                } else {
                    rawManifest = null;
                }
                if (rawManifest == null) {
                    rawManifest = "";
                }
                if (StringsKt.isBlank(rawManifest)) {
                    byte[] bs = {};
                    Log.d(TAG, StringFogDecoder.stringFog.decrypt(bs, new byte[]{}));
                } else {
                    Log.d(TAG, ""
                            + rawManifest.length());
                    // 配置中心返回的内容经过 URL 编码
                    String decoded = URLDecoder.decode(rawManifest, Charsets.UTF_8.name());
                    Log.d(TAG,
                            "\u56fd\u5185\u8bed\u8a00\u5305\u914d\u7f6e\u89e3\u7801\u5b8c\u6210 -> jsonLength=" + decoded.length());
                    ManifestDebug.record(decoded);
                    String trimmed = StringsKt.trim(decoded).toString();
                    boolean blank = StringsKt.isBlank(trimmed);
                    Iterable manifests = EmptyList.INSTANCE;
                    if (!blank) {
                        byte[] arrayPrefix = {-96};
                        StringFogImpl fog = StringFogDecoder.stringFog;
                        if (!StringsKt.startsWith(trimmed, fog.decrypt(arrayPrefix, new byte[]{}), false)) {
                            // 对象格式：依次尝试 list / data / content / packs 字段
                            Object parsed;
                            try {
                                parsed = new Gson().fromJson(trimmed, SelfHostedLanguagePackManifestEnvelope.class);
                            } catch (Exception error) {
                                error.printStackTrace();
                                parsed = null;
                            }
                            SelfHostedLanguagePackManifestEnvelope envelope = (SelfHostedLanguagePackManifestEnvelope) parsed;
                            Iterable list;
                            if (envelope == null || (list = envelope.getList()) == null) {
                                if (envelope != null) {
                                    list = envelope.getData();
                                } else {
                                    list = null;
                                }
                                if (list == null) {
                                    if (envelope != null) {
                                        list = envelope.getContent();
                                    } else {
                                        list = null;
                                    }
                                    if (list == null) {
                                        if (envelope != null) {
                                            parsedList = envelope.getPacks();
                                        }
                                        if (parsedList != null) {
                                            manifests = parsedList;
                                        }
                                    } else {
                                        manifests = list;
                                    }
                                } else {
                                    manifests = list;
                                }
                            } else {
                                manifests = list;
                            }
                        } else {
                            // 数组格式：直接解析为 manifest 列表
                            try {
                                Type manifestListType = new SelfHostedLanguagePackManifestListToken()
                                        .getType();
                                parsedList = (List) new Gson().fromJson(trimmed, TypeToken.get(manifestListType));
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                            if (parsedList != null) {
                                manifests = parsedList;
                            }
                        }
                    }
                    ArrayList<String> cachedCodes = new ArrayList<>();
                    for (SelfHostedLanguagePackManifest item : (Iterable<SelfHostedLanguagePackManifest>) manifests) {
                        String languageCode = item.getLanguageCode();
                        if (languageCode == null) {
                            languageCode = "";
                        }
                        String trimmedCode = StringsKt.trim(languageCode).toString();
                        String bundleUrl = item.getUrl();
                        if (bundleUrl == null) {
                            bundleUrl = "";
                        }
                        String trimmedUrl = StringsKt.trim(bundleUrl).toString();
                        if (!StringsKt.isBlank(trimmedCode) && !StringsKt.isBlank(trimmedUrl)) {
                            String bundleVersion = item.getVersion();
                            if (bundleVersion == null) {
                                bundleVersion = "";
                            }
                            String trimmedVersion = StringsKt.trim(bundleVersion).toString();
                            if (StringsKt.isBlank(trimmedVersion)) {
                                byte[] bs = {125};
                                trimmedVersion = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
                            }
                            KvStore2.put(trimmedUrl, "domestic_translate_pack_url_".concat(trimmedCode));
                            KvStore2.put(trimmedVersion, "domestic_translate_pack_config_version_".concat(trimmedCode));
                            Log.d(TAG,
                                    "" + trimmedCode
                                    + ", version=" + trimmedVersion + ", url=" + trimmedUrl);
                            cachedCodes.add(trimmedCode);
                        }
                    }
                    KvStore2.put(decoded, manifestCacheKey);
                    byte[] bs = {};
                    Log.d(StringFogDecoder.stringFog.decrypt(bs, new byte[]{}),
                            "\u56fd\u5185\u8bed\u8a00\u5305\u914d\u7f6e\u5df2\u7f13\u5b58 -> count=" + cachedCodes.size()
                            + ", codes=" + cachedCodes);
                }
            } else {
                if (!(apiResult instanceof ApiResult.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                Log.w(TAG,
                        ""
                        + ((ApiResult.Failure) apiResult).getError().getMessage());
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void downloadAndInstallPack(Context context, LanguagePair targetLanguage,
                                              SelfHostedLanguagePackManifest manifest) throws IOException {
        File extractedModelDir = null;
        try {
            String bundleVersion = manifest.getVersion();
            String bundleUrl = "";
            if (bundleVersion == null) {
                bundleVersion = "";
            }
            if (StringsKt.isBlank(bundleVersion)) {
                byte[] bs = {-108};
                bundleVersion = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
            }
            String url = manifest.getUrl();
            if (url != null) {
                bundleUrl = url;
            }
            // 创建压缩包存储位置
            File zipTemp = new File(context.getCacheDir(),
                    "translation_pack_" + targetLanguage.code + "_" + bundleVersion + ".zip");
            StringBuilder builder = new StringBuilder("\u56fd\u5185\u79bb\u7ebf\u8bed\u8a00\u5305\u5f00\u59cb\u4e0b\u8f7d -> code=");
            String code = targetLanguage.code;
            StringsKt.append(builder, new String[]{code, ", version=", bundleVersion, ", url="});
            String message = builder.append(bundleUrl).toString();
            Log.d(TAG, message);
            URLConnection urlConnection = new URL(bundleUrl).openConnection();
            StringFogImpl fog = StringFogDecoder.stringFog;
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod(fog.decrypt(new byte[]{},
                    new byte[]{}));
            InputStream input;
            try {
                int httpCode = connection.getResponseCode();
                if (200 > httpCode || httpCode >= 300) {
                    String detail = "\u4e0b\u8f7d\u8bf7\u6c42\u5931\u8d25\uff0ccode=" + connection.getResponseCode();
                    throw new IllegalArgumentException(detail.toString());
                }
                File parent = zipTemp.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                input = connection.getInputStream();
            } catch (Throwable t) {
                connection.disconnect();
                throw t;
            }
            try {
                try {
                    FileOutputStream output = new FileOutputStream(zipTemp, false);
                    try {
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(output, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(input, t);
                    throw t;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Throwable t) {
                connection.disconnect();
                throw t;
            }
            connection.disconnect();

            File noBackupRoot = context.getNoBackupFilesDir().getParentFile();
            if (noBackupRoot == null) {
                String detail = fog.decrypt(new byte[]{},
                        new byte[]{});
                throw new IllegalArgumentException(detail.toString());
            }
            String modelFolderName = toPackCode(targetLanguage);
            File legacyModelDir = new File(context.getNoBackupFilesDir(),
                    Intrinsics.stringPlus("com.google.mlkit.translate.models/", modelFolderName));
            File noBackupDir = context.getNoBackupFilesDir();
            File canonicalRoot = noBackupRoot.getCanonicalFile();
            File canonicalNoBackup = noBackupDir.getCanonicalFile();

            // 解压zip
            extractedModelDir = legacyModelDir;
            ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipTemp)));
            try {
                while (true) {
                    ZipEntry entry = zipInput.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    String entryName = entry.getName();
                    String normalizedName = StringsKt.replace(entryName, '\\', '/', false);
                    String stripped = stripTopLevelDir(StringsKt.trim(normalizedName, new char[]{}));
                    File targetFile = resolveZipEntryFile(canonicalRoot, canonicalNoBackup, stripped);
                    String normalizedTarget = targetFile.getPath();
                    // 防止解压路径越出模型所在的 no_backup 目录
                    if (!StringsKt.startsWith(normalizedTarget + File.separator, canonicalNoBackup.getPath() + File.separator, false)) {
                        String detail = "" + entry.getName();
                        throw new IllegalArgumentException(detail.toString());
                    }
                    if (entry.isDirectory()) {
                        targetFile.mkdirs();
                        zipInput.closeEntry();
                        continue;
                    }
                    File targetParent = targetFile.getParentFile();
                    if (targetParent != null) {
                        targetParent.mkdirs();
                    }
                    FileOutputStream entryOutput = new FileOutputStream(targetFile, false);
                    try {
                        ByteStreamsKt.copyTo(zipInput, entryOutput, 8192);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(entryOutput, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(entryOutput, null);
                    zipInput.closeEntry();
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(zipInput, t);
                throw t;
            }
            CloseableKt.closeFinally(zipInput, null);
            if (legacyModelDir.exists()) {
                File[] modelFiles = legacyModelDir.listFiles();
                if (modelFiles != null && modelFiles.length != 0) {
                    File modelRoot = context.getNoBackupFilesDir();
                    File primaryModelFile = new File(modelRoot, primaryModelFileName);
                    File secondaryModelFile = new File(modelRoot, secondaryModelFileName);
                    if (!primaryModelFile.exists() || primaryModelFile.length() <= 0L) {
                        String detail = fog.decrypt(new byte[]{},
                                new byte[]{});
                        throw new IllegalArgumentException(detail.toString());
                    }
                    if (!secondaryModelFile.exists() || secondaryModelFile.length() <= 0L) {
                        String detail = fog.decrypt(new byte[]{},
                                new byte[]{});
                        throw new IllegalArgumentException(detail.toString());
                    }
                    File mlKitModelLayoutDir = new File(modelRoot, modelsDirName);
                    File mlKitModelDir = new File(mlKitModelLayoutDir, modelsSubdirName);
                    mlKitModelDir.mkdirs();
                    File[] existingLayouts = mlKitModelLayoutDir.listFiles();
                    // 汇总需要在模型目录下镜像创建的目录名
                    LinkedHashSet expectedLayoutCodes;
                    if (existingLayouts != null) {
                        Sequence layoutSequence = ArraysKt.asSequence(existingLayouts);
                        LambdaFunction filter = new LambdaFunction(20);
                        Sequence mapped = SequencesKt.map(new FilteringSequence(layoutSequence, true, filter),
                                new LambdaFunction(21));
                        expectedLayoutCodes = new LinkedHashSet<>();
                        for (Iterator iterator = mapped.iterator(); iterator.hasNext();) {
                            Object item = iterator.next();
                            expectedLayoutCodes.add(item);
                        }
                    } else {
                        expectedLayoutCodes = new LinkedHashSet<>();
                    }
                    expectedLayoutCodes.add(modelFolderName);
                    for (String aliasCode : (Collection<String>) ((Map) LANG_CODE_ALIASES).values()) {
                        if (new File(mlKitModelLayoutDir, aliasCode).exists()) {
                            expectedLayoutCodes.add(aliasCode);
                        }
                    }
                    for (String modelCode : (LinkedHashSet<String>) expectedLayoutCodes) {
                        new File(mlKitModelDir, modelCode).mkdirs();
                    }
                    Log.d(TAG, "" + expectedLayoutCodes);
                    KvStore2.put(bundleVersion, "domestic_translate_pack_version_" + code);
                    zipTemp.delete();
                    Log.d(TAG,
                            "\u56fd\u5185\u79bb\u7ebf\u8bed\u8a00\u5305\u5b89\u88c5\u5b8c\u6210 -> code=" + code
                            + ", version=" + bundleVersion);
                    return;
                }
            }
            String detail = Intrinsics.stringPlus("\u8bed\u8a00\u5305\u89e3\u538b\u540e\u672a\u627e\u5230\u6a21\u578b\u76ee\u5f55\uff1a",
                    legacyModelDir.getAbsolutePath());
            throw new IllegalArgumentException(detail.toString());
        } catch (Throwable undeclared) {
            // 解压失败或模型文件缺失时删除残留的模型目录，免得被当作已安装
            if (extractedModelDir != null) {
                FilesKt.deleteRecursively(extractedModelDir);
            }
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean isBuiltInLanguage(LanguagePair language) {
        return language == LanguagePair.BUNDLED_PRIMARY || language == LanguagePair.BUNDLED_SECONDARY;
    }

    public static boolean isPackInstalled(Context context, LanguagePair language) {
        if (isBuiltInLanguage(language)) {
            return true;
        }
        File modelDir = new File(context.getNoBackupFilesDir(),
                Intrinsics.stringPlus("com.google.mlkit.translate.models/", toPackCode(language)));
        if (modelDir.exists()) {
            File[] files = modelDir.listFiles();
            if (files != null && files.length != 0) {
                return true;
            }
        }
        return false;
    }

    public static String toPackCode(LanguagePair language) {
        String packCode = (String) ((Map) LANG_CODE_ALIASES).get(language.code);
        if (packCode == null) {
            Locale locale = Locale.ROOT;
            String lower = language.code.toLowerCase(locale);
            packCode = "".concat(lower);
        }
        return packCode;
    }

    public static SelfHostedLanguagePackManifest loadCachedManifest(String languageCode) {
        String url = Objects.toString(KvStore2.getString("domestic_translate_pack_url_" + languageCode), "");
        if (StringsKt.isBlank(url)) {
            return null;
        }
        String version = Objects.toString(KvStore2.getString("domestic_translate_pack_config_version_" + languageCode), "");
        if (StringsKt.isBlank(version)) {
            byte[] bs = {-98};
            version = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
        }
        return new SelfHostedLanguagePackManifest(languageCode, version, url);
    }

    public static File resolveZipEntryFile(File canonicalRoot, File canonicalNoBackup, String relativePath) throws IOException {
        byte[] bs = {};
        StringFogImpl fog = StringFogDecoder.stringFog;
        File canonicalFile;
        if (StringsKt.startsWith(relativePath, fog.decrypt(bs, new byte[]{}), false)) {
            canonicalFile = new File(canonicalRoot, relativePath).getCanonicalFile();
        } else if (StringsKt.startsWith(relativePath,
                fog.decrypt(new byte[]{},
                new byte[]{}), false)) {
            canonicalFile = new File(canonicalNoBackup, relativePath).getCanonicalFile();
        } else if (!relativePath.equals(primaryModelFileName) && !relativePath.equals(secondaryModelFileName)) {
            canonicalFile = new File(canonicalRoot, relativePath).getCanonicalFile();
        } else {
            canonicalFile = new File(canonicalNoBackup, relativePath).getCanonicalFile();
        }
        return canonicalFile;
    }

    // 条目位于受支持语言代码的顶层目录下且为模型文件时，去掉该顶层目录
    public static String stripTopLevelDir(String path) {
        int slash = StringsKt.indexOf(path, '/', 0, false);
        if (slash > 0 && slash != StringsKt.getLastIndex(path)) {
            String topLevel = path.substring(0, slash);
            StringFogImpl fog = StringFogDecoder.stringFog;
            String rest = path.substring(slash + 1);
            boolean supported = SUPPORTED_LANG_CODES.contains(topLevel);
            boolean isModelEntry = StringsKt.startsWith(rest,
                    fog.decrypt(new byte[]{},
                    new byte[]{}), false) || StringsKt.startsWith(rest,
                    fog.decrypt(new byte[]{},
                    new byte[]{}), false) || rest.equals(primaryModelFileName) || rest.equals(secondaryModelFileName);
            if (supported && isModelEntry) {
                path = rest;
            }
        }
        return path;
    }

    @Override
    public final void downloadLanguage(Context context, LanguagePair targetLanguage, Function1 onReady) {
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        if (isBuiltInLanguage(targetLanguage)) {
            onReady.invoke(Boolean.TRUE);
            return;
        }
        if (isPackInstalled(context, targetLanguage)) {
            onReady.invoke(Boolean.TRUE);
            return;
        }
        LinkedHashSet<String> downloading = downloadingCodes;
        String languageCode = targetLanguage.code;
        if (downloading.contains(languageCode)) {
            new Thread(new DownloadRunnable(this, context, targetLanguage, onReady)).start();
            String detail = "\u56fd\u5185\u79bb\u7ebf\u8bed\u8a00\u5305\u6b63\u5728\u4e0b\u8f7d -> code=" + languageCode;
            Log.d(TAG, detail);
            return;
        }
        downloading.add(languageCode);
        this.failedCodes.remove(languageCode);
        // 将已安装的语言代码集合写入状态，供观察者使用
        EnumEntries entries = LanguagePair.ENTRIES;
        ArrayList installed = new ArrayList<>();
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            Object entry = entryIterator.next();
            if (isPackInstalled(context, (LanguagePair) entry)) {
                installed.add(entry);
            }
        }
        ArrayList codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installed, 10));
        for (LanguagePair pair : (ArrayList<LanguagePair>) installed) {
            codes.add(pair.code);
        }
        Set installedCodes = CollectionsKt.toSet(codes);
        installedCodesState.setValue(installedCodes);
        new Thread(new SelfHostedPackDownloadTask(this, targetLanguage, languageCode, context, onReady)).start();
    }

    @Override
    public final void prepare(Context context) {
        EnumEntries entries = LanguagePair.ENTRIES;
        ArrayList installed = new ArrayList<>();
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            Object entry = entryIterator.next();
            if (isPackInstalled(context, (LanguagePair) entry)) {
                installed.add(entry);
            }
        }
        ArrayList codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installed, 10));
        for (LanguagePair pair : (ArrayList<LanguagePair>) installed) {
            codes.add(pair.code);
        }
        Set currentInstalled = CollectionsKt.toSet(codes);
        this.failedCodes.removeAll(currentInstalled);
        downloadingCodes.removeAll(currentInstalled);
        installedCodesState.setValue(currentInstalled);
        String detail = "" + currentInstalled;
        Log.d(TAG, detail);
        scheduleThrottledRefresh(context);
    }

    @Override
    public final boolean isSupported(LanguagePair targetLanguage) {
        if (isBuiltInLanguage(targetLanguage)) {
            return true;
        }
        return loadCachedManifest(targetLanguage.code) != null;
    }

    @Override
    public final LanguagePackStatus statusOf(LanguagePair targetLanguage) {
        if (isBuiltInLanguage(targetLanguage)) {
            return LanguagePackStatus.READY;
        }
        Set installed = (Set) installedCodesState.getValue();
        String code = targetLanguage.code;
        if (installed.contains(code)) {
            return LanguagePackStatus.READY;
        }
        if (downloadingCodes.contains(code)) {
            return LanguagePackStatus.DOWNLOADING;
        }
        if (failedCodes.contains(code)) {
            return LanguagePackStatus.FAILED;
        }
        return LanguagePackStatus.NOT_DOWNLOADED;
    }

    public final StateFlow getPackStateFlow() {
        return packStateFlow;
    }

    public final void downloadSystemLanguagePack(Context context) {
        Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        Locale appLocale = Locale.getDefault();
        String systemCode = systemLocale.getLanguage();
        Locale root = Locale.ROOT;
        String lower = systemCode.toLowerCase(root);
        String detail = "\u672c\u673a\u8bed\u8a00\u68c0\u6d4b -> systemCode=" + lower + ", systemLocale=" + systemLocale
                + ", appLocale=" + appLocale;
        Log.d(TAG, detail);
        EnumEntries entries = LanguagePair.ENTRIES;
        Iterator entryIterator = entries.iterator();
        Object match;
        do {
            if (!entryIterator.hasNext()) {
                match = null;
                break;
            }
            match = entryIterator.next();
        } while (!StringsKt.equals(((LanguagePair) match).code, lower, true));
        LanguagePair systemLanguagePair = (LanguagePair) match;
        if (systemLanguagePair != null && !isBuiltInLanguage(systemLanguagePair)) {
            boolean installed = isPackInstalled(context, systemLanguagePair);
            String code = systemLanguagePair.code;
            if (installed) {
                Log.d(TAG,
                        "\u672c\u673a\u8bed\u8a00\u5305\u5df2\u5b58\u5728\uff0c\u8df3\u8fc7\u9759\u9ed8\u4e0b\u8f7d -> code="
                        + code);
                return;
            }
            LinkedHashSet<String> attempted = this.silentAttemptCodes;
            if (attempted.contains(code)) {
                Log.d(TAG,
                        "\u672c\u673a\u8bed\u8a00\u5305\u5df2\u5c1d\u8bd5\u9759\u9ed8\u4e0b\u8f7d\uff0c\u8df3\u8fc7\u91cd\u590d\u89e6\u53d1 -> code="
                        + code);
                return;
            }
            if (!isSupported(systemLanguagePair)) {
                Log.d(TAG,
                        "\u672c\u673a\u8bed\u8a00\u6682\u65e0\u670d\u52a1\u5668\u8bed\u8a00\u5305\u914d\u7f6e\uff0c\u505c\u6b62\u9759\u9ed8\u4e0b\u8f7d -> code="
                        + code);
                return;
            }
            attempted.add(code);
            Log.d(TAG, "\u5f00\u59cb\u9759\u9ed8\u4e0b\u8f7d\u672c\u673a\u8bed\u8a00\u5305 -> code=" + code);
            downloadLanguage(context, systemLanguagePair, new SwitchInvoker(11, systemLanguagePair));
            return;
        }
        Log.d(TAG, "\u672c\u673a\u8bed\u8a00\u65e0\u9700\u9759\u9ed8\u4e0b\u8f7d -> systemCode=".concat(lower));
    }

    /**
     * 依次为传入的语言对下载缺失的语言包。
     */
    public final Object downloadMissingPacks(Context context, LanguagePair sourceLanguage, LanguagePair targetLanguage,
                                             Function1 onMissing, Continuation continuation) {
        MissingPacksContinuation state;
        resolveState: {
            if (continuation instanceof MissingPacksContinuation) {
                state = (MissingPacksContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resolveState;
                }
            }
            state = new MissingPacksContinuation(this, continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int savedIndex;
        Iterator iterator;
        if (label != 0) {
            if (label != 1) {
                byte[] bs = {};
                String detail = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
                throw new IllegalStateException(detail);
            }
            savedIndex = state.savedIndex;
            LanguagePair pending = state.language;
            iterator = state.iterator;
            onMissing = (Function1) state.callback;
            Context savedContext = state.context;
            ResultKt.throwOnFailure(result);
            if (!(Boolean) result || !isPackInstalled(savedContext, pending)) {
                return Boolean.FALSE;
            }
            context = savedContext;
        } else {
            ResultKt.throwOnFailure(result);
            Iterable languages = CollectionsKt.listOf(new LanguagePair[]{sourceLanguage, targetLanguage});
            HashSet seenCodes = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            for (Object item : languages) {
                if (seenCodes.add(((LanguagePair) item).code)) {
                    distinct.add(item);
                }
            }
            ArrayList missing = new ArrayList<>();
            for (Object item : distinct) {
                if (!isBuiltInLanguage((LanguagePair) item)) {
                    missing.add(item);
                }
            }
            if (missing.isEmpty()) {
                return Boolean.TRUE;
            }
            iterator = missing.iterator();
            savedIndex = 0;
        }
        while (true) {
            if (iterator.hasNext()) {
                LanguagePair language = (LanguagePair) iterator.next();
                if (isPackInstalled(context, language)) {
                    continue;
                }
                onMissing.invoke(language);
                state.context = context;
                state.callback = onMissing;
                state.iterator = iterator;
                state.language = language;
                state.savedIndex = savedIndex;
                state.label = 1;
                CancellableContinuationImpl call = new CancellableContinuationImpl(IntrinsicsKt.intercepted(state), 1);
                call.initCancellability();
                downloadLanguage(context, language, new ResumeCallback(call, 3));
                Object outcome = call.getResult();
                if (outcome == suspended) {
                    return suspended;
                }
                if ((Boolean) outcome && isPackInstalled(context, language)) {
                    continue;
                }
                break;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public final void scheduleThrottledRefresh(Context context) {
        boolean shouldRefresh = false;
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (!refreshScheduled && now - lastRefreshTime >= 30000L) {
                refreshScheduled = true;
                shouldRefresh = true;
            }
        }
        if (!shouldRefresh) {
            byte[] bs = {};
            Log.d(TAG, StringFogDecoder.stringFog.decrypt(bs, new byte[]{}));
            return;
        }
        new Thread(new ThrottledRefreshRunnable(this, context)).start();
    }

    public final SelfHostedLanguagePackManifest requestLanguagePackManifest(LanguagePair targetLanguage) {
        SelfHostedLanguagePackManifest cached = loadCachedManifest(targetLanguage.code);
        if (cached != null) {
            return cached;
        }
        // 捕获任何异常并转为 Result，后续统一处理失败情况
        Object syncResult;
        try {
            SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1 block =
                    new SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1(this, null);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
            syncResult = Unit.INSTANCE;
        } catch (Throwable throwable) {
            syncResult = ResultKt.createFailure(throwable);
        }
        Throwable syncError = syncResult instanceof Result.Failure ? ((Result.Failure) syncResult).exception : null;
        if (syncError != null) {
            String detail = Intrinsics.stringPlus("\u540c\u6b65\u56fd\u5185\u8bed\u8a00\u5305\u914d\u7f6e\u5931\u8d25 -> ", syncError.getMessage());
            Log.e(TAG, detail, syncError);
        }
        String languageCode = targetLanguage.code;
        SelfHostedLanguagePackManifest freshManifest = loadCachedManifest(languageCode);
        if (freshManifest != null) {
            return freshManifest;
        }
        String url = Objects.toString(KvStore2.getString("debug_translate_pack_url_" + languageCode), "");
        if (StringsKt.isBlank(url)) {
            return null;
        }
        String version = Objects.toString(KvStore2.getString("debug_translate_pack_version_" + languageCode), "");
        if (StringsKt.isBlank(version)) {
            byte[] bs = {};
            version = StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
        }
        return new SelfHostedLanguagePackManifest(languageCode, version, url);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

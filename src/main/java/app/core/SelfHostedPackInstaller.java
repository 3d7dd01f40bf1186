/*
 * Runs as a resumable coroutine that downloads a language pack zip named by a manifest, extracts
 * it into the ML Kit model folder under the app's no-backup directory, checks the result and
 * records the installed version. The state field picks where to continue: 0 starts the download, 1
 * resumes after it, with packFile and packVersion saved across the suspension. Extracted entries
 * are confined to the no-backup directory, and any failure once extraction begins deletes the
 * language's model folder before the error is rethrown unchanged.
 */
package app.core;

import android.content.Context;

import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Downloads a self-hosted language pack, unzips it into the model directory
 * and stores the installed pack version.
 */
public final class SelfHostedPackInstaller extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Saved before the download call so that resuming in state 1 can reuse them.
     */
    public String packVersion;
    public File packFile;
    /**
     * 0 before the download, 1 once it has been started; any other value is rejected.
     */
    public int state;
    public final SelfHostedLanguagePackManifest manifest;
    public final Context context;
    public final String language;

    public SelfHostedPackInstaller(SelfHostedLanguagePackManifest manifest, Context context, String language, Continuation completion) {
        super(2, completion);
        this.manifest = manifest;
        this.context = context;
        this.language = language;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Context context = this.context;
        String language = this.language;
        return new SelfHostedPackInstaller(manifest, context, language, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SelfHostedPackInstaller) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stays null until extraction starts, so errors during download or setup delete nothing.
        File extractedModelDir = null;
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int state = this.state;
            Context context = this.context;
            String language = this.language;
            File packFile;
            String packVersion;
            if (state != 0) {
                if (state != 1) {
                    throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                }
                packFile = this.packFile;
                packVersion = this.packVersion;
                // On resumption, rethrows a download failure instead of going on to extraction.
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                SelfHostedLanguagePackManifest manifest = this.manifest;
                packVersion = manifest.getVersion();
                String url = "";
                // A missing version and a missing URL both become empty; an empty version gets a
                // fixed fallback, while an empty URL is an error naming the language.
                if (packVersion == null) {
                    packVersion = "";
                }
                if (packVersion.isEmpty()) {
                    packVersion = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
                }
                String manifestUrl = manifest.getUrl();
                if (manifestUrl != null) {
                    url = manifestUrl;
                }
                if (url.isEmpty()) {
                    String message = Intrinsics.stringPlus("\u670d\u52a1\u5668\u672a\u914d\u7f6e\u8bed\u8a00\u5305\u4e0b\u8f7d\u5730\u5740\uff0clanguage=",
                            language);
                    throw new IllegalArgumentException(message);
                }
                // Cache file name, for example translation_pack_ja_3.zip for language ja and
                // version 3.
                packFile = new File(context.getCacheDir(), "translation_pack_" + language + "_" + packVersion + ".zip");
                LanguagePackManager manager = LanguagePackManager.INSTANCE;
                // State is saved before the call: if downloadToFile suspends, this method returns
                // the marker and is later re-entered through the state 1 branch.
                this.packVersion = packVersion;
                this.packFile = packFile;
                this.state = 1;
                if (LanguagePackManager.downloadToFile(manager, url, packFile, this) == suspended) {
                    return suspended;
                }
            }
            // Extraction requires the no-backup directory to have a parent; entries are resolved
            // against the canonical forms of both folders.
            File homeParent = context.getNoBackupFilesDir().getParentFile();
            if (homeParent == null) {
                throw new IllegalArgumentException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
            }
            String localeDir = LanguagePackManager.normalizeLanguageCode(language);
            // Model folder for this language, named by the normalized code under
            // com.google.mlkit.translate.models.
            File modelDir = new File(context.getNoBackupFilesDir(), Intrinsics.stringPlus("com.google.mlkit.translate.models/", localeDir));
            File noBackupFilesDir = context.getNoBackupFilesDir();
            File canonicalParent = homeParent.getCanonicalFile();
            File canonicalRoot = noBackupFilesDir.getCanonicalFile();
            extractedModelDir = modelDir;
            ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(packFile)));
            try {
                ZipEntry entry;
                while ((entry = zipIn.getNextEntry()) != null) {
                    String name = entry.getName();
                    String normalized = StringsKt.replace(name, '\\', '/', false);
                    String trimmed = StringsKt.trim(normalized, new char[]{});
                    // Backslashes become slashes before the language prefix is stripped, so
                    // entries written with either separator resolve alike.
                    String relative = LanguagePackManager.stripLanguagePrefix(trimmed);
                    File target = LanguagePackManager.resolvePackFile(canonicalParent, canonicalRoot, relative);
                    // Adding a separator to both sides keeps a sibling folder from passing: with
                    // root /data/x/no_backup, the target /data/x/no_backup2/a is rejected because
                    // /data/x/no_backup2/a/ does not start with /data/x/no_backup/.
                    String path = target.getPath();
                    // Reject entries that would be extracted outside the no_backup directory that holds the models
                    if (!StringsKt.startsWith(path + File.separator, canonicalRoot.getPath() + File.separator, false)) {
                        throw new IllegalArgumentException("" + entry.getName());
                    }
                    // Directory entries only create the folder; no data is copied.
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        zipIn.closeEntry();
                        continue;
                    }
                    File targetParent = target.getParentFile();
                    if (targetParent != null) {
                        targetParent.mkdirs();
                    }
                    // Overwrites any existing file and copies only the current entry's bytes in 8
                    // KB chunks; the output is closed on both paths, with a copy error kept as the
                    // primary throwable.
                    FileOutputStream out = new FileOutputStream(target, false);
                    try {
                        ByteStreamsKt.copyTo(zipIn, out, 8192);
                    } catch (Throwable copyError) {
                        CloseableKt.closeFinally(out, copyError);
                        throw copyError;
                    }
                    CloseableKt.closeFinally(out, null);
                    zipIn.closeEntry();
                }
            } catch (Throwable unzipError) {
                CloseableKt.closeFinally(zipIn, unzipError);
                throw unzipError;
            }
            CloseableKt.closeFinally(zipIn, null);
            // Succeeds only when the model folder exists and holds at least one file; otherwise
            // control falls through to the error naming its path.
            if (modelDir.exists()) {
                File[] modelFiles = modelDir.listFiles();
                if (modelFiles != null && modelFiles.length != 0) {
                    File rootDir = context.getNoBackupFilesDir();
                    File dotPathFile = new File(rootDir, LanguagePackManager.sharedPackFileName);
                    File parentPathFile = new File(rootDir, LanguagePackManager.sharedPackAltFileName);
                    // Both shared files in the no-backup root must exist and be non-empty, or the
                    // install fails and the model folder is removed.
                    if (!dotPathFile.exists() || dotPathFile.length() <= 0L) {
                        throw new IllegalArgumentException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    }
                    if (!parentPathFile.exists() || parentPathFile.length() <= 0L) {
                        throw new IllegalArgumentException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    }
                    File modelsDir = new File(rootDir, LanguagePackManager.packLabel);
                    File packDir = new File(modelsDir, LanguagePackManager.packDescriptor);
                    packDir.mkdirs();
                    File[] modelsDirFiles = modelsDir.listFiles();
                    // Collects folder names from the models directory through the two lambdas; the
                    // LinkedHashSet keeps first-seen order and drops duplicates.
                    LinkedHashSet localeDirs;
                    if (modelsDirFiles != null) {
                        Sequence sequence = ArraysKt.asSequence(modelsDirFiles);
                        LambdaFunction filter = new LambdaFunction(20);
                        Sequence mapped = SequencesKt.map(new FilteringSequence(sequence, true, filter), new LambdaFunction(21));
                        localeDirs = new LinkedHashSet<>();
                        for (Iterator iterator = mapped.iterator(); iterator.hasNext();) {
                            Object item = iterator.next();
                            localeDirs.add(item);
                        }
                    } else {
                        localeDirs = new LinkedHashSet<>();
                    }
                    // Adds this language's folder and each value of domesticLanguageCodeMap that
                    // already exists as a folder in the models directory.
                    localeDirs.add(localeDir);
                    for (String code : (Collection<String>) ((Map) LanguagePackManager.domesticLanguageCodeMap).values()) {
                        if (new File(modelsDir, code).exists()) {
                            localeDirs.add(code);
                        }
                    }
                    // Creates a matching empty folder under the pack directory for each collected
                    // name.
                    for (String dirName : (LinkedHashSet<String>) localeDirs) {
                        new File(packDir, dirName).mkdirs();
                    }
                    // The version is stored under the name
                    // domestic_translate_pack_version_<language>, then the downloaded zip is
                    // deleted and the delete result becomes the coroutine's result.
                    KvStore2.put(packVersion, "domestic_translate_pack_version_" + language);
                    return packFile.delete();
                }
            }
            String message = Intrinsics.stringPlus("\u8bed\u8a00\u5305\u89e3\u538b\u540e\u672a\u627e\u5230\u6a21\u578b\u76ee\u5f55\uff1a",
                    modelDir.getAbsolutePath());
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared$) {
            // A failed unpack or a missing model file leaves no partial model folder to pass as installed
            if (extractedModelDir != null) {
                // This removes the whole language folder, including files present before this run.
                FilesKt.deleteRecursively(extractedModelDir);
            }
            // Rethrows the original throwable, checked or not, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none; the
     * RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

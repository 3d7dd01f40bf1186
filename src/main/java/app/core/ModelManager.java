/*
 * Collects the package, signing hash, options and client info needed to describe model requests,
 * and starts two asynchronous tasks whose results it keeps. createRequestInfo fills a request
 * builder from these fields and from a process-wide locale list cached under the class lock. It
 * takes the region from the region task when that task succeeded, or from the options otherwise.
 * enqueueModelDownload assembles download log data from its arguments and hands it, with the
 * callback, to a background executor.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class ModelManager {
    /**
     * Filled once by initializeLocale and then reused by every instance; it is read and written
     * under the ModelManager class lock.
     */
    public static SubscriptionPlan cachedLocales;
    public static final ModuleMap OPTIONAL_MODULES = ModuleMap.create(1,
            new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String packageName;
    public final String signingHash;
    public final ModuleOptions options;
    public final ClientInfo clientInfo;
    public final String channel;
    public final LazyTask localeProvider;
    public final LazyTask regionProvider;
    public final int moduleVersion;

    /**
     * Constructs a new ModelManager
     *
     * @param context    the application's context
     * @param options    the specified ModuleOptions of the downloaded module.
     * @param clientInfo any additional information provided by the client of this module
     */
    public ModelManager(Context context, ModuleOptions options, ClientInfo clientInfo) {
        new HashMap<>();
        new HashMap<>();
        this.packageName = context.getPackageName();
        this.signingHash = PackageSigning.getSigningHash(context);
        this.options = options;
        this.clientInfo = clientInfo;
        ModuleBuildInfo.initialize();
        this.channel = "common";
        AdEventHandler handler = AdEventHandler.getInstance();
        TaskFactory localeTask = new TaskFactory(5, this);
        handler.getClass();
        this.localeProvider = AdEventHandler.submitAsync(localeTask);
        AdEventHandler regionHandler = AdEventHandler.getInstance();
        // Options must be non-null here, since the region task is built from them; a null throws
        // NullPointerException before the task is submitted.
        Objects.requireNonNull(options);
        TaskFactoryTwo regionTask = new TaskFactoryTwo(options, 1);
        regionHandler.getClass();
        this.regionProvider = AdEventHandler.submitAsync(regionTask);

        // The module version stays -1 unless the optional module map has an entry for the common
        // channel. When it does, the installed version of that package is looked up.
        int version = -1;
        ModuleMap optionalModules = OPTIONAL_MODULES;
        if (optionalModules.containsKey("common")) {
            String pkg = (String) optionalModules.get("common");
            version = ModuleVersions.getModuleVersion(context, pkg, false);
        }
        this.moduleVersion = version;
    }

    public final void enqueueModelDownload(ResultCallback2 callback, LogEventBuilder eventBuilder, ErrorCode errorCode, boolean shouldLogRoughDownloadTime, ModelType modelType, DownloadStatus downloadStatus) {
        DownloadLogBuilder logBuilder = new DownloadLogBuilder();
        // Defaults are set first. The exact download time is always false and the failure status
        // code always 0, since no argument overrides them.
        logBuilder.shouldLogRoughDownloadTime = false;
        byte flags = (byte) (logBuilder.setFlags | 1);
        logBuilder.shouldLogExactDownloadTime = false;
        logBuilder.modelType = ModelType.UNKNOWN;
        logBuilder.errorCode = ErrorCode.NO_ERROR;
        logBuilder.downloadStatus = DownloadStatus.UNKNOWN_STATUS;
        logBuilder.failureStatusCode = 0;
        // Bits 1, 2 and 4 of setFlags record that rough time, exact time and failure status code
        // were set; all three are set before the check below.
        logBuilder.setFlags = (byte) ((byte) (flags | 2) | 4);
        logBuilder.shouldLogRoughDownloadTime = shouldLogRoughDownloadTime;
        logBuilder.setFlags |= 1;
        // A null modelType fails at once with NullPointerException, before errorCode and
        // downloadStatus are checked.
        if (modelType == null) {
            throw new NullPointerException("Null modelType");
        }
        logBuilder.modelType = modelType;
        logBuilder.errorCode = errorCode;
        logBuilder.downloadStatus = downloadStatus;
        // All three required flags set and all required values present
        if (logBuilder.setFlags == 7) {
            // With the flags complete, only a null errorCode or downloadStatus can send control to
            // the error path below.
            ErrorCode builtErrorCode = logBuilder.errorCode;
            if (builtErrorCode != null) {
                ModelType builtModelType = logBuilder.modelType;
                if (builtModelType != null) {
                    DownloadStatus builtStatus = logBuilder.downloadStatus;
                    if (builtStatus != null) {
                        DownloadLogData data = new DownloadLogData(builtErrorCode, logBuilder.shouldLogRoughDownloadTime, logBuilder.shouldLogExactDownloadTime, builtModelType, builtStatus, logBuilder.failureStatusCode);
                        // The logging work is handed to the background executor and this method
                        // returns at once; it does not wait for the task.
                        BackgroundExecutor.INSTANCE.execute(new LogTask(this, callback, data, eventBuilder, 2, false));
                        return;
                    }
                }
            }
        }
        StringBuilder missing = new StringBuilder();
        if (logBuilder.errorCode == null) {
            missing.append(" errorCode");
        }
        if ((logBuilder.setFlags & 1) == 0) {
            missing.append(" shouldLogRoughDownloadTime");
        }
        if ((logBuilder.setFlags & 2) == 0) {
            missing.append(" shouldLogExactDownloadTime");
        }
        if (logBuilder.modelType == null) {
            missing.append(" modelType");
        }
        if (logBuilder.downloadStatus == null) {
            missing.append(" downloadStatus");
        }
        if ((logBuilder.setFlags & 4) == 0) {
            missing.append(" failureStatusCode");
        }
        // Example: a null errorCode and a null downloadStatus give 'Missing required properties:
        // errorCode downloadStatus'.
        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
    }

    /**
     * Creates a request info object with the parameters of this manager set.
     */
    public RequestInfoBuilder createRequestInfo(String modelHash, String variableName) {
        RequestInfoBuilder builder = new RequestInfoBuilder();
        builder.packageName = this.packageName;
        builder.signingHash = this.signingHash;
        SubscriptionPlan locales;
        // The lock makes the first caller build the locale list and every later caller reuse it,
        // so the system locales are read only once per process.
        synchronized (ModelManager.class) {
            locales = cachedLocales;
            if (locales == null) {
                locales = ModelManager.initializeLocale();
            }
        }
        builder.locales = locales;
        builder.isReleaseNonDownloadableModelEnabled = Boolean.TRUE;
        builder.name = modelHash;
        builder.channel = variableName;
        // If the region task has not finished or has failed, the region from the options is used
        // instead; this call does not wait.
        builder.region = regionProvider.isSuccessful() ? (String) regionProvider.getResult() : options.getRegion();
        builder.encryptionVersion = 10;
        builder.moduleVersion = moduleVersion;
        return builder;
    }

    // Called with the ModelManager class lock held.
    private static SubscriptionPlan initializeLocale() {
        // Reads the system configuration's locales, not the application's, and turns each one into
        // a BCP 47 language tag.
        LocaleList localesApi24 = Resources.getSystem().getConfiguration().getLocales();
        LocaleListWrapper wrapper = new LocaleListWrapper(new PlatformLocaleList(localesApi24));
        Object[] localesList = new Object[4];
        int index = 0;
        int localesCount = 0;

        while (index < wrapper.size()) {
            Locale locale = wrapper.getLocale(index);
            LanguageTagFormatter formatter = PackageSigning.TAG_FORMATTER;
            String languageTag = locale.toLanguageTag();
            languageTag.getClass();
            int newCount = localesCount + 1;
            int length = localesList.length;
            // The array starts with room for four tags and grows through ArrayGrowth when full;
            // with five locales, it grows when the fifth tag arrives.
            if (length < newCount) {
                localesList = Arrays.copyOf(localesList, ArrayGrowth.expandedCapacity(length, newCount));
            }
            localesList[localesCount] = languageTag;
            index++;
            localesCount = newCount;
        }

        EmptyListCursor holder = ListSupport.EMPTY_CURSOR;
        SubscriptionPlan cachedLocaleList;
        // An empty system locale list gives the shared EMPTY plan rather than a new empty one.
        if (localesCount == 0) {
            cachedLocaleList = SubscriptionPlan.EMPTY;
        } else {
            cachedLocaleList = new SubscriptionPlan(localesCount, localesList);
        }

        cachedLocales = cachedLocaleList;
        return cachedLocaleList;
    }
}

/*
 * Drives image translation from MainActivity. The constructor registers three activity-result
 * launchers (content picker, camera, permission request), all answered by LauncherResultCallback
 * with selector 0, 1 or 2. A caller sets pendingAction and calls handlePendingAction, which opens
 * the picker or, once the permission is granted, creates a cache file, starts the camera into it
 * and keeps its Uri in capturedUri. startTranslation starts a usage-reporting coroutine, copies
 * the callback fields into static TranslationSession fields and opens ImageTranslationActivity.
 * Because registerForActivityResult must be called before the activity reaches STARTED, the
 * launcher has to be built before that.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.data.screen.ScreenTranslationRepository;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TranslationLauncher {
    /**
     * These six constants are set once in the static block, when the class loads.
     */
    public static final String pickImageAction;
    public static final String cacheDirName;
    public static final String tempFilePrefix;
    public static final String tempFileSuffix;
    public static final String defaultModelName;
    public static final String aiModelName;

    public final MainActivity activity;
    public final boolean showOverlay;
    /**
     * The constructor always sets this to false, so instances built here take only the domestic
     * branches.
     */
    public final boolean isGlobalMarket;
    public final ScreenTranslationRepository repository;
    
    // 语言选择
    public LanguagePair sourceLanguage;
    public LanguagePair targetLanguage;
    
    // 待处理的操作
    public ButtonType pendingAction;
    /**
     * Holds the camera target file's Uri, because the TakePicture result is only a Boolean.
     */
    public Uri capturedUri;
    
    // 回调配置
    public Object sourceConfig;
    /**
     * These four fields are copied into TranslationSession on each startTranslation. The two
     * Function0 fields also decide the skip flag.
     */
    public Function1 translationOptions;
    public Function0 skipCondition;
    public Function0 fallbackCondition;
    
    // Launcher
    public final ActivityResultLauncher pickImageLauncher;
    public final ActivityResultLauncher captureLauncher;
    public final ActivityResultLauncher permissionLauncher;

    static {
        StringFogDecoder.decryptString(new byte[0], new byte[0]);
        StringFogImpl fog = StringFogDecoder.stringFog;
        pickImageAction = fog.decrypt(new byte[0], new byte[0]);
        cacheDirName = fog.decrypt(new byte[0], new byte[0]);
        tempFilePrefix = fog.decrypt(new byte[0], new byte[0]);
        tempFileSuffix = fog.decrypt(new byte[0], new byte[0]);
        defaultModelName = fog.decrypt(new byte[0], new byte[0]);
        aiModelName = fog.decrypt(new byte[0], new byte[0]);
        StringFogDecoder.decryptString(new byte[0], new byte[0]);
        StringFogDecoder.decryptString(new byte[0], new byte[0]);
        StringFogDecoder.decryptString(new byte[0], new byte[0]);
        StringFogDecoder.decryptString(new byte[0], new byte[0]);
    }
    
    /**
     * The language pack repository is only null-checked and is not stored.
     */
    public TranslationLauncher(MainActivity activity,
                              SelfHostedTranslationLanguagePackRepository languagePackRepository) {
        StringFogImpl fog = StringFogDecoder.stringFog;
        fog.decrypt(new byte[0], new byte[0]);
        Intrinsics.checkNotNullParameter(languagePackRepository,
                fog.decrypt(new byte[0], new byte[0]));
        this.activity = activity;
        this.showOverlay = true;
        this.isGlobalMarket = false;
        this.repository = new ScreenTranslationRepository(activity);
        this.sourceLanguage = LanguagePair.DEFAULT_SOURCE;
        this.targetLanguage = LanguagePair.DEFAULT_TARGET;
        // The second argument tells the shared callback class which of the three results it is
        // handling.
        this.pickImageLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new LauncherResultCallback(this, 0));
        this.captureLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                new LauncherResultCallback(this, 1));
        this.permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new LauncherResultCallback(this, 2));
    }

    /**
     * The market comes from isGlobalMarket. In the domestic branch, modes are saved for the mapped
     * region and the stored single mode is read back: AI gives aiModelName, and anything else
     * gives defaultModelName. The global branch sets the region in AlwaysOnSettings and compares
     * the value read back with OverseasTranslatorMode.AI in the same way.
     */
    public static final String selectTranslationModel(TranslationLauncher translationLauncher) {
        ApiMarket apiMarket;
        if (translationLauncher.isGlobalMarket) {
            apiMarket = ApiMarket.GLOBAL;
        } else {
            apiMarket = ApiMarket.DOMESTIC;
        }
        if (!translationLauncher.isGlobalMarket) {
            TranslatorModeStore.persistModes(MarketMapper.toRegion(apiMarket));
            if (TranslatorModeStore.loadSingleMode() == DomesticTranslatorMode.AI) {
                return aiModelName;
            }
            return defaultModelName;
        }
        AlwaysOnSettings.setRegion(MarketMapper.toRegion(apiMarket));
        if (AlwaysOnSettings.getRegion() == OverseasTranslatorMode.AI) {
            return aiModelName;
        }
        return defaultModelName;
    }

    public final void handlePendingAction() {
        ButtonType action = this.pendingAction;
        // A null action maps to -1 and nothing happens. ButtonTypeIndex turns the enum ordinal
        // into branch 1 (picker) or 2 (camera), and any other mapped value throws
        // NoWhenBranchMatchedException.
        int i = action == null ? -1 : ButtonTypeIndex.buttonTypeMap[action.ordinal()];
        if (i != -1) {
            if (i == 1) {
                // The action is cleared before launching, so a repeated call does not start a
                // second launch.
                this.pendingAction = null;
                this.pickImageLauncher.launch(pickImageAction);
            } else if (i == 2) {
                this.pendingAction = null;
                StringFogImpl fog = StringFogDecoder.stringFog;
                String permission = fog.decrypt(new byte[0], new byte[0]);
                // 0 is PackageManager.PERMISSION_GRANTED. With the permission held the camera
                // starts at once; otherwise only the permission request is launched here.
                if (ContextCompat.checkSelfPermission(this.activity, permission) == 0) {
                    createTempImageFile();
                } else {
                    this.permissionLauncher.launch(fog.decrypt(new byte[0], new byte[0]));
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final void createTempImageFile() {
        try {
            MainActivity mainActivity = this.activity;
            File file = new File(mainActivity.getCacheDir(), cacheDirName);
            // The result of mkdirs is ignored. If the directory still does not exist,
            // createTempFile throws.
            file.mkdirs();
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority is set up to cover the cache path.
            Uri uriForFile = FileProvider.getUriForFile(mainActivity,
                    mainActivity.getPackageName() + ".translation.fileprovider",
                    File.createTempFile(tempFilePrefix, tempFileSuffix, file));
            Intrinsics.checkNotNullExpressionValue(uriForFile,
                    StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            // Stored before launching so the Uri is still known when the Boolean camera result
            // arrives.
            this.capturedUri = uriForFile;
            this.captureLauncher.launch(uriForFile);
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from createTempFile leave the method
            // unchanged, without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public final void startTranslation(Uri imageUri) {
        this.pendingAction = null;
        // The usage report is launched before the session and intent are prepared, and its
        // coroutine runs on its own.
        launchCaptureJob();
        Object sourceConfig = this.sourceConfig;
        Function1 translationOptions = this.translationOptions;
        StringFogImpl fog = StringFogDecoder.stringFog;
        String moduleId = fog.decrypt(new byte[0], new byte[0]);
        String tag = fog.decrypt(new byte[0], new byte[0]);
        TranslatorConfig translatorConfig = new TranslatorConfig(0, this, TranslationLauncher.class,
                moduleId, tag, 0, 0);
        Function0 keyboardManager = this.skipCondition;
        Function0 keyboardManager2 = this.fallbackCondition;
        // These static fields are overwritten on every call, so they hold the settings of only the
        // most recent translation start.
        TranslationSession.isGlobalMarket = this.isGlobalMarket;
        TranslationSession.sourceConfig = sourceConfig;
        TranslationSession.translationOptions = translationOptions;
        TranslationSession.config = translatorConfig;
        TranslationSession.skipCondition = keyboardManager;
        TranslationSession.fallbackCondition = keyboardManager2;
        ImageTranslationActivity.Companion launchHelper = ImageTranslationActivity.Companion;
        LanguagePair sourceLang = this.sourceLanguage;
        LanguagePair targetLang = this.targetLanguage;
        // Worked out once here, then passed to the activity as a Boolean extra.
        boolean shouldSkipTranslation = shouldSkipTranslation();
        launchHelper.getClass();
        String contextOrPackageName = fog.decrypt(new byte[0], new byte[0]);
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, contextOrPackageName);
        Intrinsics.checkNotNullParameter(imageUri,
                fog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(sourceLang,
                fog.decrypt(new byte[0], new byte[0]));
        Intrinsics.checkNotNullParameter(targetLang,
                fog.decrypt(new byte[0], new byte[0]));
        Intent intentPutExtra = new Intent(activity, ImageTranslationActivity.class).putExtra(
                fog.decrypt(new byte[0], new byte[0]),
                imageUri.toString())
                .putExtra(fog.decrypt(new byte[0], new byte[0]),
                        sourceLang.code)
                .putExtra(fog.decrypt(new byte[0], new byte[0]),
                        targetLang.code)
                .putExtra(fog.decrypt(new byte[0], new byte[0]),
                        this.showOverlay)
                .putExtra(fog.decrypt(new byte[0], new byte[0]),
                        shouldSkipTranslation)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intrinsics.checkNotNullExpressionValue(intentPutExtra,
                fog.decrypt(new byte[0], new byte[0]));
        activity.startActivity(intentPutExtra);
    }

    public final void launchCaptureJob() {
        // Starts one coroutine in the activity's lifecycle scope, which is cancelled when the
        // activity is destroyed. isGlobalMarket picks the global or the domestic reporter.
        if (this.isGlobalMarket) {
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ReportTranslationUsage(this, null));
        } else {
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ReportDomesticTranslationUsage(this, null));
        }
    }

    /**
     * A skipCondition that returns true gives false. Otherwise fallbackCondition decides if it is
     * set, and true is returned when it is null. For example, skip null and fallback false gives
     * false; both null gives true.
     */
    public final boolean shouldSkipTranslation() {
        Function0 keyboardManager = this.skipCondition;
        if (keyboardManager != null && ((Boolean) keyboardManager.invoke()).booleanValue()) {
            return false;
        }
        Function0 keyboardManager2 = this.fallbackCondition;
        if (keyboardManager2 != null) {
            return ((Boolean) keyboardManager2.invoke()).booleanValue();
        }
        return true;
    }

    // Rethrows checked exceptions (e.g. from File.createTempFile) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable goes up unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

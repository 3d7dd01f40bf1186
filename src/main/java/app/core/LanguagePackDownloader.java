package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LanguagePackDownloader implements LanguagePackApi {
    public static final String TAG;
    public final DownloadManager downloadManager;
    public final Handler mainHandler;
    public final LinkedHashSet downloadingLanguages;
    public final LinkedHashSet failedLanguages;
    public final MutableValueFlow installedLanguagesStore;
    public final ReadOnlyValueFlow installedLanguagesFlow;

    static {
        byte[] bArr = {};
        TAG = StringFogHolder.stringFog.decrypt(bArr, new byte[]{});
    }

    public LanguagePackDownloader() {
        DownloadManager downloadManagerInstance = DownloadManager.getInstance();
        byte[] bArr = {};
        NullChecks.checkNotNullExpressionValue(downloadManagerInstance, StringFogHolder.stringFog.decrypt(bArr, new byte[]{}));
        this.downloadManager = downloadManagerInstance;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.downloadingLanguages = new LinkedHashSet();
        this.failedLanguages = new LinkedHashSet();
        this.installedLanguagesStore = StateFlows.create(EmptySetHolder.INSTANCE);
        this.installedLanguagesFlow = new ReadOnlyValueFlow(this.installedLanguagesStore);
    }

    public final void refreshInstalledLanguages() {
        MutableValueFlow mutableValueFlow = this.installedLanguagesStore;
        Set set = CollectionUtils.copyOf((Iterable) mutableValueFlow.getValue());
        mutableValueFlow.getClass();
        mutableValueFlow.updateState(null, set);
    }

    @Override
    public final void startDownload(Context context, TranslationLanguage language, ResultCallback function1) {
        byte[] bArr = {};
        StringFogImpl stringFogImpl = StringFogHolder.stringFog;
        NullChecks.checkNotNullParameter(context, stringFogImpl.decrypt(bArr, new byte[]{}));
        NullChecks.checkNotNullParameter(language, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        if (language == TranslationLanguage.UNKNOWN) {
            function1.invoke(Boolean.TRUE);
            return;
        }
        String str = language.code;
        if (((Set) this.installedLanguagesStore.getValue()).contains(str)) {
            function1.invoke(Boolean.TRUE);
        } else {
            if (this.downloadingLanguages.contains(str)) {
                String concat = StringFormat.concat("Translation language pack is already downloading: ", str);
                String str2 = TAG;
                NullChecks.checkNotNullParameter(str2, "tag");
                NullChecks.checkNotNullParameter(concat, "message");
                ActivityCompatHelper activityCompatHelper = AppLog.INSTANCE;
                activityCompatHelper.setTag(str2);
                activityCompatHelper.log(concat);
                return;
            }
            PackRequest packRequest = new PackRequest(str);
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            AlwaysEqualKey alwaysEqualKey = new AlwaysEqualKey();
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            this.downloadingLanguages.add(str);
            this.failedLanguages.remove(str);
            refreshInstalledLanguages();
            ClickState clickState = new ClickState();
            // gives up on the download if it has not finished after one minute
            DelayedTask timeoutRunnable = new DelayedTask(clickState, this, str, context, function1, 2);
            this.mainHandler.postDelayed(timeoutRunnable, 60000L);
            LazyTask download = this.downloadManager.download(packRequest, alwaysEqualKey);
            ActivityCallbackHandler activityCallbackHandler = new ActivityCallbackHandler(4, new InstallCallback(clickState, this, timeoutRunnable, str, function1));
            download.getClass();
            download.addOnSuccessListener(Threading.MAIN, activityCallbackHandler);
            download.addOnFailureListener(new FailureCallback(clickState, this, timeoutRunnable, str, context, function1));
        }
    }

    @Override
    public final void initialize(Context context) {
        byte[] bArr = {};
        NullChecks.checkNotNullParameter(context, StringFogHolder.stringFog.decrypt(bArr, new byte[]{}));
        fetchInstalledLanguages(new RefreshAction(3));
    }

    @Override
    public final DownloadState getDownloadState(TranslationLanguage language) {
        byte[] bArr = {};
        NullChecks.checkNotNullParameter(language, StringFogHolder.stringFog.decrypt(bArr, new byte[]{}));
        if (language == TranslationLanguage.UNKNOWN) {
            return DownloadState.INSTALLED;
        }
        Set set = (Set) this.installedLanguagesStore.getValue();
        String code = language.code;
        return set.contains(code) ? DownloadState.INSTALLED : this.downloadingLanguages.contains(code) ? DownloadState.DOWNLOADING : this.failedLanguages.contains(code) ? DownloadState.FAILED : DownloadState.NOT_INSTALLED;
    }

    @Override
    public final ReadOnlyValueFlow getInstalledLanguagesFlow() {
        return this.installedLanguagesFlow;
    }

    public final void fetchInstalledLanguages(ResultCallback callback) {
        InstanceProvider provider = (InstanceProvider) this.downloadManager.providers.get(PackRequest.class);
        Guards.checkNotNull(provider);
        LazyTask backgroundTask = ((ServiceProvider) provider.get()).createTask();
        DispatchCallback dispatchCallback = new DispatchCallback(this, 4, callback);
        ActivityCallbackHandler activityCallbackHandler = new ActivityCallbackHandler(5, dispatchCallback);
        backgroundTask.addOnSuccessListener(Threading.MAIN, activityCallbackHandler);
        backgroundTask.addOnFailureListener(new FailureForwarder(this, 2, callback));
    }

    public final Object awaitInstalledLanguages(BaseContinuation baseContinuation) {
        ContinuationBase continuationBase = new ContinuationBase(1, ContinuationIntercepted.intercepted(baseContinuation));
        continuationBase.initCancellability();
        fetchInstalledLanguages(new ResumeAction(continuationBase, 0));
        Object result = continuationBase.getResult();
        SuspensionMarker suspensionMarker = SuspensionMarker.COROUTINE_SUSPENDED;
        return result;
    }
}

package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LanguagePackDownloader implements LanguagePackApi {
    public static final String TAG;
    public final RemoteModelManager downloadManager;
    public final Handler mainHandler;
    public final LinkedHashSet downloadingLanguages;
    public final LinkedHashSet failedLanguages;
    public final MutableStateFlow installedLanguagesStore;
    public final StateFlow installedLanguagesFlow;

    static {
        byte[] bArr = {};
        TAG = StringFogDecoder.stringFog.decrypt(bArr, new byte[]{});
    }

    public LanguagePackDownloader() {
        RemoteModelManager downloadManagerInstance = RemoteModelManager.getInstance();
        byte[] bArr = {};
        Intrinsics.checkNotNullExpressionValue(downloadManagerInstance, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
        this.downloadManager = downloadManagerInstance;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.downloadingLanguages = new LinkedHashSet();
        this.failedLanguages = new LinkedHashSet();
        this.installedLanguagesStore = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        this.installedLanguagesFlow = FlowKt.asStateFlow(this.installedLanguagesStore);
    }

    public final void refreshInstalledLanguages() {
        MutableStateFlow mutableValueFlow = this.installedLanguagesStore;
        Set set = CollectionsKt.toSet((Iterable) mutableValueFlow.getValue());
        mutableValueFlow.getClass();
        mutableValueFlow.setValue(set);
    }

    @Override
    public final void startDownload(Context context, LanguagePair language, Function1 function1) {
        byte[] bArr = {};
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(context, stringFogImpl.decrypt(bArr, new byte[]{}));
        Intrinsics.checkNotNullParameter(language, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        if (language == LanguagePair.AUTO) {
            function1.invoke(Boolean.TRUE);
            return;
        }
        String str = language.code;
        if (((Set) this.installedLanguagesStore.getValue()).contains(str)) {
            function1.invoke(Boolean.TRUE);
        } else {
            if (this.downloadingLanguages.contains(str)) {
                String concat = Intrinsics.stringPlus("Translation language pack is already downloading: ", str);
                String str2 = TAG;
                Intrinsics.checkNotNullParameter(str2, "tag");
                Intrinsics.checkNotNullParameter(concat, "message");
                AppLog activityCompatHelper = AppLog.INSTANCE;
                activityCompatHelper.i(concat, str2);
                return;
            }
            TranslateRemoteModel packRequest = new TranslateRemoteModel.Builder(str).build();
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            DownloadConditions alwaysEqualKey = new DownloadConditions.Builder().build();
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            this.downloadingLanguages.add(str);
            this.failedLanguages.remove(str);
            refreshInstalledLanguages();
            Ref.BooleanRef clickState = new Ref.BooleanRef();
            // gives up on the download if it has not finished after one minute
            PackDownloadTimeoutTask timeoutRunnable = new PackDownloadTimeoutTask(clickState, this, str, context, function1);
            this.mainHandler.postDelayed(timeoutRunnable, 60000L);
            Task download = this.downloadManager.download(packRequest, alwaysEqualKey);
            TaskSuccessListener activityCallbackHandler = new TaskSuccessListener(4, new InstallCallback(clickState, this, timeoutRunnable, str, function1));
            download.getClass();
            download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, activityCallbackHandler);
            download.addOnFailureListener(new FailureCallback(clickState, this, timeoutRunnable, str, context, function1));
        }
    }

    @Override
    public final void initialize(Context context) {
        byte[] bArr = {};
        Intrinsics.checkNotNullParameter(context, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
        fetchInstalledLanguages(installed -> Unit.INSTANCE);
    }

    @Override
    public final PackStatus getDownloadState(LanguagePair language) {
        byte[] bArr = {};
        Intrinsics.checkNotNullParameter(language, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
        if (language == LanguagePair.AUTO) {
            return PackStatus.INSTALLED;
        }
        Set set = (Set) this.installedLanguagesStore.getValue();
        String code = language.code;
        return set.contains(code) ? PackStatus.INSTALLED : this.downloadingLanguages.contains(code) ? PackStatus.DOWNLOADING : this.failedLanguages.contains(code) ? PackStatus.FAILED : PackStatus.NOT_INSTALLED;
    }

    @Override
    public final StateFlow getInstalledLanguagesFlow() {
        return this.installedLanguagesFlow;
    }

    public final void fetchInstalledLanguages(Function1 callback) {
        Task backgroundTask = this.downloadManager.getDownloadedModels(TranslateRemoteModel.class);
        InstalledLanguagesCallback dispatchCallback = new InstalledLanguagesCallback(this, callback);
        TaskSuccessListener activityCallbackHandler = new TaskSuccessListener(5, dispatchCallback);
        backgroundTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, activityCallbackHandler);
        backgroundTask.addOnFailureListener(new InstalledLanguagesFailureCallback(this, callback));
    }

    public final Object awaitInstalledLanguages(Continuation baseContinuation) {
        CancellableContinuationImpl continuationBase = new CancellableContinuationImpl(IntrinsicsKt.intercepted(baseContinuation), 1);
        continuationBase.initCancellability();
        fetchInstalledLanguages(new ResumeCallback(continuationBase, 0));
        Object result = continuationBase.getResult();
        CoroutineSingletons suspensionMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}

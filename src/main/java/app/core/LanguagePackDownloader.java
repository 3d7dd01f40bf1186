/*
 * Manages offline translation language packs through ML Kit's RemoteModelManager. The state flow
 * holds a triple of installed, downloading and failed language codes; downloadingLanguages and
 * failedLanguages are the mutable sources of the last two and are copied into the flow after each
 * change. downloadLanguage starts a download guarded by a one-minute timeout, and
 * fetchInstalledLanguages rebuilds the installed set from the models on the device. Task listeners
 * run on the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LanguagePackDownloader implements Translator {
    public static final String TAG;
    public final RemoteModelManager downloadManager;
    /**
     * Main-thread handler that schedules the download timeouts and cancels them when a result
     * arrives.
     */
    public final Handler mainHandler;
    /**
     * Codes with a download in flight; checked so that a second request for the same code starts
     * no new download.
     */
    public final LinkedHashSet downloadingLanguages;
    /**
     * Codes whose last download failed; a code is cleared from it when a new download of it
     * starts.
     */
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
        // installed, downloading and failed codes, so that a change of any of them is emitted
        this.installedLanguagesStore = StateFlowKt.MutableStateFlow(new Triple(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet()));
        this.installedLanguagesFlow = FlowKt.asStateFlow(this.installedLanguagesStore);
    }

    /**
     * Keeps the installed set and republishes fresh copies of the downloading and failed sets, so
     * later changes to the live sets do not alter a value observers already hold.
     */
    public final void refreshInstalledLanguages() {
        MutableStateFlow mutableValueFlow = this.installedLanguagesStore;
        Set set = (Set) ((Triple) mutableValueFlow.getValue()).getFirst();
        mutableValueFlow.setValue(new Triple(set, CollectionsKt.toSet(this.downloadingLanguages), CollectionsKt.toSet(this.failedLanguages)));
    }

    @Override
    public final void downloadLanguage(Context context, LanguagePair language, Function1 function1) {
        byte[] bArr = {};
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(context, stringFogImpl.decrypt(bArr, new byte[]{}));
        Intrinsics.checkNotNullParameter(language, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        // AUTO needs no pack, so the callback gets true at once.
        if (language == LanguagePair.AUTO) {
            function1.invoke(Boolean.TRUE);
            return;
        }
        String str = language.code;
        // Already installed: the callback gets true and no download starts.
        if (((Set) ((Triple) this.installedLanguagesStore.getValue()).getFirst()).contains(str)) {
            function1.invoke(Boolean.TRUE);
        } else {
            // A repeat request for a code being downloaded is only logged; its callback is never
            // invoked, and only the first request's callback reports the outcome.
            if (this.downloadingLanguages.contains(str)) {
                String concat = "Translation language pack is already downloading: ".concat(str);
                String str2 = TAG;
                Intrinsics.checkNotNullParameter(str2, "tag");
                Intrinsics.checkNotNullParameter(concat, "message");
                AppLog.INSTANCE.i(concat, str2);
                return;
            }
            TranslateRemoteModel packRequest = new TranslateRemoteModel.Builder(str).build();
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            // Default download conditions from an unconfigured builder.
            DownloadConditions alwaysEqualKey = new DownloadConditions.Builder().build();
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            // Marking the code as downloading and clearing any old failure before publishing lets
            // statusOf report DOWNLOADING right away.
            this.downloadingLanguages.add(str);
            this.failedLanguages.remove(str);
            refreshInstalledLanguages();
            // Shared flag: the success and failure listeners each return at once if it is already
            // true and set it otherwise, so at most one of them handles the result; the timeout
            // task receives it too.
            Ref.BooleanRef clickState = new Ref.BooleanRef();
            // gives up on the download if it has not finished after one minute
            PackDownloadTimeoutTask timeoutRunnable = new PackDownloadTimeoutTask(clickState, this, str, context, function1);
            // 60000 ms is the one-minute limit; the success and failure listeners cancel it with
            // removeCallbacks.
            this.mainHandler.postDelayed(timeoutRunnable, 60000L);
            Task download = this.downloadManager.download(packRequest, alwaysEqualKey);
            // success: the language is installed
            OnSuccessListener successListener = value -> {
                if (clickState.element) return;
                clickState.element = true;
                mainHandler.removeCallbacks(timeoutRunnable);
                downloadingLanguages.remove(str);
                // SetsKt.plus builds a new installed set with the code, and the whole triple is
                // published in one step, so observers see installed and downloading change
                // together.
                installedLanguagesStore.setValue(new Triple(SetsKt.plus((Set) ((Triple) installedLanguagesStore.getValue()).getFirst(), str), CollectionsKt.toSet(downloadingLanguages), CollectionsKt.toSet(failedLanguages)));
                function1.invoke(Boolean.TRUE);
            };
            download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            // failure: the language is marked failed
            download.addOnFailureListener(TaskExecutors.MAIN_THREAD, (OnFailureListener) e -> {
                if (clickState.element) return;
                clickState.element = true;
                mainHandler.removeCallbacks(timeoutRunnable);
                downloadingLanguages.remove(str);
                // The code moves from downloading to failed, so statusOf reports FAILED until a
                // new download starts.
                failedLanguages.add(str);
                AppLog.INSTANCE.i("Translation language pack download failed: " + str + " " + e.getMessage(), TAG);
                function1.invoke(Boolean.FALSE);
                refreshInstalledLanguages();
            });
        }
    }

    @Override
    public final void prepare(Context context) {
        byte[] bArr = {};
        Intrinsics.checkNotNullParameter(context, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
        // Loads the installed set during preparation; the result flag is ignored.
        fetchInstalledLanguages(ok -> Unit.INSTANCE);
    }

    /** ML Kit translates every language it has a model for. */
    @Override
    public final boolean isSupported(LanguagePair language) {
        // AUTO counts as supported without consulting the language list.
        return language == LanguagePair.AUTO || TranslateLanguage.getAllLanguages().contains(language.code);
    }

    @Override
    public final LanguagePackStatus statusOf(LanguagePair language) {
        byte[] bArr = {};
        Intrinsics.checkNotNullParameter(language, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
        if (language == LanguagePair.AUTO) {
            return LanguagePackStatus.READY;
        }
        Set set = (Set) ((Triple) this.installedLanguagesStore.getValue()).getFirst();
        String code = language.code;
        // Sets are checked in the order installed, downloading, failed, so a code in several sets
        // reports the first match; a code in none is NOT_DOWNLOADED.
        return set.contains(code) ? LanguagePackStatus.READY : this.downloadingLanguages.contains(code) ? LanguagePackStatus.DOWNLOADING : this.failedLanguages.contains(code) ? LanguagePackStatus.FAILED : LanguagePackStatus.NOT_DOWNLOADED;
    }

    public final StateFlow getInstalledLanguagesFlow() {
        return this.installedLanguagesFlow;
    }

    /** Reads ML Kit's downloaded models into the installed set, then calls back (true) or (false) on failure. */
    public final void fetchInstalledLanguages(Function1<Boolean, Unit> callback) {
        // Asks for every downloaded translation model; on success the installed set is replaced
        // outright, not merged.
        Task<Set<TranslateRemoteModel>> backgroundTask = this.downloadManager.getDownloadedModels(TranslateRemoteModel.class);
        OnSuccessListener<Set<TranslateRemoteModel>> successListener = models -> {
            LinkedHashSet<String> codes = new LinkedHashSet<>();
            for (TranslateRemoteModel model : models) codes.add(model.getLanguage());
            installedLanguagesStore.setValue(new Triple(codes, CollectionsKt.toSet(downloadingLanguages), CollectionsKt.toSet(failedLanguages)));
            callback.invoke(Boolean.TRUE);
        };
        backgroundTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        // On failure the installed set is left unchanged.
        backgroundTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> callback.invoke(Boolean.FALSE));
    }

    public final Object awaitInstalledLanguages(Continuation baseContinuation) {
        // Suspends the caller until fetchInstalledLanguages answers; the callback resumes with
        // Unit whether the fetch succeeded or failed, so the result says nothing about success.
        CancellableContinuationImpl continuationBase = new CancellableContinuationImpl(IntrinsicsKt.intercepted(baseContinuation), 1);
        continuationBase.initCancellability();
        fetchInstalledLanguages(ok -> {
            continuationBase.resumeWith(Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        // getResult returns the suspension marker if the fetch has not answered yet, or the value
        // if it already resumed.
        Object result = continuationBase.getResult();
        return result;
    }
}

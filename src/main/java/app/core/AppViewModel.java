/*
 * Holds the state of a screen built around imported apps. Four mutable flows are combined through
 * StateCombiner with the imported-app flow from ImportedAppUtils: the query string, a permission
 * flag, a selection list and a loading flag. The result is one ScreenState flow shared in the
 * view-model scope. Subscribers see a ScreenState built from a fresh permission check, false, 0
 * and an empty list until the combination first emits. The constructor ends by launching
 * RefreshTask, so work starts as soon as the view model exists.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppViewModel extends AndroidViewModel {
    public final Context appContext;
    public final ImportedAppUtils helper;
    public final MutableStateFlow query;
    public final MutableStateFlow flag;
    public final MutableStateFlow config;
    public final MutableStateFlow loading;
    public final StateFlow stateHolder;
    /**
     * Set once here from the flag's starting value; nothing in this class writes it again, so
     * later changes to flag are not mirrored.
     */
    public boolean enabled;

    public AppViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.appContext = application.getApplicationContext();
        this.helper = ImportedAppUtils.INSTANCE;
        MutableStateFlow queryState = StateFlowKt.MutableStateFlow("");
        this.query = queryState;
        Context context = this.appContext;
        Intrinsics.checkNotNull(context, "appContext");
        MutableStateFlow flagState = StateFlowKt.MutableStateFlow(ImportedAppUtils.hasInstalledAppsPermission(context));
        this.flag = flagState;
        EmptyList emptyItems = EmptyList.INSTANCE;
        MutableStateFlow selectionState = StateFlowKt.MutableStateFlow(emptyItems);
        this.config = selectionState;
        MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(false);
        this.loading = loadingState;
        this.enabled = ((Boolean) flagState.getValue()).booleanValue();
        StateFlow importedApps = ImportedAppUtils.observeImportedApps(this.appContext);
        StateCombiner combiner = new StateCombiner(this, null);
        // combine calls StateCombiner whenever any of the five flows emits, once each has a value;
        // state flows always hold one, so the first combined value comes without waiting.
        Flow combined = FlowKt.combine(queryState, flagState, selectionState, loadingState, importedApps, combiner);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Upstream collection stays alive for 5000 ms after the last subscriber leaves, which
        // covers a short gap such as a configuration change, and the cached value never expires.
        SharingStarted timeout = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        boolean hasPermission = ImportedAppUtils.hasInstalledAppsPermission(this.appContext);
        ScreenState initialState = new ScreenState(hasPermission, false, 0, emptyItems);
        this.stateHolder = FlowKt.stateIn(combined, scope, timeout, initialState);
        // Runs last so every field is assigned before the task is launched with this view model.
        refresh();
    }

    /**
     * Each call launches an independent coroutine in viewModelScope, so it is cancelled when the
     * view model is cleared; an earlier refresh still running is not cancelled.
     */
    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(this, null));
    }
}

package app.core;

import android.app.Application;
import android.content.Context;

public final class AppViewModel extends ScopedViewModel {
    public final Context appContext;
    public final ImportedAppUtils helper;
    public final StateCell query;
    public final StateCell flag;
    public final StateCell config;
    public final StateCell loading;
    public final ReadOnlyState stateHolder;
    public boolean enabled;

    public AppViewModel(Application application) {
        super();
        NullChecks.requireParam(application, "application");
        this.appContext = application.getApplicationContext();
        this.helper = ImportedAppUtils.INSTANCE;
        StateCell queryState = StateFlowFactory.create("");
        this.query = queryState;
        Context context = this.appContext;
        NullChecks.requireValue(context, "appContext");
        StateCell flagState = StateFlowFactory.create(ImportedAppUtils.hasInstalledAppsPermission(context));
        this.flag = flagState;
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        StateCell selectionState = StateFlowFactory.create(emptyItems);
        this.config = selectionState;
        StateCell loadingState = StateFlowFactory.create(false);
        this.loading = loadingState;
        this.enabled = ((Boolean) flagState.getValue()).booleanValue();
        ReadOnlyState importedApps = ImportedAppUtils.observeImportedApps(this.appContext);
        StateCombiner combiner = new StateCombiner(this, null);
        ValueStream[] flows = {queryState, flagState, selectionState, loadingState, importedApps};
        CombinedStream combined = new CombinedStream(flows, combiner, 4);
        CoroutineScopeHolder scope = ScopeProvider.of(this);
        SubscriptionPolicy timeout = new SubscriptionPolicy(5000L, Long.MAX_VALUE);
        boolean hasPermission = ImportedAppUtils.hasInstalledAppsPermission(this.appContext);
        ScreenState initialState = new ScreenState(hasPermission, false, 0, emptyItems);
        SharingModes.Companion.getClass();
        ShareDefaults shareDefaults = ShareDefaults.INSTANCE;
        OverflowMode overflowMode = OverflowMode.SUSPEND;
        BlankContext blankContext = BlankContext.INSTANCE;
        ShareConfig shareConfig = new ShareConfig(combined, 27, blankContext);
        StateCell sharedState = StateFlowFactory.create(initialState);
        // An eager policy starts sharing immediately; any other waits for subscribers.
        StartMode startMode = timeout.equals(SharingPolicies.EAGER) ? StartMode.DEFAULT : StartMode.UNDISPATCHED;
        ValueStream upstream = (ValueStream) shareConfig.upstream;
        ShareJob shareJob = new ShareJob(timeout, upstream, sharedState, initialState, null);
        CoroutineLauncher.launch(scope, (CleanupHandler) shareConfig.context, startMode, shareJob);
        this.stateHolder = new ReadOnlyState(sharedState);
        refresh();
    }

    public final void refresh() {
        CoroutineLauncher.launchDefault(ScopeProvider.of(this), null, null, new RefreshTask(this, null), 3);
    }
}

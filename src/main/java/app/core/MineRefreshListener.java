package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The Mine page's pull to refresh (moved out of ActivityCallbackHandler, its kind 12): when logged
 * in, the member info is loaded again (MineProfileLoader), which also ends the refresh.
 */
public final class MineRefreshListener implements OnRefreshListener {
    public final Object target;

    public MineRefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        Intrinsics.checkNotNullParameter(event, "");
        if (KvStore2.getBoolean("profile_mine_logged_in")) {
            MineFragment pageView = (MineFragment) this.target;
            LifecycleOwner viewLifecycleOwner = pageView.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> MineProfileLoaderKt.MineProfileLoader(pageView, continuation));
        }
    }
}

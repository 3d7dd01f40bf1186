package app.core;

import android.app.Dialog;
import android.view.View;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the import-local-app screen state to ImportLocalAppActivity (moved out of ClickCallback,
 * kind 0): no permission shows the permission dialog; otherwise the list, or the empty view.
 */
public final class ImportLocalAppStateRenderer implements Function2 {
    public final Object receiver;

    public ImportLocalAppStateRenderer(ImportLocalAppActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object state, Object cont) {
        int i = 1;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
                ScreenState currentState = (ScreenState) state;
                ImportLocalAppActivity importLocalAppActivity = (ImportLocalAppActivity) target;
                boolean permissionGranted = currentState.permissionGranted;
                boolean isAppLoading = currentState.loaded;
                List installedApps = currentState.apps;
                if (!permissionGranted) {
                    importLocalAppActivity.hideLoading();
                    Dialog dialog = importLocalAppActivity.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        return unit;
                    }
                    UpdateDialog updateDialog = new UpdateDialog(importLocalAppActivity, 0, false);
                    String string = importLocalAppActivity.getString(R.string.import_local_app_permission_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    DialogBinding dialogBinding = updateDialog.binding;
                    dialogBinding.titleView.setText(string);
                    String string2 = importLocalAppActivity.getString(R.string.import_local_app_permission_desc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    dialogBinding.messageView.setText(string2);
                    String string3 = importLocalAppActivity.getString(R.string.import_local_app_cancel);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    updateDialog.setNegativeButton(string3, null);
                    String string4 = importLocalAppActivity.getString(R.string.import_local_app_confirm);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    updateDialog.setPositiveButton(string4, null, () -> {
                        ImportLocalAppActivity.requestInstalledAppsPermission(importLocalAppActivity);
                        return Unit.INSTANCE;
                    });
                    // moved out of DismissHandler, kind 0
                    updateDialog.setOnDismissListener(di -> {
                        if (importLocalAppActivity.dialog == updateDialog) {
                            importLocalAppActivity.dialog = null;
                        }
                    });
                    updateDialog.show();
                    importLocalAppActivity.dialog = updateDialog;
                } else {
                    Dialog dialog2 = importLocalAppActivity.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    if (isAppLoading) {
                        importLocalAppActivity.hideLoading();
                    }
                    ((ImportLocalAppBinding) importLocalAppActivity.binding).dataParent.setVisibility(View.VISIBLE);
                    LocalAppAdapter appAdapter = importLocalAppActivity.getAppAdapter();
                    Intrinsics.checkNotNullParameter(installedApps, "data");
                    appAdapter.setList(CollectionsKt.toList(installedApps));
                }
                if (!permissionGranted || installedApps.isEmpty()) {
                    i = 0;
                }
                boolean showEmpty = permissionGranted && isAppLoading && installedApps.isEmpty();
                ((ImportLocalAppBinding) importLocalAppActivity.binding).appsBottom.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                ((ImportLocalAppBinding) importLocalAppActivity.binding).rvLocalApps.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                ((ImportLocalAppBinding) importLocalAppActivity.binding).flEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                return unit;
    }
}

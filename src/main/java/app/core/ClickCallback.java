package app.core;

import android.app.Dialog;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 状态回调
 * kind 为 0 时把状态应用到导入本地应用页面，否则应用到主页面
 */
public final class ClickCallback extends BoundMethodReference implements BinaryFunction {
    public final int kind;
    
    public ClickCallback(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int type) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.kind = type;
    }
    
    @Override
    public final Object invoke(Object state, Object cont) {
        int i = 1;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.receiver;
        switch (this.kind) {
            case 0:
                ImportLocalAppState currentState = (ImportLocalAppState) state;
                CoroutineContinuation continuation = (CoroutineContinuation) cont;
                ImportLocalAppActivity importLocalAppActivity = (ImportLocalAppActivity) target;
                int i2 = ImportLocalAppActivity.TYPE_DEFAULT;
                importLocalAppActivity.getClass();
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
                    NullChecks.checkNotNullExpression(string, "getString(...)");
                    DialogBinding dialogBinding = updateDialog.binding;
                    dialogBinding.titleView.setText(string);
                    String string2 = importLocalAppActivity.getString(R.string.import_local_app_permission_desc);
                    NullChecks.checkNotNullExpression(string2, "getString(...)");
                    dialogBinding.messageView.setText(string2);
                    String string3 = importLocalAppActivity.getString(R.string.import_local_app_cancel);
                    NullChecks.checkNotNullExpression(string3, "getString(...)");
                    UpdateDialog.withCancelButton(updateDialog, string3, new SimpleCallback(9), 2);
                    String string4 = importLocalAppActivity.getString(R.string.import_local_app_confirm);
                    NullChecks.checkNotNullExpression(string4, "getString(...)");
                    updateDialog.setConfirmButton(string4, null, new ActivityAction(importLocalAppActivity, i));
                    updateDialog.setOnDismissListener(new DismissHandler(importLocalAppActivity, 0, updateDialog));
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
                    ((ImportLocalAppBinding) importLocalAppActivity.getBinding()).contentLayout.setVisibility(0);
                    PageLoaderHolder loaderHolder = (PageLoaderHolder) importLocalAppActivity.adapter.getValue();
                    loaderHolder.getClass();
                    NullChecks.checkNotNullParameter(installedApps, "data");
                    loaderHolder.submitItems(CollectionUtils.copyToList(installedApps));
                }
                if (!permissionGranted || installedApps.isEmpty()) {
                    i = 0;
                }
                boolean showEmpty = permissionGranted && isAppLoading && installedApps.isEmpty();
                ((ImportLocalAppBinding) importLocalAppActivity.getBinding()).headerLayout.setVisibility(i != 0 ? 0 : 8);
                ((ImportLocalAppBinding) importLocalAppActivity.getBinding()).appRecycler.setVisibility(i != 0 ? 0 : 8);
                ((ImportLocalAppBinding) importLocalAppActivity.getBinding()).emptyLayout.setVisibility(showEmpty ? 0 : 8);
                return unit;
            default:
                MainScreenState screenState = (MainScreenState) state;
                CoroutineContinuation mainContinuation = (CoroutineContinuation) cont;
                MainActivity mainActivity = (MainActivity) target;
                String tag = MainActivity.TAG;
                mainActivity.getClass();
                MainScreenData screenData = screenState.data;
                String title = LocalizedText.resolve(screenData.primary.value);
                ActivityMainBinding mainBinding = (ActivityMainBinding) mainActivity.getBinding();
                mainBinding.headerText.setText(title);
                List apps = screenData.apps;
                mainActivity.importedApps = apps;
                int importedCount = apps.size();
                int maxItems = 8;
                if (importedCount <= maxItems) {
                    mainActivity.moreAppsExpanded = false;
                }
                List displayList;
                if (mainActivity.moreAppsExpanded) {
                    displayList = mainActivity.importedApps;
                } else {
                    displayList = CollectionUtils.take(maxItems, mainActivity.importedApps);
                }
                ImportedAppAdapter translationAdapter = mainActivity.getTranslationAdapter();
                translationAdapter.getClass();
                NullChecks.checkNotNullParameter(displayList, "data");
                ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeHint(displayList));
                
                Iterator it = displayList.iterator();
                while (it.hasNext()) {
                    arrayList.add(((ImportedAppItem) it.next()).key);
                }
                Set keys = CollectionUtils.toSet(arrayList);
                translationAdapter.iconCache.keySet().retainAll(keys);
                translationAdapter.submitItems(CollectionUtils.copyToList(displayList));
                byte[] bs = {};
                StringCipher.INSTANCE.decrypt(bs, new byte[]{});
                ((ActivityMainBinding) mainActivity.getBinding()).importedAppsSection.setVisibility(importedCount > 0 ? 0 : 8);
                mainActivity.updateMoreButton();
                return unit;
        }
    }
}

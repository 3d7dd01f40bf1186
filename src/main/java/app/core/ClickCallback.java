package app.core;

import android.app.Dialog;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.qingyi.R;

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

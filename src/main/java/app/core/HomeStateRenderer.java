package app.core;

import android.view.View;

import com.torvenix.aitranslation.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the home's screen state to MainActivity (moved out of ClickCallback, default kind): the
 * header text, and the imported apps (eight at most until "more" is expanded).
 */
public final class HomeStateRenderer implements Function2 {
    public final Object receiver;

    public HomeStateRenderer(MainActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object state, Object cont) {
        Object target = this.receiver;
                MainScreenState screenState = (MainScreenState) state;
                MainActivity mainActivity = (MainActivity) target;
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
                    displayList = CollectionsKt.take(mainActivity.importedApps, maxItems);
                }
                ImportedAppAdapter translationAdapter = mainActivity.getTranslationAdapter();
                Intrinsics.checkNotNullParameter(displayList, "data");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(displayList, 10));
                
                Iterator it = displayList.iterator();
                while (it.hasNext()) {
                    arrayList.add(((ImportedAppItem) it.next()).key);
                }
                Set keys = CollectionsKt.toSet(arrayList);
                translationAdapter.iconCache.keySet().retainAll(keys);
                translationAdapter.setList(CollectionsKt.toList(displayList));
                byte[] bs = {};
                StringFogDecoder.stringFog.decrypt(bs, new byte[]{});
                ((ActivityMainBinding) mainActivity.getBinding()).importedAppsSection.setVisibility(importedCount > 0 ? View.VISIBLE : View.GONE);
                mainActivity.updateMoreButton();
                return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that moves one package to the end of the persisted imported-app order. It reads
 * the imported package list and returns early if the package is absent. Otherwise it reorders the
 * list through ImportedAppUtils and saves it as a pipe-joined string under "imported_app_order".
 * Each invoke builds a fresh instance and runs it immediately, returning Unit.
 */
package app.core;

import android.content.Context;

import com.imported.ImportedAppStore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class ImportedAppOrderContinuation extends SuspendLambda implements Function2 {
    public final Context context;
    public final String packageName;

    public ImportedAppOrderContinuation(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportedAppOrderContinuation(this.context, this.packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportedAppOrderContinuation importedAppOrderContinuation = (ImportedAppOrderContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importedAppOrderContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any reading or writing happens.
        ResultUtils.throwOnFailure(obj);
        ImportedAppStore.Companion.getClass();
        List imported = ImportedAppStore.getImportedPackages(this.context);
        String str = this.packageName;
        // Packages that are not imported leave the stored order unchanged.
        if (!imported.contains(str)) {
            return Unit.INSTANCE;
        }
        ImportedAppUtils importedAppUtils = ImportedAppUtils.INSTANCE;
        ArrayList ordered = CollectionUtils.toMutableList(ImportedAppUtils.reorderImportedApps(imported));
        // Move the package to the end of the stored order.
        ordered.remove(str);
        ordered.add(str);
        MMKV mmkv = KvStore2.mmkv;
        // Example: order [a, b, c] with package b is saved as "a|c|b". ArrayList.remove drops only
        // the first match, so a duplicated entry would leave one copy in place.
        KvStore2.putString(CollectionUtils.joinToString(ordered, "|", null, null, null, 62), "imported_app_order");
        return Unit.INSTANCE;
    }
}

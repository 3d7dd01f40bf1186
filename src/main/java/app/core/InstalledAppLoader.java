/*
 * Coroutine body that turns the stored list of imported package names into ImportedAppItem rows.
 * The rows come out in reverse of the stored order. Each package is looked up first through the
 * registry's PackageService and then through the system PackageManager. Packages that neither
 * source resolves are dropped. For example, imported [a, b, c] where b cannot be resolved yields
 * [c, a].
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.imported.ImportedAppStore;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.ListIterator;

public final class InstalledAppLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public InstalledAppLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // Each invocation gets a fresh instance bound to the same context, so no loop state
        // carries over between runs.
        return new InstalledAppLoader(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InstalledAppLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object objects) {
        // If the coroutine is resumed with a failed Result, this rethrows the failure before any
        // work starts.
        ResultKt.throwOnFailure(objects);
        // Copies the stored names into a new list so the loop works on a snapshot of them.
        ArrayList importedAppsList = new ArrayList(ImportedAppStore.getImportedPackageNames(this.context));
        ArrayList importedApps = new ArrayList();
        ListIterator iterator = importedAppsList.listIterator(importedAppsList.size());
        // Walks the imported packages from the last one to the first one.
        while (true) {
            ListIterator delegate = iterator;
            if (!delegate.hasPrevious()) {
                return importedApps;
            }
            String pkg = (String) delegate.previous();
            ImportedAppUtils utils = ImportedAppUtils.INSTANCE;
            Lazy services = ServiceRegistry.packageService;
            // First lookup, through the PackageService held in the lazy registry. The label and
            // icon are still loaded with the app-wide PackageManager.
            ApplicationInfo applicationInfo = ((PackageService) services.getValue()).getApplicationInfo(0, pkg);
            ImportedAppItem item = null;
            String packageName;
            ImportedAppInfo info;
            if (applicationInfo != null && (packageName = applicationInfo.packageName) != null) {
                PackageManager pm = AppContextHolder.context.getPackageManager();
                String title = applicationInfo.loadLabel(pm).toString();
                // A blank label is treated as missing, so the package name becomes the display
                // title.
                if (StringsKt.isBlank(title)) {
                    title = null;
                }
                if (title == null) {
                    title = packageName;
                }
                // Prefers publicSourceDir and falls back to sourceDir. If both are null,
                // checkNotNull throws and the whole load fails.
                String absolutePathStr = applicationInfo.publicSourceDir;
                if (absolutePathStr == null) {
                    absolutePathStr = applicationInfo.sourceDir;
                }
                PackageInfo pkgInfo = ((PackageService) services.getValue()).getPackageInfo(0, packageName);
                PackageItemInfo iconSource;
                Drawable icon;
                // The icon comes from the package info's applicationInfo and is null when that
                // lookup returns nothing. This branch always records the app as not a system app.
                if (pkgInfo != null && (iconSource = pkgInfo.applicationInfo) != null) {
                    icon = iconSource.loadIcon(pm);
                } else {
                    icon = null;
                }
                Intrinsics.checkNotNull(absolutePathStr);
                String pinyin = utils.getSortKey(title);
                String initials = utils.getPinyinInitials(title);
                String section = utils.getSectionLetter(title);
                info = new ImportedAppInfo(packageName, absolutePathStr, title, icon, pinyin, initials, section, false, false, "", true);
            } else {
                info = null;
            }

            // Fallback lookup through the system PackageManager, used when the first source gave
            // no usable info.
            if (info == null) {
                PackageManager prm2 = AppContextHolder.context.getPackageManager();
                Intrinsics.checkNotNull(prm2);
                Object result;
                try {
                    // From API 33 (TIRAMISU) onward, the flags-object overload is used. Older
                    // releases take the int flags argument.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result = prm2.getApplicationInfo(pkg, PackageManager.ApplicationInfoFlags.of(0));
                    } else {
                        result = prm2.getApplicationInfo(pkg, 0);
                    }
                } catch (Throwable error) {
                    // Any throwable, such as a package that is not installed, is wrapped as a
                    // failed Result. The check below then turns it into null, so the package is
                    // skipped instead of aborting the loop.
                    result = ResultKt.createFailure(error);
                }

                if (result instanceof Result.Failure) {
                    result = null;
                }

                ApplicationInfo info4 = (ApplicationInfo) result;
                if (info4 == null) {
                    info = null;
                } else {
                    String name = info4.loadLabel(prm2).toString();
                    if (StringsKt.isBlank(name)) {
                        name = null;
                    }

                    if (name == null) {
                        // This branch keys the record by the requested name pkg, not by a package
                        // name read back from the info.
                        name = pkg;
                    }

                    String absolutePathStr2 = info4.publicSourceDir;
                    if (absolutePathStr2 == null) {
                        absolutePathStr2 = info4.sourceDir;
                    }

                    Drawable drawable = info4.loadIcon(prm2);
                    Intrinsics.checkNotNull(absolutePathStr2);
                    String pinyin = utils.getSortKey(name);
                    String initials = utils.getPinyinInitials(name);
                    String section = utils.getSectionLetter(name);
                    // Bit 1 of flags is Android's ApplicationInfo.FLAG_SYSTEM and marks apps from
                    // the system image.
                    boolean isSystemApp = (info4.flags & 1) != 0;
                    info = new ImportedAppInfo(pkg, absolutePathStr2, name, drawable, pinyin, initials, section, false, isSystemApp, "", true);
                }
            }

            if (info != null) {
                // Only the package name, app name, icon and sort key carry over into the list row.
                item = new ImportedAppItem(info.getPackageName(), info.getAppName(), info.getIcon(), info.getPinyin());
            }

            if (item != null) {
                importedApps.add(item);
            }
        }
    }
}

package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.imported.ImportedAppStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class InstalledAppLoader extends SuspendBlock implements SuspendFunction2 {
    public final Context context;

    public InstalledAppLoader(Context context, ContinuationHandle continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final ContinuationHandle create(Object coroutineScope, ContinuationHandle continuation) {
        return new InstalledAppLoader(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InstalledAppLoader) create((ScopeContext) scope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object objects) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailure(objects);
        ImportedAppStore.INSTANCE.getClass();
        ArrayList importedAppsList = ImportedAppUtils.toList(ImportedAppStore.getImportedApps(this.context));
        ReverseView reversed = new ReverseView(importedAppsList);
        ArrayList importedApps = new ArrayList();
        Iterator iterator = reversed.iterator();
        // Walks the imported packages from the last one to the first one.
        while (true) {
            ListIterator delegate = ((ReverseViewIterator) iterator).delegate;
            if (!delegate.hasPrevious()) {
                return importedApps;
            }
            String pkg = (String) delegate.previous();
            ImportedAppUtils utils = ImportedAppUtils.INSTANCE;
            LazyValue services = ServiceRegistry.packageService;
            ApplicationInfo applicationInfo = ((PackageService) services.get()).getApplicationInfo(0, pkg);
            ImportedAppUtilsItem item = null;
            String packageName;
            ImportedAppInfo info;
            if (applicationInfo != null && (packageName = applicationInfo.packageName) != null) {
                PackageManager pm = AppContextHolder3.context.getPackageManager();
                String title = applicationInfo.loadLabel(pm).toString();
                if (StringUtils.isBlank(title)) {
                    title = null;
                }
                if (title == null) {
                    title = packageName;
                }
                String absolutePathStr = applicationInfo.publicSourceDir;
                if (absolutePathStr == null) {
                    absolutePathStr = applicationInfo.sourceDir;
                }
                PackageInfo pkgInfo = ((PackageService) services.get()).getPackageInfo(0, packageName);
                PackageItemInfo iconSource;
                Drawable icon;
                if (pkgInfo != null && (iconSource = pkgInfo.applicationInfo) != null) {
                    icon = iconSource.loadIcon(pm);
                } else {
                    icon = null;
                }
                NullChecks.requireValue(absolutePathStr);
                String pinyin = ImportedAppUtils.toPinyin(title);
                String initials = ImportedAppUtils.toPinyinInitials(title);
                String section = ImportedAppUtils.toSectionLetter(title);
                info = new ImportedAppInfo(packageName, absolutePathStr, title, icon, pinyin, initials, section, false, false);
            } else {
                info = null;
            }

            if (info == null) {
                PackageManager prm2 = AppContextHolder3.context.getPackageManager();
                NullChecks.requireValue(prm2);
                Object result;
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        result = prm2.getApplicationInfo(pkg, ApiCompat.applicationFlags());
                    } else {
                        result = prm2.getApplicationInfo(pkg, 0);
                    }
                } catch (Throwable error) {
                    result = ResultUtils.failure(error);
                }

                if (result instanceof FailureResult) {
                    result = null;
                }

                ApplicationInfo info4 = (ApplicationInfo) result;
                if (info4 == null) {
                    info = null;
                } else {
                    String name = info4.loadLabel(prm2).toString();
                    if (StringUtils.isBlank(name)) {
                        name = null;
                    }

                    if (name == null) {
                        name = pkg;
                    }

                    String absolutePathStr2 = info4.publicSourceDir;
                    if (absolutePathStr2 == null) {
                        absolutePathStr2 = info4.sourceDir;
                    }

                    Drawable drawable = info4.loadIcon(prm2);
                    NullChecks.requireValue(absolutePathStr2);
                    String pinyin = ImportedAppUtils.toPinyin(name);
                    String initials = ImportedAppUtils.toPinyinInitials(name);
                    String section = ImportedAppUtils.toSectionLetter(name);
                    boolean isSystemApp = (info4.flags & 1) != 0;
                    info = new ImportedAppInfo(pkg, absolutePathStr2, name, drawable, pinyin, initials, section, false, isSystemApp);
                }
            }

            if (info != null) {
                item = new ImportedAppUtilsItem(info.packageName, info.label, info.icon, info.pinyin);
            }

            if (item != null) {
                importedApps.add(item);
            }
        }
    }
}

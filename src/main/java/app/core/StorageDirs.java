/*
 * Holds one shared directory, scopedStorageDir, which is set at class load and may be replaced by
 * resolveScopedStorage. That method lists storage volumes, reads each volume's private path field,
 * and compares the path with the app's OBB directories. Volume listing uses the public API on
 * Nougat and later and a reflective hidden call before that.
 */
package app.core;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import app.core.aA;

/**
 * Resolves the scoped-storage directory. It starts in the app's OBB directory, or in the code
 * cache directory when there is none. {@link #resolveScopedStorage()} moves it to the OBB
 * directory on a mounted removable volume when one is found. Any failure leaves it unchanged.
 */
public abstract class StorageDirs {

    /**
     * Written only by the static initializer and by resolveScopedStorage, which can replace it at
     * most once per call.
     */
    public static File scopedStorageDir;

    static {
        // AppContextHolder3.context must already be set. If it is null, this call throws and class
        // initialization fails.
        Context context = AppContextHolder3.context;
        File obbDir = context.getObbDir();
        scopedStorageDir = new File(obbDir == null ? context.getCodeCacheDir() : obbDir, "scopedStorage");
    }

    public static void resolveScopedStorage() {
        Context context;
        try {
            context = AppContextHolder3.context;
            // "storage" is the system service name for StorageManager.
            StorageManager storageManager =
                    (StorageManager) context.getSystemService("storage");
            File[] obbDirs = context.getObbDirs();
            boolean atLeastN = BuildFlags.isAtLeastNougat;
            List list = null;
            // TYPE_5 serves as the fallback both when getVolumeList cannot be obtained and when
            // mPath cannot be prepared.
            MultiTypeHelper fieldAccessor = MultiTypeHelper.TYPE_5;
            try {
                List list2;
                if (atLeastN) {
                    list2 = storageManager.getStorageVolumes();
                }
                else {
                    // Older releases only offer the hidden getVolumeList().
                    MultiTypeHelper reflectMethod;
                    try {
                        AccessibleObject getVolumeList = StorageManager.class.getDeclaredMethod(
                                "getVolumeList", NoArgTypes.NO_ARGS);
                        getVolumeList.setAccessible(true);
                        reflectMethod = new FieldAccessor2(getVolumeList, 1);
                    }
                    catch (Exception e) {
                        reflectMethod = fieldAccessor;
                    }
                    // A result of the wrong type throws ClassCastException, and the surrounding
                    // catch absorbs it.
                    list2 = ArrayUtils.toList((StorageVolume[]) reflectMethod.lookup(storageManager));
                }
                list = list2;

                // StorageVolume.mPath is read through Unsafe when it is an instance reference
                // field, otherwise through reflection.
                try {
                    Field field = StorageVolume.class.getDeclaredField("mPath");
                    field.setAccessible(true);
                    int modifiers = field.getModifiers();
                    // objectFieldOffset applies only to instance fields, so a static field has to
                    // take the reflective path.
                    if (Modifier.isStatic(modifiers) || field.getType().isPrimitive()) {
                        fieldAccessor = new FieldAccessor2(field, 2);
                    } else {
                        fieldAccessor = new FieldOffsetAccessor(
                                UnsafeHolder.UNSAFE.objectFieldOffset(field)
                        );
                    }
                } catch (Exception ignored) {}

                Object list3 = list;

                // Volumes are checked in list order.
                for (StorageVolume vol : (List<StorageVolume>) list3)
                {
                    if (vol.isRemovable() && aA.a(vol.getState(), "mounted"))
                    {
                        Object pathObj = fieldAccessor.resolve(vol);
                        File path = (File) pathObj;
                        // A volume whose path cannot be read is skipped, and the search continues.
                        if (path == null)
                        {
                            continue;
                        }
                        for (File dir : obbDirs)
                        {
                            // A match needs the volume path and an OBB directory to agree as
                            // absolute paths under PathUtils.isSamePath.
                            boolean same = PathUtils.isSamePath(
                                    dir.getAbsolutePath(), path.getAbsolutePath());
                            if (same)
                            {
                                // Returning here keeps the first match, so later volumes cannot
                                // replace it.
                                scopedStorageDir = new File(dir, "scopedStorage");
                                return;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {}
        }
        catch (Exception e) {}
    }
}

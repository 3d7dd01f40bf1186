/*
 * Asks PackageQueries.check about a one-element list whose package name is produced at run time by
 * StringFogDecoder, and returns that check's answer for the given context wrapper.
 */
package app.core;

import android.content.ContextWrapper;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PackageChecks {
    public static boolean isPackageInstalled(ContextWrapper contextWrapper) {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(contextWrapper, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        return PackageQueries.check(contextWrapper, CollectionsKt.listOf(new String[]{stringFogImpl.decrypt(new byte[]{}, new byte[]{})}));
    }
}

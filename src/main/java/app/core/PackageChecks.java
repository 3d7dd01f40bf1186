package app.core;

import android.content.ContextWrapper;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public abstract class PackageChecks {
    public static boolean isPackageInstalled(ContextWrapper contextWrapper) {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        NullChecks.requireParam(contextWrapper, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        return PackageQueries.check(contextWrapper, Lists.of(new String[]{stringFogImpl.decrypt(new byte[]{}, new byte[]{})}));
    }
}

/*
 * Base activity that, before inflating its layout, computes the uppercase hex SHA-1 of the app's
 * signing certificates and calls finish() unless that digest appears in a list read from a bundled
 * raw resource. It then has the subclass create a ViewBinding, sets the binding's root as content,
 * and calls setupViews and then onViewBound. The binding lives from onCreate until onDestroy
 * clears it, and getBinding throws outside that window. onResume and onPause report page begin and
 * end to TalkingDataSDK when AppConfig.current is set. attachBaseContext applies
 * LanguageManager.currentLocale to the context.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.torvenix.qingyi.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseBindingActivity extends AppCompatActivity {

    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater);

    public void onViewBound() {
    }

    public abstract void setupViews(Bundle bundle);

    public BaseBindingActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        // MultiBridge is created lazily with double-checked locking. It also keeps the parsed list
        // in target, so later activities reuse that list instead of reopening the resource.
        if (MultiBridge.sInstance == null) {
            synchronized (MultiBridge.class) {
                if (MultiBridge.sInstance == null) {
                    MultiBridge.sInstance = new MultiBridge(0);
                }
            }
        }
        MultiBridge multiBridge = MultiBridge.sInstance;
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        try {
            int i = Build.VERSION.SDK_INT;
            Signature[] signatureArr = null;
            // From API 28 the signers come from SigningInfo: the current content signers when
            // there are several, and the certificate history otherwise. Older releases read the
            // legacy signatures array.
            if (i >= 28) {
                SigningInfo signingInfo = packageManager.getPackageInfo(packageName, 134217728).signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    signatureArr = signingInfo.getApkContentsSigners();
                } else {
                    signatureArr = signingInfo.getSigningCertificateHistory();
                }
            } else {
                signatureArr = packageManager.getPackageInfo(packageName, 64).signatures;
            }
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            StringBuilder sb = new StringBuilder();
            for (Signature signature : signatureArr) {
                byte[] digest = messageDigest.digest(signature.toByteArray());
                int length = digest.length;
                for (int i2 = 0; i2 < length; i2++) {
                    // Each digest byte is masked to 0–255 and written as two uppercase hex digits.
                    // Byte -5 becomes 251, then "fb", then "FB"; byte 10 gives "a", which is
                    // padded to "0A". One certificate yields 40 characters, and several
                    // certificates are concatenated with no separator.
                    String hexString = Integer.toHexString(digest[i2] & 255);
                    if (hexString.length() == 1) {
                        hexString = "0" + hexString;
                    }
                    sb.append(hexString.toUpperCase());
                }
            }
            str = sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            // On a lookup or digest failure str is empty, and the list check below is skipped
            // entirely.
            str = "";
        }
        // Finishes unless the signing certificate's SHA-1 is listed in the bundled resource
        if (!TextUtils.isEmpty(str)) {
            try {
                // The list is built only once. The first 749 bytes of the raw resource are
                // hex-encoded, a leading part is cut off, and the rest is decoded with
                // MultiBridge.fromHex and split on newlines into target.
                if (multiBridge.target == null) {
                    InputStream inputStream = getResources().openRawResource(R.drawable.one_px);
                    byte[] bArr = new byte[749];
                    inputStream.read(bArr);
                    String text = MultiBridge.toHex(bArr);
                    String payload = text.substring(text.indexOf("") + 4);
                    multiBridge.target = new String(MultiBridge.fromHex(payload)).split("\n");
                    inputStream.close();
                }
                String[] entries = (String[]) multiBridge.target;
                int length2 = entries.length;
                boolean z = false;
                for (int i3 = 0; i3 < length2; i3++) {
                    String str2 = entries[i3];
                    // Blank entries are skipped; otherwise everything after the first colon is
                    // trimmed and compared, so "release: AB12CD" matches a digest of "AB12CD". A
                    // line with no colon is compared whole, because indexOf gives -1 and the
                    // substring then starts at 0.
                    if (!TextUtils.isEmpty(str2.trim()) && TextUtils.equals(str2.substring(str2.indexOf(":") + 1).trim(), str.trim())) {
                        z = true;
                        break;
                    }
                }
                // finish() only schedules the activity to close, so the binding, setupViews and
                // onViewBound below still run in this call.
                if (!z) {
                    finish();
                }
            } catch (FileNotFoundException e3) {
                e3.printStackTrace();
                finish();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The binding is stored before setContentView because getBinding throws while the field is
        // null. setupViews then finds the views in place, and onViewBound runs last.
        this.binding = createBinding(layoutInflater);
        setContentView(getBinding().getRoot());
        setupViews(bundle);
        onViewBound();
    }

    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding == null) {
            throw new IllegalStateException("ViewBinding is only valid between onCreate and onDestroy.");
        }
        return viewBinding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the view tree be collected, and any getBinding call after this
        // throws.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        String localClassName = getLocalClassName();
        // Blank class names are not reported, and nothing is sent unless AppConfig.current is set.
        // onResume mirrors this with onPageBegin, so each page start has a matching end.
        if (localClassName == null || StringsKt.isBlank(localClassName)) {
            return;
        }
        if (AppConfig.current != null) {
            byte[] bArr = {};
            StringFogDecoder.stringFog.decrypt(bArr, new byte[]{});
            TalkingDataSDK.onPageEnd(this, localClassName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String localClassName = getLocalClassName();
        if (localClassName == null || StringsKt.isBlank(localClassName)) {
            return;
        }
        if (AppConfig.current != null) {
            byte[] bArr = {};
            StringFogDecoder.stringFog.decrypt(bArr, new byte[]{});
            TalkingDataSDK.onPageBegin(this, localClassName);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        // When a locale is set, a copy of the base configuration gets it as both its primary
        // locale and its only locale list, and the activity attaches to a context built from that
        // copy. With no locale, the base context is used unchanged.
        Locale locale = LanguageManager.currentLocale;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(new Locale[]{locale}));
            context = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        }
        super.attachBaseContext(context);
    }
}

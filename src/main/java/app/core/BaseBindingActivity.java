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

import app.core.I80;
import app.core.T3;
import app.core.aA;
import app.core.uk0;

public abstract class BaseBindingActivity extends T3 {

    public uk0 binding;

    public abstract uk0 createBinding(LayoutInflater layoutInflater);

    public void onViewBound() {
    }

    public abstract void setupViews(Bundle bundle);

    public BaseBindingActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        if (MultiBridge.instance == null) {
            synchronized (MultiBridge.class) {
                if (MultiBridge.instance == null) {
                    MultiBridge.instance = new MultiBridge(0);
                }
            }
        }
        MultiBridge multiBridge = MultiBridge.instance;
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        try {
            int i = Build.VERSION.SDK_INT;
            Signature[] signatureArr = null;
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
            str = "";
        }
        // Finishes unless the signing certificate's SHA-1 is listed in the bundled resource
        if (!TextUtils.isEmpty(str)) {
            try {
                if (multiBridge.entries == null) {
                    InputStream inputStream = getResources().openRawResource(R.drawable.one_px);
                    byte[] bArr = new byte[749];
                    inputStream.read(bArr);
                    String text = MultiBridge.toText(bArr);
                    String payload = text.substring(text.indexOf("") + 4);
                    multiBridge.entries = new String(MultiBridge.toBytes(payload)).split("\n");
                    inputStream.close();
                }
                String[] entries = (String[]) multiBridge.entries;
                int length2 = entries.length;
                boolean z = false;
                for (int i3 = 0; i3 < length2; i3++) {
                    String str2 = entries[i3];
                    if (!TextUtils.isEmpty(str2.trim()) && TextUtils.equals(str2.substring(str2.indexOf(":") + 1).trim(), str.trim())) {
                        z = true;
                        break;
                    }
                }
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
        aA.d(layoutInflater, "getLayoutInflater(...)");
        this.binding = createBinding(layoutInflater);
        setContentView(getBinding().b());
        setupViews(bundle);
        onViewBound();
    }

    public final uk0 getBinding() {
        uk0 viewBinding = this.binding;
        if (viewBinding == null) {
            throw new IllegalStateException("ViewBinding is only valid between onCreate and onDestroy.");
        }
        return viewBinding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        String localClassName = getLocalClassName();
        if (localClassName == null || I80.w(localClassName)) {
            return;
        }
        if (AppConfig.current != null) {
            byte[] bArr = {};
            StringFogDecryptor.stringFog.decrypt(bArr, new byte[]{});
            TalkingDataSDK.onPageEnd(this, localClassName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String localClassName = getLocalClassName();
        if (localClassName == null || I80.w(localClassName)) {
            return;
        }
        if (AppConfig.current != null) {
            byte[] bArr = {};
            StringFogDecryptor.stringFog.decrypt(bArr, new byte[]{});
            TalkingDataSDK.onPageBegin(this, localClassName);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        aA.e(context, "newBase");
        Locale locale = LocaleHolder.locale;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(new Locale[]{locale}));
            context = context.createConfigurationContext(configuration);
            aA.d(context, "createConfigurationContext(...)");
        }
        super.attachBaseContext(context);
    }
}

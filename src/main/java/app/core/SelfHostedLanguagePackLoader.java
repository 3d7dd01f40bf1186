package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.gson.reflect.TypeToken;
import com.market.synctranslate.translation.SelfHostedLanguagePackConfigCache$toManifestList$$inlined$toBeanList$1;
import com.market.synctranslate.translation.SelfHostedLanguagePackManifest;
import com.market.synctranslate.translation.SelfHostedLanguagePackManifestEnvelope;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public final class SelfHostedLanguagePackLoader {
    public static final SelfHostedLanguagePackLoader INSTANCE;
    public static final String configKey;

    static {
        configKey = StringFog.IMPL.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        INSTANCE = new SelfHostedLanguagePackLoader();
    }

    public static void saveManifests(String response) {
        StringFogImpl fog = StringFog.IMPL;
        fog.decrypt(new byte[]{}, new byte[]{});
        String raw = I80.M(response).toString();
        Iterable items = Ym.a;
        if (!I80.w(raw)) {
            boolean parseAsList = Q80.m(raw, fog.decrypt(new byte[]{}, new byte[]{}), false);
            if (!parseAsList) {
                Object parsed;
                try {
                    parsed = new bv().b(SelfHostedLanguagePackManifestEnvelope.class, raw);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                SelfHostedLanguagePackManifestEnvelope envelope = (SelfHostedLanguagePackManifestEnvelope) parsed;
                // The manifests may sit under any of these envelope keys; the first non-null one wins.
                Iterable list = envelope != null ? envelope.getList() : null;
                if (list == null && envelope != null) {
                    list = envelope.getData();
                }
                if (list == null && envelope != null) {
                    list = envelope.getContent();
                }
                if (list == null && envelope != null) {
                    list = envelope.getPacks();
                }
                if (list != null) {
                    items = list;
                }
            } else {
                Iterable list = null;
                try {
                    Type type = new SelfHostedLanguagePackConfigCache$toManifestList$$inlined$toBeanList$1().getType();
                    list = (List) new bv().c(raw, TypeToken.get(type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    items = list;
                }
            }
        }
        for (SelfHostedLanguagePackManifest manifest : (Iterable<SelfHostedLanguagePackManifest>) items) {
            String code = manifest.getLanguageCode();
            if (code == null) {
                code = "";
            }
            String rawLanguage = I80.M(code).toString();
            String languageCode = normalizeLanguageCode(rawLanguage);
            String url = manifest.getUrl();
            if (url == null) {
                url = "";
            }
            String packUrl = I80.M(url).toString();
            if (!(I80.w(languageCode) || I80.w(packUrl))) {
                String rawVersion = manifest.getVersion();
                if (rawVersion == null) {
                    rawVersion = "";
                }
                String version = I80.M(rawVersion).toString();
                if (I80.w(version)) {
                    version = StringFog.IMPL.decrypt(new byte[]{-116}, new byte[]{});
                }
                KvStore.putString(packUrl, "domestic_translate_pack_url_" + languageCode);
                KvStore.putString(version, "domestic_translate_pack_config_version_" + languageCode);
            }
        }
        KvStore.putString(response, configKey);
    }

    public static String normalizeLanguageCode(String code) {
        StringFogImpl fog = StringFog.IMPL;
        if (Q80.h(code, fog.decrypt(new byte[]{}, new byte[]{}))) {
            return fog.decrypt(new byte[]{}, new byte[]{});
        }
        Locale locale = Locale.ROOT;
        String lowerCase = code.toLowerCase(locale);
        return lowerCase;
    }
}

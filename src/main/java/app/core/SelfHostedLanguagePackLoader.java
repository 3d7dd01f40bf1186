/*
 * Parses a language pack manifest response and records, per normalized language code, a pack URL
 * and a config version in KvStore2, then stores the whole raw response under configKey. The
 * response is read either as a bare list or as an envelope object whose list may sit under one of
 * four keys. Parse errors are printed and treated as an empty list, so the raw response is still
 * saved. normalizeLanguageCode maps one special code to a fixed replacement and lowercases every
 * other code.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.market.synctranslate.translation.SelfHostedLanguagePackManifestListToken;
import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest;
import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifestEnvelope;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class SelfHostedLanguagePackLoader {
    public static final SelfHostedLanguagePackLoader INSTANCE;
    /**
     * Storage key for the whole raw response; decoded once when the class loads.
     */
    public static final String configKey;

    static {
        configKey = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        INSTANCE = new SelfHostedLanguagePackLoader();
    }

    /**
     * The response must be non-null because it is trimmed before any other check. Blank input
     * skips parsing but still reaches the final put.
     */
    public static void saveManifests(String response) {
        StringFogImpl fog = StringFogDecoder.stringFog;
        fog.decrypt(new byte[]{}, new byte[]{});
        String raw = StringsKt.trim(response).toString();
        // Starts as Kotlin's empty list, so blank or unparseable input produces no per-language
        // entries.
        Iterable items = EmptyList.INSTANCE;
        if (!StringsKt.isBlank(raw)) {
            // The list parser is chosen when the trimmed text starts with a decoded prefix,
            // compared case-sensitively; any other text is read as an envelope object.
            boolean parseAsList = StringsKt.startsWith(raw, fog.decrypt(new byte[]{}, new byte[]{}), false);
            if (!parseAsList) {
                Object parsed;
                try {
                    parsed = new Gson().fromJson(raw, SelfHostedLanguagePackManifestEnvelope.class);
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
                    // The token subclass captures the generic list type at run time, which a plain
                    // class literal cannot carry, so Gson can build typed elements.
                    Type type = new SelfHostedLanguagePackManifestListToken().getType();
                    list = (List) new Gson().fromJson(raw, TypeToken.get(type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    items = list;
                }
            }
        }
        // A null code, URL or version counts as an empty string, and each value is trimmed before
        // use.
        for (SelfHostedLanguagePackManifest manifest : (Iterable<SelfHostedLanguagePackManifest>) items) {
            String code = manifest.getLanguageCode();
            if (code == null) {
                code = "";
            }
            String rawLanguage = StringsKt.trim(code).toString();
            String languageCode = normalizeLanguageCode(rawLanguage);
            String url = manifest.getUrl();
            if (url == null) {
                url = "";
            }
            String packUrl = StringsKt.trim(url).toString();
            // Entries whose normalized code or URL is blank are skipped. A later entry with the
            // same normalized code writes to the same two keys again.
            if (!(StringsKt.isBlank(languageCode) || StringsKt.isBlank(packUrl))) {
                String rawVersion = manifest.getVersion();
                if (rawVersion == null) {
                    rawVersion = "";
                }
                String version = StringsKt.trim(rawVersion).toString();
                if (StringsKt.isBlank(version)) {
                    // A blank version is replaced by a fixed decoded default.
                    version = StringFogDecoder.stringFog.decrypt(new byte[]{-116}, new byte[]{});
                }
                // The second argument is the storage key, built from a fixed prefix and the
                // normalized code. For example, " FR " is trimmed to "FR" and, unless it matches
                // the special code, lowercased to "fr", which gives the key
                // domestic_translate_pack_url_fr.
                KvStore2.put(packUrl, "domestic_translate_pack_url_" + languageCode);
                KvStore2.put(version, "domestic_translate_pack_config_version_" + languageCode);
            }
        }
        // The untrimmed response is saved even when no entry was parsed or kept.
        KvStore2.put(response, configKey);
    }

    /**
     * A case-insensitive match against one decoded code returns a decoded replacement unchanged.
     * Every other code is lowercased with Locale.ROOT, so the result does not depend on the device
     * locale.
     */
    public static String normalizeLanguageCode(String code) {
        StringFogImpl fog = StringFogDecoder.stringFog;
        if (StringsKt.equals(code, fog.decrypt(new byte[]{}, new byte[]{}), false)) {
            return fog.decrypt(new byte[]{}, new byte[]{});
        }
        Locale locale = Locale.ROOT;
        String lowerCase = code.toLowerCase(locale);
        return lowerCase;
    }
}

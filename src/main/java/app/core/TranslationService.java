package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The guest side's translation service. For the settings dialog: the context it works in, the
 * selected engine id (LanguageCodes.domestic or overseas) and that engine's language-pack client,
 * as the engines registered it. For the sync translator (TextSyncTranslator.listener): the engine
 * mode, the translation engine in use (the on-device one at first; PluginModifierService swaps in
 * the cloud one when there is a network) and the language pair it translates.
 */
public final class TranslationService {

    public static final String logTag = "TranslationService";

    public static volatile TranslationService instance;

    public final Map<Integer, EngineClient> clients = new HashMap<>();
    public Context context;
    public int engineId = LanguageCodes.domestic;

    public LanguageCodes mode = LanguageCodes.AUTO;
    public TranslationEngine engine;
    public String sourceLanguage;
    public String targetLanguage;
    private LocalEngine local;

    public static TranslationService getInstance() {
        if (instance == null) {
            synchronized (TranslationService.class) {
                if (instance == null) {
                    instance = new TranslationService();
                }
            }
        }
        return instance;
    }

    public void register(int engine, EngineClient client) {
        clients.put(engine, client);
    }

    /** The client of the selected engine; the bridge to the host (TranslateBridge) while that engine registered none. */
    public EngineClient client() {
        EngineClient registered = clients.get(engineId);
        return registered != null ? registered : TranslateBridge.INSTANCE;
    }

    /** The engine a new translator starts with: the on-device one, attached to this service. */
    public TranslationEngine createEngine() {
        TranslationEngine created = localEngine();
        created.attach(this);
        return created;
    }

    public LocalEngine localEngine() {
        if (local == null) {
            local = new LocalEngine();
        }
        return local;
    }

    /** The language pair changed (TextSyncTranslator.setLanguagePair). */
    public void updateLanguages(String source, String target) {
        setLanguages(source, target);
    }

    public void setLanguages(String source, String target) {
        sourceLanguage = source;
        targetLanguage = target;
        TranslationEngine current = engine;
        if (current != null) {
            current.setLanguages(source, target);
        }
    }
}

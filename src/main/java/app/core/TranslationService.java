package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The guest side's translation service: the context it works in, the selected engine
 * (LanguageCodes.domestic or overseas) and that engine's client, as the engines registered it.
 */
public final class TranslationService {

    public static final String logTag = "TranslationService";

    public static volatile TranslationService instance;

    public final Map<Integer, EngineClient> clients = new HashMap<>();
    public Context context;
    public int engine = LanguageCodes.domestic;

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

    /** The client of the selected engine; null while that engine has not registered one. */
    public EngineClient client() {
        return clients.get(engine);
    }
}

/*
 * Singleton scope provider whose getProvider always returns the shared DefaultHandlers instance.
 */
package app.core;

public final class SharedDefaultProvider implements ScopeProvider {

    public static final SharedDefaultProvider INSTANCE;

    static {
        SharedDefaultProvider provider = new SharedDefaultProvider();
        INSTANCE = provider;
    }

    @Override
    public final CancelHandler getProvider() {
        return DefaultHandlers.INSTANCE;
    }
}

package app.core;

/** Holds the loader factory; writers lock on INSTANCE. */
public final class LoaderRegistry {

    public static final LoaderRegistry INSTANCE = new LoaderRegistry();

    public static DefaultLoaderFactory factory;

    private LoaderRegistry() {
    }
}

/*
 * Combines Provider with a no-argument function and exposes the source it came from.
 */
package app.core;

public interface Provider2 extends Provider, NoArgFunction {
    ProviderSource getSource();
}

/*
 * Declares a single callback that maps a context, a key and two inputs to a KeyedDescriptor.
 */
package app.core;

public interface ActionResolver {
    KeyedDescriptor resolve(ResolveContext context, String key, ResolveInput input, ResolveInput otherInput);
}

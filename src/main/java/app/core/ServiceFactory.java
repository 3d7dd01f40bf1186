/*
 * Abstract factory that turns a method descriptor and a request type into a call object.
 */
package app.core;

public abstract class ServiceFactory {
    public abstract TranslationMarker createCall(MethodDescriptor method, MarkerBase requestType);
}

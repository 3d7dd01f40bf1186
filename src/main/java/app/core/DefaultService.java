package app.core;

/** The service object that the Application puts into ServiceRegistry. */
public final class DefaultService {
}

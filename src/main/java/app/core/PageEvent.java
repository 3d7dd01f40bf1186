package app.core;

/** Base of a list page's loading events (RefreshSuccess). */
public abstract class PageEvent {
}

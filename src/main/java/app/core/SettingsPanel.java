package app.core;

/** A panel of the translation settings dialog (the dialog keeps a slot for one). */
public final class SettingsPanel {
}

package app.core;

/** The settings dialogs' hide-delay field: milliseconds, the default when it holds no number. */
public final class HideDelayInput {
    private HideDelayInput() {
    }

    public static int parse(CharSequence text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return AlwaysOnSettings.DEFAULT_HIDE_AFTER_MS;
        }
    }
}

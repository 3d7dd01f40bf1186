package app.core;

/** The compiler's when-mapping of ButtonType for TranslationLauncher.handlePendingAction: 1 the gallery, 2 the camera. */
public final class ButtonTypeIndex {
    public static final int[] buttonTypeMap;

    static {
        int[] map = new int[ButtonType.values().length];
        map[ButtonType.AD.ordinal()] = 1;
        map[ButtonType.MEMBER.ordinal()] = 2;
        buttonTypeMap = map;
    }

    private ButtonTypeIndex() {
    }
}

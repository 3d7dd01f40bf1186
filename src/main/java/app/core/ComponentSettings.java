/*
 * Message type with settings fields and one shared default instance that is registered at class
 * load; dynamicMethod dispatches on an operation code to report or set the initialization flag,
 * describe the schema, or produce new and default instances.
 */
package app.core;

public final class ComponentSettings extends LiteMessageBase {
    private boolean isVisible;
    private float scale;
    private ProtoList title;
    private ProtoList hint;
    private String caption;
    private ProtoList tooltip;
    private boolean isClickable;
    private boolean isEnabled;
    private int paddingStart;
    private int paddingEnd;
    private int paddingTop;
    private int minWidth;
    private int minHeight;
    private int maxLines;

    private String subtitle;
    private float lineSpacing;
    private ProtoList label;
    private int gravity;
    private ProtoSettingsMessage secondaryColor;
    private BackgroundSettings background;
    private ShadowSettings shadow;
    private ProtoSettingsMessage primaryColor;
    private ProtoSettingsMessage tertiaryColor;
    private boolean isBold;
    private float alpha;
    private int bitField0;
    private static final ComponentSettings DEFAULT_INSTANCE = new ComponentSettings();
    /**
     * Starts at 2, a third value beside the 0 and 1 that dynamicMethod's default branch writes.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * The four list fields all end up pointing at the same empty list instance.
     */
    public ComponentSettings() {
        this.title = ProtoListImpl.EMPTY;
        this.subtitle = "";
        this.label = this.title;
        this.hint = this.label;
        this.caption = "";
        this.tooltip = this.hint;
    }

    @Override
    public final Object dynamicMethod(int operation, LiteMessage arg) {
        byte b = 0;
        // Codes are shifted by one: operation 1 hits case 0 and returns the flag, 4 builds a fresh
        // instance, 6 returns the default instance; 2 and any unlisted code fall to default.
        switch(operation - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new RawMessageInfo(ComponentSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", RepeatedItem.class, "", "", "", "", "", ProtoListMessage.class, "", "", "", ProtoMessage3.class, "", "", ItemEntry.class, "", "", "", "", "", "", "", "", "", "", "", MessageDefault2.DEFAULT, "", "", ""});
            }
            case 3: {
                return new ComponentSettings();
            }
            case 4: {
                return new DefaultInstanceFactory(ComponentSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return ComponentSettings.DEFAULT_INSTANCE;
            }
            default: {
                // A non-null arg stores 1 and a null one stores 0; this branch always returns
                // null.
                if(arg != null) {
                    b = 1;
                }
                this.memoizedIsInitialized = b;
                return null;
            }
        }
    }

    static {
        // Runs once at class load, after DEFAULT_INSTANCE exists, because static initializers run
        // in textual order.
        LiteMessage.registerDefaultInstance(ComponentSettings.class, ComponentSettings.DEFAULT_INSTANCE);
    }
}

/*
 * A message type with one shared default instance, created in the static block and passed to
 * GeneratedMessageLite.d. newBuilder starts from that default, and the static setters write fields
 * directly on a given message while marking them in presenceBits. The runtime drives the class
 * through i, which maps integer codes to the default instance, a new instance, a builder, field
 * info or the init flag.
 */
package app.core;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int count;
    private ExtrasMessage extras;
    private boolean initialized;
    private SettingsMessage settings;
    /**
     * Presence bits: setSettings sets 1, setOptions sets 8 and hasFlag tests 32.
     */
    private int presenceBits;
    private Object value;
    private DetailMessage config;
    private OptionsMessage options;
    /**
     * Selects which alternative value holds. getVisible reads value only when this is 5, and
     * getEnabled only when it is 6; otherwise both return false.
     */
    private int valueCase = 0;
    /**
     * Starts at 2. Code 1 returns it, and any code that falls to the default overwrites it with 0
     * for a null argument or 1 otherwise.
     */
    private byte memoizedInit = 2;

    static {
        ConfigMessage dim = new ConfigMessage();
        DEFAULT_INSTANCE = dim;
        GeneratedMessageLite.d(ConfigMessage.class, dim);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.k();
    }

    public static void setOptions(ConfigMessage message, OptionsMessage options) {
        message.options = options;
        message.presenceBits |= 8;
    }

    public static void setSettings(ConfigMessage message, SettingsMessage settings) {
        message.settings = settings;
        message.presenceBits |= 1;
    }

    // Answers the message runtime's operation codes.
    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLite obj) {
        // Codes are shifted down by one, so code 4 reaches case 3 and returns a fresh message.
        // Code 2 has no case and falls to the default.
        switch (methodToInvoke - 1) {
            case 0:
                return memoizedInit;
            
            case 2:
                Object[] fields = {"", "", "", "", "", "", "", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            
            case 3:
                return new ConfigMessage();
            
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            
            case 5:
                return DEFAULT_INSTANCE;
            
            default:
                memoizedInit = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean getEnabled() {
        return this.valueCase == 6 ? (Boolean) this.value : false;
    }

    public final boolean getVisible() {
        return this.valueCase == 5 ? (Boolean) this.value : false;
    }

    public final boolean hasFlag() {
        return (this.presenceBits & 32) != 0;
    }
}

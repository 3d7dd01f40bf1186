package app.core;

public final class MessageDefault extends LiteMessage {
    private static final MessageDefault DEFAULT_INSTANCE;
    
    private int flagsB;
    
    
    private int flagsA;
    private long timeoutA;
    private long timeoutB;
    
    static {
        DEFAULT_INSTANCE = new MessageDefault();
        LiteMessage.registerDefaultInstance(MessageDefault.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, LiteMessage oldShortValueExpirableCache) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] data = {"", "", "", ""};
                MessageDefault defaultInstance = MessageDefault.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", data);
            }
            case 3: {
                return new MessageDefault();
            }
            case 4: {
                return new SettingsMessage5(MessageDefault.DEFAULT_INSTANCE);
            }
            case 5: {
                return MessageDefault.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}

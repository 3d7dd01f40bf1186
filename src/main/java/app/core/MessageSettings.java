package app.core;

public final class MessageSettings extends LiteMessage {
    private static final MessageSettings DEFAULT_INSTANCE;
    
    private ScalarProtoList config;
    
    public MessageSettings() {
        this.config = EmptyScalarProtoList.EMPTY;
    }
    
    static {
        DEFAULT_INSTANCE = new MessageSettings();
        LiteMessage.registerDefaultInstance(MessageSettings.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, LiteMessage oldShortValueExpirableCache) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] data = {""};
                MessageSettings defaultInstance = MessageSettings.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", data);
            }
            case 3: {
                return new MessageSettings();
            }
            case 4: {
                return new MessageBuilder2(MessageSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return MessageSettings.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}

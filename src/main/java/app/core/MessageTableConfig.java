package app.core;

public final class MessageTableConfig extends LiteMessage {
    private static final MessageTableConfig DEFAULT_INSTANCE;
    
    private int versionA;
    private float ratio;
    
    
    private boolean enabled;
    private ProtoList classes;
    
    public MessageTableConfig() {
        this.ratio = 0.2F;
        this.classes = EmptyProtoList.EMPTY;
    }
    
    static {
        DEFAULT_INSTANCE = new MessageTableConfig();
        LiteMessage.registerDefaultInstance(MessageTableConfig.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, LiteMessage oldShortValueExpirableCache) {
        switch (i - 1) {
            case 0: {
                return (byte) '\u0001';
            }
            case 2: {
                Object[] data = {"", "", "", "", TableItemMessage.class};
                MessageTableConfig defaultInstance = MessageTableConfig.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", data);
            }
            case 3: {
                return new MessageTableConfig();
            }
            case 4: {
                return new ProtoParserC(MessageTableConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return MessageTableConfig.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}

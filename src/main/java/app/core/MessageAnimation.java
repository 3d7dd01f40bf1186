package app.core;

public final class MessageAnimation extends LiteMessage {
    private static final MessageAnimation DEFAULT_INSTANCE;
    
    
    private int durationA;
    
    private int countA;
    private float scaleA;
    private float scaleB;
    private ProtoList interpolator = EmptyProtoList.EMPTY;
    
    private boolean enabled;
    private float threshold;
    
    public MessageAnimation() {
        this.enabled = true;
        this.threshold = 0.8F;
    }
    
    static {
        DEFAULT_INSTANCE = new MessageAnimation();
        LiteMessage.registerDefaultInstance(MessageAnimation.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, LiteMessage oldShortValueExpirableCache) {
        switch (i - 1) {
            case 0: {
                return (byte) '\u0001';
            }
            case 2: {
                Object[] data = {"", "", "", "", "", "", ""};
                MessageAnimation defaultInstance = MessageAnimation.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", data);
            }
            case 3: {
                return new MessageAnimation();
            }
            case 4: {
                return new MessageFactory2(MessageAnimation.DEFAULT_INSTANCE);
            }
            case 5: {
                return MessageAnimation.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}

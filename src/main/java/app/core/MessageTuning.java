package app.core;

public final class MessageTuning extends LiteMessage {
    private static final MessageTuning DEFAULT_INSTANCE;
    
    private ModelTuning listener;
    
    private int versionB;
    private float ratioB;
    private float ratioA;
    private long timeout;
    private float speed;
    private float maxA;
    
    public MessageTuning() {
        this.timeout = 1000000000L;
        this.ratioA = 0.2F;
        this.ratioB = 0.6F;
        this.ratioC = 0.6F;
        this.ratioD = 0.5F;
        this.minCount = 3;
        this.offsetA = -0.5F;
        this.offsetB = -0.5F;
        this.limit = 1000000;
        this.speed = 10.0F;
        this.factorA = 0.8F;
        this.factorB = 1.5F;
        this.ratioE = 0.15F;
        this.ratioF = 0.5F;
        this.ratioG = 0.3F;
        this.maxA = 3.0F;
        this.maxB = 3.0F;
        this.countC = 5;
        this.countD = 5;
        this.ratioH = 0.5F;
    }
    
    private float offsetA;
    
    private float offsetB;
    private float ratioC;
    private float ratioD;
    private float factorA;
    
    private float factorB;
    
    private float maxB;
    private int countD;
    private int countC;
    private int minCount;
    
    private int limit;
    private float ratioE;
    private float ratioF;
    private float ratioG;
    private float ratioH;
    
    static {
        DEFAULT_INSTANCE = new MessageTuning();
        LiteMessage.registerDefaultInstance(MessageTuning.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, LiteMessage oldShortValueExpirableCache) {
        switch (i - 1) {
            case 0: {
                return (byte) '\u0001';
            }
            case 2: {
                Object[] data = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", ""};
                MessageTuning defaultInstance = MessageTuning.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", data);
            }
            case 3: {
                return new MessageTuning();
            }
            case 4: {
                return new ListFactory(MessageTuning.DEFAULT_INSTANCE);
            }
            case 5: {
                return MessageTuning.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}

/*
 * Message type holding two doubles and a count, with a default instance registered at class load
 * and a dynamicMethod that dispatches on the same ids as the listed comment. Unlike a message with
 * an explicit constructor, it sets no unknown-field list itself.
 */
package app.core;

public final class DoubleSampleMessage extends GeneratedMessageLite {
    private static final DoubleSampleMessage DEFAULT_INSTANCE;
    private double maxValue;
    private double minValue;
    private int sampleCount;

    static {
        DoubleSampleMessage doubleSampleMessage = new DoubleSampleMessage();
        DEFAULT_INSTANCE = doubleSampleMessage;
        GeneratedMessageLite.registerDefaultInstance(DoubleSampleMessage.class, doubleSampleMessage);
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLite other) {
        // 0: initialization state, 2: message info, 3: new instance, 4: builder, 5: default instance
        switch (methodId - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new DoubleSampleMessage();
            case 4:
                // Builder requests get an ImmutableHolder around the default instance.
                return new ImmutableHolder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}

/*
 * A protobuf-lite message with no fields of its own. One shared default instance is created and
 * registered at class load, and dynamicMethod answers the runtime's numbered requests from it.
 */
package app.core;

public final class BaseProtoMessage extends GeneratedMessageLite {

    private static final BaseProtoMessage DEFAULT_INSTANCE;
    private IntStorage unknownFields = IntStorageList.EMPTY;

    static {
        BaseProtoMessage messageLite = new BaseProtoMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(BaseProtoMessage.class, messageLite);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite messageLite) {
        // Requests are numbered from 1: i=1 reports initialized as byte 1, i=3 builds message info
        // over DEFAULT_INSTANCE, i=4 a fresh instance, i=5 a MessageBuilder2, i=6 the shared
        // default; 2 and any other value return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {""};
                BaseProtoMessage messageLite2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(messageLite2, "", objArr);
            case 3:
                return new BaseProtoMessage();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

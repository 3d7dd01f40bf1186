/*
 * A protobuf-lite message with a label, three repeated lists, a bit field and two nested message
 * fields. A shared default instance is made and registered at class load, and dynamicMethod serves
 * the runtime's numbered requests from it.
 */
package app.core;

public final class SectionedProtoMessage extends GeneratedMessageLite {

    private static final SectionedProtoMessage DEFAULT_INSTANCE;
    private String label;
    private ProtoList firstList;
    private ProtoList secondList;
    private ProtoList thirdList;

    private int bitField;
    private MetaField meta;
    private ProfileMessage detail;

    static {
        SectionedProtoMessage messageLite = new SectionedProtoMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(SectionedProtoMessage.class, messageLite);
    }

    /**
     * The label and all three lists start non-null, the lists sharing EmptyProtoList.EMPTY. meta
     * and detail stay null until set.
     */
    public SectionedProtoMessage() {
        String str = "";
        this.label = str;
        ProtoList emptyList = EmptyProtoList.EMPTY;
        this.firstList = emptyList;
        this.secondList = emptyList;
        this.thirdList = emptyList;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite messageLite) {
        // i is 1-based: 1 answers initialized, 3 builds message info over DEFAULT_INSTANCE with a
        // seven-entry array, 4 a new instance, 5 a ProtoParserC, 6 the default. 2 and any other
        // value return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                SectionedProtoMessage messageLite2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(messageLite2,
                        "",
                        objArr);
            case 3:
                return new SectionedProtoMessage();
            case 4:
                return new ProtoParserC(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

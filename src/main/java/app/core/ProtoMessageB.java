/*
 * Message type on cB0 holding name, count, label and items fields; its default instance is
 * registered at class load and i answers framework requests.
 */
package app.core;

public final class ProtoMessageB extends cB0 {

    private static final ProtoMessageB DEFAULT_INSTANCE;

    static
    {
        ProtoMessageB defaultInstance = new ProtoMessageB();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ProtoMessageB.class, defaultInstance);
    }

    private int bitField0;
    private String name_ = "";
    private int count_;
    private String label_ = "";
    private IntStorage items_;
    private ProtoList unknownFields = EmptyProtoList.EMPTY;

    public ProtoMessageB() {
        // items_ starts as the shared UA0.d value rather than null.
        this.items_ = UA0.d;
    }

    @Override
    public final Object i(int method, cB0 arg) {
        // method 1 returns byte 1; method 2 and codes outside 1 to 6 return null; 3 builds BB0
        // from a six-entry array, and 4 to 6 give a new message, a SettingsMessage5 over the
        // default, and the default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ProtoMessageB();
            case 4:
                return new SettingsMessage5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Message type on cB0 with a name and a list of extras whose element class, ProtoMessageEEntry, is
 * named in the BB0 array built for method 3. The static block registers the default instance.
 */
package app.core;

public final class ProtoMessageE extends cB0 {

    private static final ProtoMessageE DEFAULT_INSTANCE;
    static
    {
        ProtoMessageE defaultInstance = new ProtoMessageE();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ProtoMessageE.class, defaultInstance);
    }


    private ProtoList extras_ = EmptyProtoList.EMPTY;
    private String nameValue = "";
    private int bitField0;
    @Override
    public final Object i(int method, cB0 arg) {
        // method 5 gives a ListFactory over the default and 6 the default; method 1 returns 1, and
        // anything else returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BB0(ProtoMessageE.DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessageEEntry.class, ""});
            case 3:
                return new ProtoMessageE();
            case 4:
                return new ListFactory(ProtoMessageE.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessageE.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * A message class holding a start time, an end time and a status, with a static default instance
 * registered through cB0.d. The method i answers numbered requests in the same way as
 * ProtoStringMessage, but with ProtoTimingMessage, ProtoMessageC and MessageBuilder2 in place of
 * its types.
 */
package app.core;

public final class ProtoTimingMessage extends cB0 {
    private static final ProtoTimingMessage DEFAULT_INSTANCE = new ProtoTimingMessage();
    private long startTime;
    private long endTime;
    private NA0 unknownFields = NA0.b;
    private iB0 status = AB0.d;

    @Override
    public final Object i(int ix, cB0 dynamicMethod) {
        return switch (ix - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoMessageC.class});
            case 3 -> new ProtoTimingMessage();
            case 4 -> new MessageBuilder2(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    static {
        cB0.d(ProtoTimingMessage.class, DEFAULT_INSTANCE);
    }
}

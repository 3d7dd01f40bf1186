/*
 * A singleton BiAction. Loading the class registers a ProtobufField configuration, built from
 * IntTag(1) with tag 2, with ProtoConfigs. accept throws on both of its branches.
 */
package app.core;

public final class NullSafeConsumer implements BiAction {
    public static final NullSafeConsumer INSTANCE = new NullSafeConsumer();

    static {
        Class cls = ProtobufField.class;
        ProtoConfigs.register(ProtoConfigs.wrap(cls, ProtoConfigs.withTag(ProtoConfigs.wrap(cls, new IntTag(1)), 2)));
    }

    @Override
    public final void accept(Object t, Object obj) {
        if (t == null) {
            ((PairHolder) obj).getClass();
            throw null;
        }
        throw new ClassCastException();
    }
}

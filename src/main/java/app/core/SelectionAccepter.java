/*
 * Singleton BiAction whose static initializer builds and freezes a nested PayloadType
 * configuration through ProtoConfigs.
 */
package app.core;

public final class SelectionAccepter implements BiAction {
    public static final SelectionAccepter INSTANCE = new SelectionAccepter();

    static {
        Class<PayloadType> type0 = PayloadType.class;
        Class<PayloadType> type1 = PayloadType.class;
        Class<PayloadType> type2 = PayloadType.class;
        Class<PayloadType> type3 = PayloadType.class;
        Class<PayloadType> type4 = PayloadType.class;
        Class<PayloadType> type5 = PayloadType.class;
        // Seven levels built inside out: the innermost wraps PayloadFieldConfig(1), each enclosing
        // configMapFor gets the next withMapIndex from 2 to 7, and the outermost call, on
        // PayloadType.class directly, is passed to freeze.
        ProtoConfigs.freeze(ProtoConfigs.configMapFor(PayloadType.class,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type5,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type4,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type3, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type2, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type1, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type0, new PayloadFieldConfig(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            PairHolder pairHolder = (PairHolder) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}

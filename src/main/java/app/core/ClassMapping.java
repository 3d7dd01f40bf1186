/*
 * Singleton BiAction whose static initializer builds a nested configuration map for PayloadType
 * through ProtoConfigs. The configs nest eleven levels deep: the innermost wraps
 * PayloadFieldConfig(1), and each enclosing configMapFor gets the next index from 2 to 11 via
 * withMapIndex.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;

public final class ClassMapping implements BiAction {
    public static final ClassMapping INSTANCE = new ClassMapping();

    static {
        // All ten locals name the same class; each one feeds one nesting level of the expression
        // below.
        Class<PayloadType> type0 = PayloadType.class;
        Class<PayloadType> type1 = PayloadType.class;
        Class<PayloadType> type2 = PayloadType.class;
        Class<PayloadType> type3 = PayloadType.class;
        Class<PayloadType> type4 = PayloadType.class;
        Class<PayloadType> type5 = PayloadType.class;
        Class<PayloadType> type6 = PayloadType.class;
        Class<PayloadType> type7 = PayloadType.class;
        Class<PayloadType> type8 = PayloadType.class;
        Class<PayloadType> type9 = PayloadType.class;
        // Built inside out: the innermost config holds index 1, and the outermost call, on
        // PayloadType.class directly, wraps index 11. The result is then copied into a new HashMap
        // and wrapped as unmodifiable.
        HashMap map = ProtoConfigs.configMapFor(PayloadType.class,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type9,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type8,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type7,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type6,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type5,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type4,
                ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type3, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type2, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type1, ProtoConfigs.withMapIndex(ProtoConfigs.configMapFor(type0, new PayloadFieldConfig(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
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

/*
 * Stateless BiAction singleton. Loading the class registers, through ProtoConfigs, a schema built
 * by nesting typed and tagged five levels deep around a BaseSchema, with tags 2 to 5. accept
 * always throws: NullPointerException when the first argument is null, and ClassCastException
 * otherwise.
 */
package app.core;

public final class TypeRegistry implements BiAction {

    public static final TypeRegistry INSTANCE = new TypeRegistry();

    static {
        ProtoConfigs.register(ProtoConfigs.typed(RegisteredType.class, ProtoConfigs.tagged(ProtoConfigs.typed(RegisteredType.class, ProtoConfigs.tagged(ProtoConfigs.typed(RegisteredType.class, ProtoConfigs.tagged(ProtoConfigs.typed(RegisteredType.class, ProtoConfigs.tagged(ProtoConfigs.typed(RegisteredType.class, new BaseSchema(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            PairHolder pairHolder = (PairHolder) obj2;
            // throw null raises NullPointerException, but the cast above runs first, so a second
            // argument that is not a PairHolder gives ClassCastException instead.
            throw null;
        }
        throw new ClassCastException();
    }
}

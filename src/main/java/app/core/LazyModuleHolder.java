package app.core;

public abstract class LazyModuleHolder {
    public static final PropertyRef[] delegatedProperties;
    public final LazyValue lazyModuleData;

    static {
        ReflectFactory factory = ReflectionHolder.factory;
        ClassHandle owner = factory.createClass(LazyModuleHolder.class);
        delegatedProperties = new PropertyRef[]{factory.createProperty(new DeclaredPropertyRef(owner, "moduleData",
                "getModuleData()Lorg/jetbrains/kotlin/descriptors/runtime/components/RuntimeModuleData;"))};
    }

    public LazyModuleHolder(final DeclarationContainer container) {
        this.lazyModuleData = LazyValues.create(null, new IndexedInitializer(16, container));
    }
}

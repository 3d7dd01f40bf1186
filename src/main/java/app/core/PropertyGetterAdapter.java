package app.core;

public final class PropertyGetterAdapter extends GetterImplBase implements PropertyGetter {
    @Override
    public final PropertyBase getProperty() {
        return this.property;
    }

    public final OneArgProperty property;

    public PropertyGetterAdapter(final OneArgProperty property) {
        super();
        Intrinsics.checkNotNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final PropertyRef getReflected() {
        return this.property;
    }

    @Override
    public final Object invoke(final Object obj) {
        return this.property.get(obj);
    }
}

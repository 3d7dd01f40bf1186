/*
 * Pairs a delegate simple type, which getDelegate exposes for delegated behaviour, with an
 * abbreviation type carried alongside it. Every transforming method returns a new instance rather
 * than changing this one. Nullability changes apply to both types, while attribute and delegate
 * replacement touch only the delegate and keep the abbreviation as it is.
 */
package app.core;

public final class AbbreviatedType extends DelegatingSimpleType {
    public final SimpleType delegateType;
    public final SimpleType abbreviationType;

    public AbbreviatedType(SimpleType delegate, SimpleType abbreviation) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(abbreviation, "abbreviation");
        this.delegateType = delegate;
        this.abbreviationType = abbreviation;
    }

    @Override
    public final KotlinType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    @Override
    public final SimpleType makeNullable(boolean z) {
        return refineNullability(z);
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        // Only the delegate receives the new attributes; the abbreviation is reused unchanged.
        return new AbbreviatedType(this.delegateType.replaceAttributes(newAttributes), this.abbreviationType);
    }

    @Override
    public final SimpleType getDelegate() {
        return this.delegateType;
    }

    @Override
    public final SimpleType refineSimple(KotlinTypeRefiner kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    @Override
    public final DelegatingSimpleType replaceDelegate(SimpleType simpleType) {
        SimpleType simpleType2 = simpleType;
        return new AbbreviatedType(simpleType2, this.abbreviationType);
    }

    @Override
    public final AbbreviatedType refineNullability(boolean z) {
        // Both halves get the same nullability, so the pair stays consistent.
        return new AbbreviatedType(this.delegateType.makeNullable(z), this.abbreviationType.makeNullable(z));
    }

    @Override
    public final AbbreviatedType refineType(KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        SimpleType simpleType = this.delegateType;
        Intrinsics.checkNotNullParameter(simpleType, "type");
        SimpleType simpleType2 = this.abbreviationType;
        Intrinsics.checkNotNullParameter(simpleType2, "type");
        return new AbbreviatedType(simpleType, simpleType2);
    }
}

package app.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DescriptorProvider extends FunctionBase implements NoArgFunction {
    public final int id;
    public final LazyMemberScope scope;

    public DescriptorProvider(LazyMemberScope scope, int i) {
        super(0);
        this.id = i;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                KindFilter kindFilter = KindFilter.ALL;
                MemberScope.Companion.getClass();
                NamePredicate nameFilter = NamePredicate.ALL_NAMES;
                LazyMemberScope memberScope = this.scope;
                memberScope.getClass();
                Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
                LookupReason location = LookupReason.WHEN_GET_ALL_DESCRIPTORS;
                Set linkedHashSet = new LinkedHashSet();
                if (kindFilter.acceptsKinds(KindFilter.CLASSIFIERS_MASK)) {
                    for (DeclarationName name : (Set<DeclarationName>) memberScope.classifierNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        CollectionExt.addIfNotNull(linkedHashSet, memberScope.contributedClassifier(name, location));
                    }
                }
                boolean acceptsFunctions = kindFilter.acceptsKinds(KindFilter.FUNCTIONS_MASK);
                List excludes = kindFilter.excludes;
                if (acceptsFunctions && !excludes.contains(KindExclude.TOP_LEVEL_PACKAGES)) {
                    for (DeclarationName name : (Set<DeclarationName>) memberScope.functionNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        linkedHashSet.addAll(memberScope.contributedFunctions(name, location));
                    }
                }
                if (kindFilter.acceptsKinds(KindFilter.VARIABLES_MASK) && !excludes.contains(KindExclude.TOP_LEVEL_PACKAGES)) {
                    for (DeclarationName name : (Set<DeclarationName>) memberScope.variableNames(kindFilter)) {
                        nameFilter.invoke(name);
                        linkedHashSet.addAll(memberScope.contributedVariables(name, location));
                    }
                }
                return CollectionUtils.toList(linkedHashSet);
            case 1:
                KindFilter kindFilter2 = KindFilter.CLASSIFIERS;
                return this.scope.classifierNames(kindFilter2, null);
            case 2:
                return this.scope.createMemberIndex();
            case 3:
                KindFilter kindFilter3 = KindFilter.FUNCTIONS;
                return this.scope.functionNames(kindFilter3, null);
            case 4:
                KindFilter kindFilter4 = KindFilter.VARIABLES;
                return this.scope.variableNames(kindFilter4);
            default:
                ResolverComponents components = (ResolverComponents) this.scope.context.components;
                components.initializerEvaluator.getClass();
                return null;
        }
    }

    public DescriptorProvider(LazyMemberScope scope, FieldElement field, PropertyElement property) {
        super(0);
        this.id = 5;
        this.scope = scope;
    }
}
